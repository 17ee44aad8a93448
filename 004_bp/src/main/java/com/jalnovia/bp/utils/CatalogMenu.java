/*
 * Mutable bean for one node of a catalog tree. Every field is a plain value that is set and read
 * through its own setter and getter, with no validation or defaults. The children field nests
 * further nodes of the same type, so one instance can carry a whole subtree.
 */
package com.jalnovia.bp.utils;

import java.util.List;

/**
 * 目录树节点（能力目录、租户目录），以属性名输出为JSON
 */
public class CatalogMenu {

	private String catalogId;
	/**
	 * This is only a value. Nothing here checks that it matches the node whose children list holds
	 * this one, so whoever builds the tree must keep the two consistent.
	 */
	private String parentCatalogId;
	private String catalogName;
	private String catalogCode;
	private String catalogType;
	private String description;
	private String remark;
	private String icon;
	private String iconBgColor;
	private String dataStatus;
	private String doneCode;
	private String opId;
	private String orgId;
	private String secTenantId;
	private String tenantCode;
	/**
	 * Stays null until setChildren is called, so a node with no children may hold null rather than
	 * an empty list.
	 */
	private List<CatalogMenu> children;

	public String getCatalogId() {
		return catalogId;
	}

	public void setCatalogId(String catalogId) {
		this.catalogId = catalogId;
	}

	public String getParentCatalogId() {
		return parentCatalogId;
	}

	public void setParentCatalogId(String parentCatalogId) {
		this.parentCatalogId = parentCatalogId;
	}

	public String getCatalogName() {
		return catalogName;
	}

	public void setCatalogName(String catalogName) {
		this.catalogName = catalogName;
	}

	public String getCatalogCode() {
		return catalogCode;
	}

	public void setCatalogCode(String catalogCode) {
		this.catalogCode = catalogCode;
	}

	public String getCatalogType() {
		return catalogType;
	}

	public void setCatalogType(String catalogType) {
		this.catalogType = catalogType;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public String getRemark() {
		return remark;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}

	public String getIcon() {
		return icon;
	}

	public void setIcon(String icon) {
		this.icon = icon;
	}

	public String getIconBgColor() {
		return iconBgColor;
	}

	public void setIconBgColor(String iconBgColor) {
		this.iconBgColor = iconBgColor;
	}

	public String getDataStatus() {
		return dataStatus;
	}

	public void setDataStatus(String dataStatus) {
		this.dataStatus = dataStatus;
	}

	public String getDoneCode() {
		return doneCode;
	}

	public void setDoneCode(String doneCode) {
		this.doneCode = doneCode;
	}

	public String getOpId() {
		return opId;
	}

	public void setOpId(String opId) {
		this.opId = opId;
	}

	public String getOrgId() {
		return orgId;
	}

	public void setOrgId(String orgId) {
		this.orgId = orgId;
	}

	public String getSecTenantId() {
		return secTenantId;
	}

	public void setSecTenantId(String secTenantId) {
		this.secTenantId = secTenantId;
	}

	public String getTenantCode() {
		return tenantCode;
	}

	public void setTenantCode(String tenantCode) {
		this.tenantCode = tenantCode;
	}

	/**
	 * Returns the stored list itself, so adding to it changes this node's subtree directly.
	 */
	public List<CatalogMenu> getChildren() {
		return children;
	}

	public void setChildren(List<CatalogMenu> children) {
		// Keeps the caller's list by reference, so later changes to that list show up here.
		this.children = children;
	}
}

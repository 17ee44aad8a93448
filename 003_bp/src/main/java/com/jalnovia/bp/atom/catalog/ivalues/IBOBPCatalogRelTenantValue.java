package com.jalnovia.bp.atom.catalog.ivalues;

import com.ai.appframe2.common.DataStructInterface;

import java.sql.Timestamp;

/**
 *   用户目录关联租户
 */

public interface IBOBPCatalogRelTenantValue extends DataStructInterface{

    /**
     * 目录关联租户ID
     */
    public static final String S_CatalogRelTenantId="CATALOG_REL_TENANT_ID";

    /**
     * 记录状态
     */
    public static final String S_DataStatus="DATA_STATUS";

    /**
     * 操作时间
     */
    public static final String S_DoneDate="DONE_DATE";

    /**
     * 组织编号
     */
    public static final String S_OrgId="ORG_ID";

    /**
     * 事务编号
     */
    public static final String S_DoneCode="DONE_CODE";

    /**
     * 操作工号
     */
    public static final String S_OpId="OP_ID";

    /**
     * 租户id
     */
    public static final String S_TenantId="TENANT_ID";

    /**
     * 用户目录标识
     */
    public static final String S_CatalogId="CATALOG_ID";

    /**
     * 备注
     */
    public static final String S_Remarks="REMARKS";
	
	/**
     * 获取目录关联租户ID
	 * @return long
     */ 
	public long getCatalogRelTenantId(); 

	/**
     * 获取记录状态
	 * @return String
     */ 
	public String getDataStatus(); 

	/**
     * 获取操作时间
	 * @return Timestamp
     */ 
	public Timestamp getDoneDate(); 

	/**
     * 获取组织编号
	 * @return String
     */ 
	public String getOrgId(); 

	/**
     * 获取事务编号
	 * @return long
     */ 
	public long getDoneCode(); 

	/**
     * 获取操作工号
	 * @return String
     */ 
	public String getOpId(); 

	/**
     * 获取租户id
	 * @return long
     */ 
	public long getTenantId(); 

	/**
     * 获取用户目录标识
	 * @return long
     */ 
	public long getCatalogId(); 

	/**
     * 获取备注
	 * @return String
     */ 
	public String getRemarks();

    /**
     * 设置目录关联租户ID
     * @param catalogRelTenantId
     */
    public void setCatalogRelTenantId(long catalogRelTenantId);

	/**
     * 设置记录状态
     * @param dataStatus
     */ 
	public void setDataStatus(String dataStatus);

	/**
     * 设置操作时间
     * @param doneDate
     */ 
	public void setDoneDate(Timestamp doneDate);

	/**
     * 设置组织编号
     * @param orgId
     */ 
	public void setOrgId(String orgId);

	/**
     * 设置事务编号
     * @param doneCode
     */ 
	public void setDoneCode(long doneCode);

	/**
     * 设置操作工号
     * @param opId
     */ 
	public void setOpId(String opId);

	/**
     * 设置租户id
     * @param tenantId
     */ 
	public void setTenantId(long tenantId);

	/**
     * 设置用户目录标识
     * @param catalogId
     */ 
	public void setCatalogId(long catalogId);

	/**
     * 设置备注
     * @param remarks
     */ 
	public void setRemarks(String remarks);
}

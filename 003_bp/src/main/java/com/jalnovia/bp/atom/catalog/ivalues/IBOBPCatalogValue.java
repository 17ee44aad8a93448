package com.jalnovia.bp.atom.catalog.ivalues;

import com.ai.appframe2.common.DataStructInterface;

import java.sql.Timestamp;

/**
 *   用户目录
 */

public interface IBOBPCatalogValue extends DataStructInterface{

    /**
     * 记录状态
     */
    public static final String S_DataStatus="DATA_STATUS";

    /**
     * 操作工号
     */
    public static final String S_OpId="OP_ID";

    /**
     * 目录图标
     */
    public static final String S_CatalogIcon="CATALOG_ICON";

    /**
     * 备注
     */
    public static final String S_Remarks="REMARKS";

    /**
     * 用户目录标识
     */
    public static final String S_CatalogId="CATALOG_ID";

    /**
     * 目录编码
     */
    public static final String S_CatalogCode="CATALOG_CODE";

    /**
     * 组织编号
     */
    public static final String S_OrgId="ORG_ID";

    /**
     * 租户标识
     */
    public static final String S_SecTenantId="SEC_TENANT_ID";

    /**
     * 目录类型
     */
    public static final String S_CatalogType="CATALOG_TYPE";

    /**
     * 父目录标识
     */
    public static final String S_ParentCatalogId="PARENT_CATALOG_ID";

    /**
     * 操作时间
     */
    public static final String S_DoneDate="DONE_DATE";

    /**
     * 目录名称
     */
    public static final String S_CatalogName="CATALOG_NAME";

    /**
     * 事务编号
     */
    public static final String S_DoneCode="DONE_CODE";
	
	/**
     * 获取记录状态
	 * @return String
     */ 
	public String getDataStatus(); 

	/**
     * 获取操作工号
	 * @return String
     */ 
	public String getOpId(); 

	/**
     * 获取目录图标
	 * @return String
     */ 
	public String getCatalogIcon(); 

	/**
     * 获取备注
	 * @return String
     */ 
	public String getRemarks(); 

	/**
     * 获取用户目录标识
	 * @return long
     */ 
	public long getCatalogId(); 

	/**
     * 获取目录编码
	 * @return String
     */ 
	public String getCatalogCode(); 

	/**
     * 获取组织编号
	 * @return String
     */ 
	public String getOrgId(); 

	/**
     * 获取租户标识
	 * @return long
     */ 
	public long getSecTenantId(); 

	/**
     * 获取目录类型
	 * @return int
     */ 
	public int getCatalogType(); 

	/**
     * 获取父目录标识
	 * @return long
     */ 
	public long getParentCatalogId(); 

	/**
     * 获取操作时间
	 * @return Timestamp
     */ 
	public Timestamp getDoneDate(); 

	/**
     * 获取目录名称
	 * @return String
     */ 
	public String getCatalogName(); 

	/**
     * 获取事务编号
	 * @return long
     */ 
	public long getDoneCode();

	/**
     * 设置记录状态
     * @param dataStatus
     */ 
	public void setDataStatus(String dataStatus);

	/**
     * 设置操作工号
     * @param opId
     */ 
	public void setOpId(String opId);

	/**
     * 设置目录图标
     * @param catalogIcon
     */ 
	public void setCatalogIcon(String catalogIcon);

	/**
     * 设置备注
     * @param remarks
     */ 
	public void setRemarks(String remarks);

	/**
     * 设置用户目录标识
     * @param catalogId
     */ 
	public void setCatalogId(long catalogId);

	/**
     * 设置目录编码
     * @param catalogCode
     */ 
	public void setCatalogCode(String catalogCode);

	/**
     * 设置组织编号
     * @param orgId
     */ 
	public void setOrgId(String orgId);

	/**
     * 设置租户标识
     * @param secTenantId
     */ 
	public void setSecTenantId(long secTenantId);

	/**
     * 设置目录类型
     * @param catalogType
     */ 
	public void setCatalogType(int catalogType);

	/**
     * 设置父目录标识
     * @param parentCatalogId
     */ 
	public void setParentCatalogId(long parentCatalogId);

	/**
     * 设置操作时间
     * @param doneDate
     */ 
	public void setDoneDate(Timestamp doneDate);

	/**
     * 设置目录名称
     * @param catalogName
     */ 
	public void setCatalogName(String catalogName);

	/**
     * 设置事务编号
     * @param doneCode
     */ 
	public void setDoneCode(long doneCode);
}

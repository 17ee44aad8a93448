/*
 * Constants only, with no behaviour: five public String arrays, each holding an error code in the
 * BP_ACTION series at index 0 and a message template at index 1.
 */
package com.jalnovia.bp.exception;

/**
 * 业务异常编码定义：每个常量为 {编码, 描述}，描述中的 {KEY} 取抛出时传入的参数。
 */
public class ActionServiceException {

	public static final String[] AbilityAlreadyExist = { "BP_ACTION_0001", "业务活动{ACTIVITY_CODE}已属于其他能力" };

	public static final String[] BizIdentifyIdCantBlankWhenDeleteApp = { "BP_ACTION_0002", "删除应用时应用ID不能为空" };

	public static final String[] BizIdentifyNotExist = { "BP_ACTION_0003", "应用信息不存在：{BIZ_IDENTIFY_ID}" };

	public static final String[] ExtensionNotExist = { "BP_ACTION_0004", "扩展点不存在：{EXTENSION_CODE}" };

	public static final String[] TenantImplFileBatchSaveFailed = { "BP_ACTION_0005", "租户实现文件批量保存失败" };
}

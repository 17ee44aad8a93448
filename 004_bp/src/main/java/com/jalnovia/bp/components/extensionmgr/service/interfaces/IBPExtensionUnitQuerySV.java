package com.jalnovia.bp.components.extensionmgr.service.interfaces;

/**
 * 
 * <p> Title: IBPExtensionUnitQuerySV </p>
 * <p> Description: 业务扩展点查询类接口</p>
 *
 */
public interface IBPExtensionUnitQuerySV {

}

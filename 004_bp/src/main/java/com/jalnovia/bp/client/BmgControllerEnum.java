/*
 * Constant names become the controller path segment in RestTemplateClient request URLs.
 */
package com.jalnovia.bp.client;

/** 
 * @ClassName: Controller 枚举
 *  
 */
public enum BmgControllerEnum {
	ability,abilityCatalog,bizIdentifier,domain,tenant,tenantCatalog,serviceCatalog,usageLog;
}

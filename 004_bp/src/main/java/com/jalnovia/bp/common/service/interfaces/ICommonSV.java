/*
 * Declares a lookup that returns a Map of static data for a named data type.
 */
package com.jalnovia.bp.common.service.interfaces;

import java.util.Map;

public interface ICommonSV {
	
	public Map getStaticData(String dataType) throws Exception;

}

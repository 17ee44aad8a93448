/*
 * Implements ICommonSV with a static-data lookup that ignores its data type argument and always
 * returns a new, empty HashMap.
 */
package com.jalnovia.bp.common.service.impl;

import com.jalnovia.bp.common.service.interfaces.ICommonSV;

import java.util.HashMap;
import java.util.Map;

public class CommonSVImpl implements ICommonSV {
	
    @Override
    public Map getStaticData(String dataType) throws Exception {
        Map resultMap = new HashMap();
        return resultMap;
    }
	
}

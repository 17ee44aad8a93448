/*
 * Declares the two activity-changing operations that BPActivityUnitOperateSVImpl implements.
 */
package com.jalnovia.bp.components.activitymgr.service.interfaces;

import java.util.Map;

public interface IBPActivityUnitOperateSV {

    Map updateActivityInfo(Map inParam) throws Exception;

    Map oprateActivity(Map input) throws Exception;

}

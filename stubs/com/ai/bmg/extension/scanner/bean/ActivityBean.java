/*
 * Stand-in for the jar scanner's ActivityBean (an activity of an ability found in a jar); filled by the scanner stand-in ExtensionScannerAPI.
 */
package com.ai.bmg.extension.scanner.bean;

public class ActivityBean {
    private String activityCode;
    private String activityName;
    private String actType;
    private String serviceCode;

    public String getActivityCode() {
        return activityCode;
    }

    public void setActivityCode(String activityCode) {
        this.activityCode = activityCode;
    }

    public String getActivityName() {
        return activityName;
    }

    public void setActivityName(String activityName) {
        this.activityName = activityName;
    }

    public String getActType() {
        return actType;
    }

    public void setActType(String actType) {
        this.actType = actType;
    }

    public String getServiceCode() {
        return serviceCode;
    }

    public void setServiceCode(String serviceCode) {
        this.serviceCode = serviceCode;
    }
}

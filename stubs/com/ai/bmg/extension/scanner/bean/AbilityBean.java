/*
 * Stand-in for the jar scanner's AbilityBean (an ability found in a jar); filled by the scanner stand-in ExtensionScannerAPI.
 */
package com.ai.bmg.extension.scanner.bean;

import java.util.ArrayList;
import java.util.List;

public class AbilityBean {
    private String abilityCode;
    private String abilityName;
    private String classPath;
    private String dirName;
    private String extensionLayer;
    private List<ActivityBean> activityList = new ArrayList<>();

    public String getAbilityCode() {
        return abilityCode;
    }

    public void setAbilityCode(String abilityCode) {
        this.abilityCode = abilityCode;
    }

    public String getAbilityName() {
        return abilityName;
    }

    public void setAbilityName(String abilityName) {
        this.abilityName = abilityName;
    }

    public String getClassPath() {
        return classPath;
    }

    public void setClassPath(String classPath) {
        this.classPath = classPath;
    }

    public String getDirName() {
        return dirName;
    }

    public void setDirName(String dirName) {
        this.dirName = dirName;
    }

    public String getExtensionLayer() {
        return extensionLayer;
    }

    public void setExtensionLayer(String extensionLayer) {
        this.extensionLayer = extensionLayer;
    }

    public List<ActivityBean> getActivityList() {
        return activityList;
    }
}

/*
 * Stand-in for the jar scanner's ExtensionEnumBean (a value of an enum extension); filled by the scanner stand-in ExtensionScannerAPI.
 */
package com.ai.bmg.extension.scanner.bean;

public class ExtensionEnumBean {
    private String enumCode;
    private String enumName;
    private String defaultFlag;

    public String getEnumCode() {
        return enumCode;
    }

    public void setEnumCode(String enumCode) {
        this.enumCode = enumCode;
    }

    public String getEnumName() {
        return enumName;
    }

    public void setEnumName(String enumName) {
        this.enumName = enumName;
    }

    public String getDefaultFlag() {
        return defaultFlag;
    }

    public void setDefaultFlag(String defaultFlag) {
        this.defaultFlag = defaultFlag;
    }
}

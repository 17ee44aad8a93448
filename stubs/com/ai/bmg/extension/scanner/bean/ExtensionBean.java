/*
 * Stand-in for the jar scanner's ExtensionBean (an extension of a domain service found in a jar); filled by the scanner stand-in ExtensionScannerAPI.
 */
package com.ai.bmg.extension.scanner.bean;

import java.util.ArrayList;
import java.util.List;

public class ExtensionBean {
    private String serviceCode;
    private String serviceName;
    private String paramString;
    private String extensionCode;
    private String extensionName;
    private String methodName;
    private String implDesc;
    private String defaultClassPath;
    private String textValue;
    private String type;
    private String isMainServiceExtension;
    private List<ExtensionEnumBean> extensionEnumList = new ArrayList<>();

    public String getServiceCode() {
        return serviceCode;
    }

    public void setServiceCode(String serviceCode) {
        this.serviceCode = serviceCode;
    }

    public String getServiceName() {
        return serviceName;
    }

    public void setServiceName(String serviceName) {
        this.serviceName = serviceName;
    }

    public String getParamString() {
        return paramString;
    }

    public void setParamString(String paramString) {
        this.paramString = paramString;
    }

    public String getExtensionCode() {
        return extensionCode;
    }

    public void setExtensionCode(String extensionCode) {
        this.extensionCode = extensionCode;
    }

    public String getExtensionName() {
        return extensionName;
    }

    public void setExtensionName(String extensionName) {
        this.extensionName = extensionName;
    }

    public String getMethodName() {
        return methodName;
    }

    public void setMethodName(String methodName) {
        this.methodName = methodName;
    }

    public String getImplDesc() {
        return implDesc;
    }

    public void setImplDesc(String implDesc) {
        this.implDesc = implDesc;
    }

    public String getDefaultClassPath() {
        return defaultClassPath;
    }

    public void setDefaultClassPath(String defaultClassPath) {
        this.defaultClassPath = defaultClassPath;
    }

    public String getTextValue() {
        return textValue;
    }

    public void setTextValue(String textValue) {
        this.textValue = textValue;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getIsMainServiceExtension() {
        return isMainServiceExtension;
    }

    public void setIsMainServiceExtension(String isMainServiceExtension) {
        this.isMainServiceExtension = isMainServiceExtension;
    }

    public List<ExtensionEnumBean> getExtensionEnumList() {
        return extensionEnumList;
    }
}

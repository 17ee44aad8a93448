/*
 * Stand-in for the jar scanner's DomainBean (a domain (one jar) and its extensions); filled by the scanner stand-in ExtensionScannerAPI.
 */
package com.ai.bmg.extension.scanner.bean;

import java.util.ArrayList;
import java.util.List;

public class DomainBean {
    private String dirName;
    private List<ExtensionBean> extensionList = new ArrayList<>();

    public String getDirName() {
        return dirName;
    }

    public void setDirName(String dirName) {
        this.dirName = dirName;
    }

    public List<ExtensionBean> getExtensionList() {
        return extensionList;
    }
}

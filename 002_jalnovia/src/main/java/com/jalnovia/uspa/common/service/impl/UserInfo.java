package com.jalnovia.uspa.common.service.impl;

import com.jalnovia.uspa.common.service.interfaces.UserInfoInterface;

public class UserInfo implements UserInfoInterface {
    private String sessionId;
    private long userId;
    private String userCode;
    private String userName;
    private String email;
    private String telNum;
    private String tenantId;
    private String isAdmin;

    public String getSessionId() { return sessionId; }
    public void setSessionId(String sessionId) { this.sessionId = sessionId; }
    public long getUserId() { return userId; }
    public void setUserId(long userId) { this.userId = userId; }
    public String getUserCode() { return userCode; }
    public void setUserCode(String userCode) { this.userCode = userCode; }
    public String getUserName() { return userName; }
    public void setUserName(String userName) { this.userName = userName; }
    public String getEmail() { return email; }
    public void setEmail(String email) { this.email = email; }
    public String getTelNum() { return telNum; }
    public void setTelNum(String telNum) { this.telNum = telNum; }
    public String getTenantId() { return tenantId; }
    public void setTenantId(String tenantId) { this.tenantId = tenantId; }
    public String getIsAdmin() { return isAdmin; }
    public void setIsAdmin(String isAdmin) { this.isAdmin = isAdmin; }
}

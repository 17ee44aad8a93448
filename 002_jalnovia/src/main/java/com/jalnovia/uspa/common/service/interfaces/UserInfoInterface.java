package com.jalnovia.uspa.common.service.interfaces;

import java.io.Serializable;

/**
 * The signed-in user, kept in the HTTP session.
 */
public interface UserInfoInterface extends Serializable {
    String getSessionId();

    void setSessionId(String sessionId);

    long getUserId();

    void setUserId(long userId);

    String getUserCode();

    void setUserCode(String userCode);

    String getUserName();

    void setUserName(String userName);

    String getEmail();

    void setEmail(String email);

    String getTelNum();

    void setTelNum(String telNum);

    /** The user's security-tenant ids, comma separated. */
    String getTenantId();

    void setTenantId(String tenantId);

    /** "Y" for an administrator, else "N". */
    String getIsAdmin();

    void setIsAdmin(String isAdmin);
}

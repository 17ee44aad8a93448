package com.ai.appframe2.common;

import com.ai.appframe2.privilege.UserInfoInterface;

/**
 * Stand-in for the framework's holder of the user signed in through the framework, per thread. The
 * project signs users in through its own uspa session instead, so this user is absent unless set.
 */
public class SessionManager {

    private static final ThreadLocal<UserInfoInterface> USER = new ThreadLocal<>();

    public static UserInfoInterface getUser() {
        return USER.get();
    }

    public static void setUser(UserInfoInterface user) {
        USER.set(user);
    }
}

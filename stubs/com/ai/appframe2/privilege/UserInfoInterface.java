package com.ai.appframe2.privilege;

/**
 * Stand-in for the framework's signed-in user: named attributes (e.g. "BUSI_INFO").
 */
public interface UserInfoInterface {

    Object get(String key);
}

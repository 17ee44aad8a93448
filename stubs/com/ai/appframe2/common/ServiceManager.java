package com.ai.appframe2.common;

/**
 * Stand-in for the framework's service manager: the session that hands out database connections.
 */
public class ServiceManager {

    private static final Session SESSION = new Session();

    public static Session getSession() {
        return SESSION;
    }
}

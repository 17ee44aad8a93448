package com.ai.appframe2.common;

/**
 * Stand-in for the framework's service manager: the session that hands out database connections, the BO
 * metadata and the statement runner.
 */
public class ServiceManager {

    private static final Session SESSION = new Session();
    private static final ObjectTypeFactory TYPES = new ObjectTypeFactory();
    private static final DataStore STORE = new DataStore();

    public static Session getSession() {
        return SESSION;
    }

    public static ObjectTypeFactory getObjectTypeFactory() {
        return TYPES;
    }

    public static DataStore getDataStore() {
        return STORE;
    }
}

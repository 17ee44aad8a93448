package com.ai.appframe2.service;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Stand-in for the framework's service locator: the implementation of
 * {@code pkg.service.interfaces.IXxxSV} is {@code pkg.service.impl.XxxSVImpl}.
 */
public class ServiceFactory {

    private static final Map<Class<?>, Object> SERVICES = new ConcurrentHashMap<>();

    public static <T> T getService(Class<T> iface) {
        return iface.cast(SERVICES.computeIfAbsent(iface, ServiceFactory::create));
    }

    static String implName(Class<?> iface) {
        String pkg = iface.getPackage().getName();
        String simple = iface.getSimpleName();
        return pkg.substring(0, pkg.lastIndexOf('.')) + ".impl." + simple.substring(1) + "Impl";
    }

    private static Object create(Class<?> iface) {
        String name = implName(iface);
        try {
            return Class.forName(name).getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("no implementation " + name + " for " + iface.getName(), e);
        }
    }
}

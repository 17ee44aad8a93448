package com.ai.appframe2.service;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Proxy;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import com.ai.appframe2.common.ServiceManager;
import com.ai.appframe2.common.Session;

/**
 * Stand-in for the framework's service locator: the implementation of
 * {@code pkg.service.interfaces.IXxxSV} is {@code pkg.service.impl.XxxSVImpl}. A call from outside any
 * service runs in a transaction of the session: committed when it returns, rolled back when it throws;
 * nested calls join it.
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
            Object impl = Class.forName(name).getDeclaredConstructor().newInstance();
            return Proxy.newProxyInstance(iface.getClassLoader(), new Class<?>[] {iface}, (proxy, method, args) -> {
                Session session = ServiceManager.getSession();
                boolean outer = !session.isStartTransaction();
                if (outer) {
                    session.startTransaction();
                }
                try {
                    Object result = method.invoke(impl, args);
                    if (outer) {
                        session.commitTransaction();
                    }
                    return result;
                } catch (InvocationTargetException e) {
                    if (outer) {
                        session.rollbackTransaction();
                    }
                    throw e.getCause();
                }
            });
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("no implementation " + name + " for " + iface.getName(), e);
        }
    }
}

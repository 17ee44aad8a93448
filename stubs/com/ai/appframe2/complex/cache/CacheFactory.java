// Stand-in for com.ai.appframe2.complex.cache.CacheFactory, the framework's registry of caches: the caches
// by their class, and their values by key. The only cache is the system-date cache (SysDateCacheImpl).
package com.ai.appframe2.complex.cache;

import java.util.Map;

import com.ai.appframe2.complex.cache.impl.SysDateCacheImpl;

public class CacheFactory {

    private static final Map<Class<?>, SysDateCacheImpl> CACHES = Map.of(SysDateCacheImpl.class, new SysDateCacheImpl());

    public static Map<Class<?>, SysDateCacheImpl> _getCacheInstances() {
        return CACHES;
    }

    public static Object get(Class<?> cacheClass, Object key) {
        SysDateCacheImpl cache = CACHES.get(cacheClass);
        return cache == null ? null : cache.get(key);
    }
}

// Stand-in for MVPArms' Cache (not served here): a bounded key-value cache.
package com.jess.arms.integration.cache;

public interface Cache<K, V> {
    interface Factory {
        Cache build(CacheType type);
    }

    V get(K key);

    /** Returns the value previously stored under key, if any. */
    V put(K key, V value);
}

// Stand-in for MVPArms' CacheType (not served here): which cache to build and its size.
package com.jess.arms.integration.cache;

public enum CacheType {
    ACTIVITY_CACHE(80),
    FRAGMENT_CACHE(80);

    /** Most entries the cache keeps before dropping the least recently used. */
    public final int maxSize;

    CacheType(int maxSize) {
        this.maxSize = maxSize;
    }
}

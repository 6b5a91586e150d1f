// Stand-in for MVPArms' RepositoryManager (not served here): creates Retrofit services from the
// app's Retrofit and keeps them in an LRU cache.
package com.jess.arms.integration;

import com.jess.arms.integration.cache.Cache;
import com.jess.arms.integration.cache.LruCache;

import retrofit2.Retrofit;

public class RepositoryManager implements IRepositoryManager {
    private final Retrofit mRetrofit;
    private final Cache<String, Object> mServiceCache = new LruCache<>(150);

    public RepositoryManager(Retrofit retrofit) {
        this.mRetrofit = retrofit;
    }

    @Override
    @SuppressWarnings("unchecked")
    public synchronized <T> T obtainRetrofitService(Class<T> service) {
        T retrofitService = (T) mServiceCache.get(service.getCanonicalName());
        if (retrofitService == null) {
            retrofitService = mRetrofit.create(service);
            mServiceCache.put(service.getCanonicalName(), retrofitService);
        }
        return retrofitService;
    }
}

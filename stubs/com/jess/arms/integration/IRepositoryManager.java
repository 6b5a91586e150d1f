// Stand-in for MVPArms' IRepositoryManager (not served here).
package com.jess.arms.integration;

public interface IRepositoryManager {
    /** The Retrofit service for this interface, created once and then reused. */
    <T> T obtainRetrofitService(Class<T> service);
}

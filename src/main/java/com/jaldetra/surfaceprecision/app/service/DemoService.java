/*
 * Extends BaseService with an empty init override, so this subclass adds no startup work of its
 * own.
 */
package com.jaldetra.surfaceprecision.app.service;

import com.jess.arms.base.BaseService;

/**
 * ================================================
 * 展示 {@link BaseService} 的用法
 * <p>
 * ================================================
 */
public class DemoService extends BaseService {

    @Override
    public void init() {
    }
}

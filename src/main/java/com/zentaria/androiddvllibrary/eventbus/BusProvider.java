/*
 * Holds one Otto Bus for the whole process, created when the class loads and returned by getBus.
 */
package com.zentaria.androiddvllibrary.eventbus;

import com.squareup.otto.Bus;

/**
 * 全局唯一的 Otto Bus（只在主线程使用）
 */
public final class BusProvider {

    private static final Bus BUS = new Bus();

    private BusProvider() {
    }

    public static Bus getBus() {
        return BUS;
    }
}

// Stand-in for the Samsung Health SDK's HealthConstants (not served here): data type names.
package com.samsung.android.sdk.healthdata;

public final class HealthConstants {
    private HealthConstants() {
    }

    public static final class Weight {
        public static final String HEALTH_DATA_TYPE = "com.samsung.health.weight";

        private Weight() {
        }
    }
}

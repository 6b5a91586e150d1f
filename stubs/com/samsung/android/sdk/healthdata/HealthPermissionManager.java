// Stand-in for the Samsung Health SDK's HealthPermissionManager (not served here): checks and
// requests data permissions on the connected platform; a request grants what it asks for.
package com.samsung.android.sdk.healthdata;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

public class HealthPermissionManager {

    public enum PermissionType {
        READ, WRITE
    }

    public static class PermissionKey {
        private final String dataType;
        private final PermissionType type;

        public PermissionKey(String dataType, PermissionType type) {
            this.dataType = dataType;
            this.type = type;
        }

        @Override
        public boolean equals(Object o) {
            return o instanceof PermissionKey && ((PermissionKey) o).dataType.equals(dataType)
                    && ((PermissionKey) o).type == type;
        }

        @Override
        public int hashCode() {
            return Objects.hash(dataType, type);
        }
    }

    public static class PermissionResult {
        private final Map<PermissionKey, Boolean> resultMap;

        PermissionResult(Map<PermissionKey, Boolean> resultMap) {
            this.resultMap = resultMap;
        }

        public Map<PermissionKey, Boolean> getResultMap() {
            return resultMap;
        }
    }

    private final HealthDataStore store;

    public HealthPermissionManager(HealthDataStore store) {
        this.store = store;
    }

    private void checkConnected() {
        if (store == null || !store.isConnected()) {
            throw new IllegalStateException("The health data store is not connected");
        }
    }

    public Map<PermissionKey, Boolean> isPermissionAcquired(Set<PermissionKey> keys) {
        checkConnected();
        Map<PermissionKey, Boolean> map = new HashMap<>();
        for (PermissionKey k : keys) {
            map.put(k, HealthDataStore.GRANTED.contains(k));
        }
        return map;
    }

    /**
     * Grants every asked key at once and ignores the activity, unlike the Samsung Health SDK,
     * which shows the user a permission screen and reports only what they allow.
     */
    public HealthResultHolder<PermissionResult> requestPermissions(Set<PermissionKey> keys, Activity activity) {
        checkConnected();
        HealthDataStore.GRANTED.addAll(keys);
        return new HealthResultHolder<>(new PermissionResult(isPermissionAcquired(keys)));
    }
}

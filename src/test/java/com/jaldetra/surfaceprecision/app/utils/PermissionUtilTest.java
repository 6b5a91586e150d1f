/*
 * Checks that granting exactly the permissions getBLEPermissions returns makes checkBluePermission
 * pass.
 */
package com.jaldetra.surfaceprecision.app.utils;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PermissionUtilTest {

    /** The scale SDK starts only once the Bluetooth permissions that getBLEPermissions asks for are granted. */
    @Test
    public void blePermissionsRequestedAreTheOnesChecked() {
        // A new Robolectric application has none of them granted, hence the first false.
        Application app = RuntimeEnvironment.getApplication();
        assertFalse(PermissionUtil.checkBluePermission(app));
        shadowOf(app).grantPermissions(PermissionUtil.getBLEPermissions());
        assertTrue(PermissionUtil.checkBluePermission(app));
    }
}

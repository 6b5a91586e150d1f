package com.jaldetra.surfaceprecision.app.utils;

import static org.junit.Assert.assertEquals;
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
        Application app = RuntimeEnvironment.getApplication();
        assertFalse(PermissionUtil.checkBluePermission(app));
        shadowOf(app).grantPermissions(PermissionUtil.getBLEPermissions());
        assertTrue(PermissionUtil.checkBluePermission(app));
    }

    /** Passwords travel as the upper-case hex MD5 of the MD5 of password + "hx". */
    @Test
    public void md5IsUpperCaseHex() {
        assertEquals("D41D8CD98F00B204E9800998ECF8427E", MD5Util.getMD5String(""));
        assertEquals("900150983CD24FB0D6963F7D28E17F72", MD5Util.getMD5String("abc"));
    }
}

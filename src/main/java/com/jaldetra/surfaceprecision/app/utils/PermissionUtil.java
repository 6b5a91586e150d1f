/*
 * Checks runtime permissions and builds permission request arrays, each branching on
 * Build.VERSION.SDK_INT. Every check except checkMediaPermission returns true below API 23. From
 * API 31, Bluetooth uses BLUETOOTH_CONNECT and BLUETOOTH_SCAN instead of location, and from API 33
 * media access uses READ_MEDIA_IMAGES. The arrays from getPermissionAlbum and getBLEPermissions
 * match the branches of checkMediaPermission and checkBluePermission, so requesting one covers the
 * other.
 */
package com.jaldetra.surfaceprecision.app.utils;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

import androidx.core.app.ActivityCompat;

public class PermissionUtil {
    public static boolean checkWritePermission(Context context) {
        // From API 33 write access is treated as granted without querying anything.
        if(Build.VERSION.SDK_INT >= 33){
            return true;
        }
        // Below API 23 the short-circuit returns true, so Context.checkSelfPermission is reached
        // only on versions that provide it.
        return !(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) || context.checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED;
    }

    public static boolean checkWriteReadPermission(Context context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // Both flags are true when a permission is denied, so the result is true only when
            // write and read are both granted.
            boolean write = context.checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED;
            boolean read = context.checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED;
            return !(write || read);
        }
        return true;
    }

    public static boolean checkBluePermission(Context context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {// Android 31 以上
            // From API 31 both the connect and the scan permissions are required.
            return ActivityCompat.checkSelfPermission(context, Manifest.permission.BLUETOOTH_CONNECT) == PackageManager.PERMISSION_GRANTED
                    && ActivityCompat.checkSelfPermission(context, Manifest.permission.BLUETOOTH_SCAN) == PackageManager.PERMISSION_GRANTED;
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {// Android 6 - 11
            // From API 23 to 30 both fine and coarse location are required instead.
            return ActivityCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
                    && ActivityCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED;
        } else {
            return true;
        }
    }

    /**
     * This check has no branch below API 23, so older versions go through the permission query as
     * well.
     */
    public static boolean checkMediaPermission(Context context){
        if (Build.VERSION.SDK_INT >= 33) {
            return ActivityCompat.checkSelfPermission(context, Manifest.permission.READ_MEDIA_IMAGES) == PackageManager.PERMISSION_GRANTED;
        } else {
            return ActivityCompat.checkSelfPermission(context, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED &&
                    ActivityCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED;
        }
    }

    public static String[] getPermissionAlbum(){
        if (Build.VERSION.SDK_INT >= 33) {
            return new String[]{
                    Manifest.permission.READ_MEDIA_IMAGES
            };
        } else {
            return new String[]{
                    Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE
            };
        }
    }
    /**
     * 检测蓝牙使用权限
     *
     * @param context
     * @return
     */
    public static boolean checkBlueNearbyPermission(Context context) {
        // Below API 31 this returns true without checking location, unlike checkBluePermission.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) { // Android 31 以上
            return ActivityCompat.checkSelfPermission(context, Manifest.permission.BLUETOOTH_CONNECT) == PackageManager.PERMISSION_GRANTED
                    && ActivityCompat.checkSelfPermission(context, Manifest.permission.BLUETOOTH_SCAN) == PackageManager.PERMISSION_GRANTED;
        }
        return true;
    }

    /**
     * 蓝牙权限
     * S = 31
     * M = 23
     *
     */
    public static String[] getBLEPermissions() {
        if(Build.VERSION.SDK_INT >=  Build.VERSION_CODES.S){
            return new String[]{Manifest.permission.BLUETOOTH_CONNECT
                    ,Manifest.permission.BLUETOOTH_SCAN
            };
        }else {
            // Below API 23 this still returns the location pair, although checkBluePermission
            // already reports true there.
            return new String[]{Manifest.permission.ACCESS_FINE_LOCATION,
                    Manifest.permission.ACCESS_COARSE_LOCATION
            };
        }
    }

    /**
     * 相机权限
     *
     */
    public static boolean checkCamerPermisson(final Context context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // From API 23 the CAMERA grant decides the result, and older versions always get true.
            return ActivityCompat.checkSelfPermission(context, Manifest.permission.CAMERA)
                    == PackageManager.PERMISSION_GRANTED;
        }
        return true;
    }
}

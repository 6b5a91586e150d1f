/*
 * Sends one weight reading to the Google Fit history of the last signed-in Google account, through
 * a lazily created shared instance. insertDataByGoogleFit checks the stored bind preference first,
 * then the account's write permission for weight. It then builds a raw data source named after the
 * app package, wraps a single data point in a data set and hands that to the history client. The
 * upload runs asynchronously and its outcome is only logged, so callers learn nothing of success
 * or failure.
 */
package com.jaldetra.surfaceprecision.common.health;

import android.app.Activity;

import com.blankj.utilcode.util.SPUtils;
import com.jaldetra.surfaceprecision.app.constant.AppConstant;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.fitness.Fitness;
import com.google.android.gms.fitness.FitnessOptions;
import com.google.android.gms.fitness.data.DataPoint;
import com.google.android.gms.fitness.data.DataSet;
import com.google.android.gms.fitness.data.DataSource;
import com.google.android.gms.fitness.data.DataType;
import com.google.android.gms.fitness.data.Field;
import com.tencent.mars.xlog.Log;

import java.util.concurrent.TimeUnit;

/**
 * 健康平台：把主用户的稳定体重写入 Google Fit。
 * 只在用户没有在 GoogleFitActivity 关闭同步（"GoogleBindType" 不为 2）、且登录的谷歌账号已授予体重写入权限时写入
 */
public class HealthKitManager {
    private static final String TAG = "HealthKitManager";
    private static HealthKitManager instance;

    public static synchronized HealthKitManager shared() {
        if (instance == null) {
            instance = new HealthKitManager();
        }
        return instance;
    }

    /**
     * @param measuredTime 测量时间，秒
     * @param weightKg     体重，kg
     */
    public void insertDataByGoogleFit(Activity activity, long measuredTime, float weightKg) {
        // Only the value 2 stops the write; any other stored value lets it continue.
        if (SPUtils.getInstance().getInt(AppConstant.GoogleBindType) == 2) {
            return;
        }
        GoogleSignInAccount account = GoogleSignIn.getLastSignedInAccount(activity);
        // Only write access to TYPE_WEIGHT is asked for, and a reading is written only when the
        // account already holds that access.
        FitnessOptions fitnessOptions = FitnessOptions.builder().addDataType(DataType.TYPE_WEIGHT, FitnessOptions.ACCESS_WRITE).build();
        if (!GoogleSignIn.hasPermissions(account, fitnessOptions)) {
            Log.i(TAG, "google fit not authorized");
            return;
        }
        DataSource dataSource = new DataSource.Builder()
                .setAppPackageName(activity)
                .setDataType(DataType.TYPE_WEIGHT)
                .setStreamName(TAG + " - weight")
                .setType(DataSource.TYPE_RAW)
                .build();
        // measuredTime is read as seconds, so a millisecond value would place the point far in the
        // future.
        DataPoint dataPoint = DataPoint.builder(dataSource)
                .setTimestamp(measuredTime, TimeUnit.SECONDS)
                .setField(Field.FIELD_WEIGHT, weightKg)
                .build();
        DataSet dataSet = DataSet.builder(dataSource).add(dataPoint).build();
        Fitness.getHistoryClient(activity, account)
                .insertData(dataSet)
                .addOnSuccessListener(aVoid -> Log.i(TAG, "google fit weight inserted " + weightKg))
                .addOnFailureListener(e -> Log.e(TAG, "google fit insert failed " + e.getMessage()));
    }
}

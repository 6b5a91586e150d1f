/*
 * Splash screen that waits one second, then opens the next screen and finishes. A stored uid above
 * zero leads to MainActivity, or to PinNum1Activity with type 1 when SpHelper.getMd5PinNum() is
 * not blank. Any other uid leads to LauncherScrollActivity. The target Intent is chosen before the
 * timer starts. The timer subscription is disposed in onDestroy, so a splash closed early does not
 * start the next screen.
 */
package com.jaldetra.surfaceprecision.mvp.ui.activity;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.StringUtils;
import com.jaldetra.surfaceprecision.R;
import com.jaldetra.surfaceprecision.app.base.SuperActivity;
import com.jaldetra.surfaceprecision.app.utils.RxUtils;
import com.jaldetra.surfaceprecision.app.utils.SpHelper;
import com.jess.arms.di.component.AppComponent;
import com.tencent.mars.xlog.Log;

import io.reactivex.Flowable;
import io.reactivex.disposables.Disposable;

import java.util.concurrent.TimeUnit;

import timber.log.Timber;

/**
 * 描述: 闪屏页
 */

public class SplashActivity extends SuperActivity {


    private Disposable mDisposable;

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        getWindow().setNavigationBarColor(ContextCompat.getColor(this, R.color.colorPrimary));
        return R.layout.act_splash;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        // When the launch only brings an existing task to the front, the splash finishes at once,
        // so the routing below does not run again on top of the screens already open.
        if ((getIntent().getFlags() & Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT) != 0) {
            finish();
            return;
        }
        Log.i(TAG, "initData");

        long uid = SPUtils.getInstance().getLong("uid");
        final Intent intent = new Intent();
        // A stored uid above zero counts as logged in. A missing or non-positive uid goes to
        // the entry screen (register, trial or login).
        if (uid > 0) {
            String md5PinNum = SpHelper.getMd5PinNum();
            // A blank or whitespace-only value counts as no PIN and goes straight to MainActivity.
            if (StringUtils.isTrimEmpty(md5PinNum)) {
                intent.setClass(SplashActivity.this, MainActivity.class);
            } else {
                intent.putExtra("type", 1);
                intent.setClass(SplashActivity.this, PinNum1Activity.class);
            }
        } else {
            intent.setClass(SplashActivity.this, LauncherScrollActivity.class);
        }

        // Flowable.timer emits once after 1000 ms. The subscriber then starts the chosen screen
        // and finishes the splash, on the schedulers set by RxUtils.rxSchedulerHelper.
        mDisposable = Flowable.timer(1000, TimeUnit.MILLISECONDS)
                .onBackpressureLatest()
                .compose(RxUtils.rxSchedulerHelper())
                .subscribe(aLong -> {
                    startActivity(intent);
                    finish();
                });
    }

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // mDisposable is still null when initData returned early, so the check avoids a
        // NullPointerException.
        if (mDisposable != null) {
            mDisposable.dispose();
        }
    }

    /**
     * Logs the hashCode of each package signature through Timber. If the package lookup fails, the
     * array stays empty and nothing is logged.
     */
    private void getSigner() {
        Signature[] sigArray = new Signature[0];
        try {
            sigArray = this.getPackageManager().getPackageInfo(getPackageName(), PackageManager.GET_SIGNATURES).signatures;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        for (Signature sig : sigArray) {
            Timber.e("MyAppSignature hashcode : " + sig.hashCode());
        }

    }

}

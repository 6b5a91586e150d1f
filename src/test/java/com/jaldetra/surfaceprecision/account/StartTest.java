/*
 * Drives the app's start-up screens under Robolectric with the helpers AccountTest inherits: each
 * test builds SplashActivity, follows the screens the app starts by taking them from the
 * application's queue of started activities with next or awaitNext, and types into or taps them.
 * Before a second start, the open screens are finished and the queue drained, so the next
 * awaitNext sees only what that start opened. Settings begin empty in every test, so a first start
 * acts as a fresh install. A session or PIN hash left in SPUtils earlier in the same test decides
 * where the later start goes.
 */
package com.jaldetra.surfaceprecision.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.blankj.utilcode.util.SPUtils;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.jaldetra.surfaceprecision.R;
import com.jaldetra.surfaceprecision.app.utils.MD5Util;
import com.jaldetra.surfaceprecision.app.utils.SpHelper;
import com.jaldetra.surfaceprecision.mvp.ui.activity.FillUserInfoActivity;
import com.jaldetra.surfaceprecision.mvp.ui.activity.LauncherScrollActivity;
import com.jaldetra.surfaceprecision.mvp.ui.activity.LoginActivity;
import com.jaldetra.surfaceprecision.mvp.ui.activity.MainActivity;
import com.jaldetra.surfaceprecision.mvp.ui.activity.PinActivity;
import com.jaldetra.surfaceprecision.mvp.ui.activity.PinNum1Activity;
import com.jaldetra.surfaceprecision.mvp.ui.activity.PinNum2Activity;
import com.jaldetra.surfaceprecision.mvp.ui.activity.PrivacyAgreementActivity;
import com.jaldetra.surfaceprecision.mvp.ui.activity.RegisterStepOneActivity;
import com.jaldetra.surfaceprecision.mvp.ui.activity.SplashActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

/** Start-up routing, onboarding and the PIN lock. */
public class StartTest extends AccountTest {

    /** Job 1: a fresh install opens the entry screen, whose login leads to the main screen; a logged-in start goes straight to it. */
    @Test
    public void freshInstallShowsLoginThenMainScreen() {
        // With no session stored, the splash routes to the entry screen and not to the main one.
        Robolectric.buildActivity(SplashActivity.class).setup();
        LauncherScrollActivity launcher = awaitNext(LauncherScrollActivity.class);
        click(launcher, R.id.btn_login_in);
        // The login screen this button opens is only checked and closed; logIn builds a login
        // screen of its own.
        next(LoginActivity.class).finish();
        MainActivity main = logIn("start@example.com", "secret1");
        BottomNavigationView bar = main.findViewById(R.id.home_bottom_bar);
        assertEquals(3, bar.getMenu().size());
        // Finishing main and draining the queue leave the stored session as the only thing the
        // second splash can route on.
        main.finish();
        drain();
        Robolectric.buildActivity(SplashActivity.class).setup();
        awaitNext(MainActivity.class);
    }

    /** Job 2: entry screen → privacy agreement (must be ticked) → register → the first profile opens. */
    @Test
    public void onboardingRegistersAndOpensFirstProfile() {
        Robolectric.buildActivity(SplashActivity.class).setup();
        click(awaitNext(LauncherScrollActivity.class), R.id.btn_register);
        PrivacyAgreementActivity privacy = next(PrivacyAgreementActivity.class);
        click(privacy, R.id.btn_privacy_agreement_next);
        assertToast(R.string.tips_privacy_agreement2);
        idle();
        click(privacy, R.id.iv_ckb);
        idle();
        click(privacy, R.id.btn_privacy_agreement_next);
        RegisterStepOneActivity register = next(RegisterStepOneActivity.class);
        type(register, R.id.edt_register_email, "new@example.com");
        type(register, R.id.edt_register_psw, "secret1");
        type(register, R.id.edt_register_psw_again, "secret1");
        click(register, R.id.btn_register_next);
        FillUserInfoActivity fill = awaitNext(FillUserInfoActivity.class);
        assertEquals(6, fill.getIntent().getIntExtra("type", 0));
        assertTrue(SPUtils.getInstance().getLong("uid") > 0);
    }

    /** Job 9: PIN on (entered twice, a mismatch warned), unlock at start (a wrong PIN refused), off. */
    @Test
    public void pinLock() {
        MainActivity main = logIn("pin@example.com", "secret1");
        click(settings(main), R.id.setting_pin);
        PinActivity settings = next(PinActivity.class);
        click(settings, R.id.switch_btn);
        PinNum1Activity first = next(PinNum1Activity.class);
        pin(first, "1234");
        // The second entry is started for a result, so the test builds that screen from the
        // captured intent and hands its result code back by hand.
        Intent second = shadowOf(first).getNextStartedActivityForResult().intent;
        PinNum2Activity again = Robolectric.buildActivity(PinNum2Activity.class, second).setup().get();
        pin(again, "4321");
        // Feeding back the mismatched second entry must show the warning and keep the first screen
        // open for another try.
        shadowOf(first).receiveResult(second, shadowOf(again).getResultCode(), null);
        assertEquals(View.VISIBLE, first.findViewById(R.id.warn_tips).getVisibility());
        pin(first, "1234");
        second = shadowOf(first).getNextStartedActivityForResult().intent;
        pin(Robolectric.buildActivity(PinNum2Activity.class, second).setup().get(), "1234");
        // A matching pair finishes the first PIN screen, which completes the setup.
        assertTrue(first.isFinishing());
        main.finish();
        drain();

        // With a PIN stored, the lock screen now stands between splash and main.
        Robolectric.buildActivity(SplashActivity.class).setup();
        PinNum1Activity lock = awaitNext(PinNum1Activity.class);
        pin(lock, "0000");
        assertToast(R.string.wrong_password);
        pin(lock, "1234");
        next(MainActivity.class);

        // Switching off asks for the PIN once more; after it is entered, the stored hash is the
        // empty string.
        click(settings, R.id.switch_btn);
        pin(next(PinNum1Activity.class), "1234");
        assertEquals("", SpHelper.getMd5PinNum());
    }

    /** A forgotten PIN logs out for good: the next start does not skip the login. */
    @Test
    public void forgottenPinLogsOut() {
        logIn("forget@example.com", "secret1").finish();
        // Stores the hash of 1111 in double-MD5 form so that the next splash finds a PIN set.
        SpHelper.putMd5PinNum(MD5Util.getMD5String(MD5Util.getMD5String("1111")));
        drain();
        Robolectric.buildActivity(SplashActivity.class).setup();
        click(awaitNext(PinNum1Activity.class), R.id.forget);
        next(LoginActivity.class).finish();
        // This start lands on the entry screen, which shows that forgetting the PIN also cleared
        // the session.
        Robolectric.buildActivity(SplashActivity.class).setup();
        awaitNext(LauncherScrollActivity.class);
    }

    /**
     * Sets the digits directly on the second child of the secure view, then runs the looper so the
     * screen reacts to the complete entry.
     */
    private static void pin(android.app.Activity screen, String digits) {
        ViewGroup secure = screen.findViewById(R.id.secureView);
        ((TextView) secure.getChildAt(1)).setText(digits);
        idle();
    }
}

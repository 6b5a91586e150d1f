package com.jaldetra.surfaceprecision.account;

import static org.junit.Assert.assertEquals;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.jaldetra.surfaceprecision.AppTest;
import com.jaldetra.surfaceprecision.R;
import com.jaldetra.surfaceprecision.mvp.ui.activity.LoginActivity;
import com.jaldetra.surfaceprecision.mvp.ui.activity.MainActivity;
import com.jaldetra.surfaceprecision.mvp.ui.activity.SplashActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

public class StartTest extends AppTest {

    /** A fresh install routes to login; a returning user who logs in lands on the three tabs. */
    @Test
    public void freshInstallShowsLoginThenMainScreen() {
        Robolectric.buildActivity(SplashActivity.class).setup();
        LoginActivity login = awaitNext(LoginActivity.class);
        login.finish();
        MainActivity main = logIn("start@example.com", "secret1");
        BottomNavigationView bar = main.findViewById(R.id.home_bottom_bar);
        assertEquals(3, bar.getMenu().size());
    }
}

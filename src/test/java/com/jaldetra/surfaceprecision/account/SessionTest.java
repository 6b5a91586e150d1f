package com.jaldetra.surfaceprecision.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.TextView;

import com.blankj.utilcode.util.SPUtils;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.jaldetra.surfaceprecision.R;
import com.jaldetra.surfaceprecision.app.utils.SpHelper;
import com.jaldetra.surfaceprecision.dao.GreenDaoManager;
import com.jaldetra.surfaceprecision.mvp.model.api.Api;
import com.jaldetra.surfaceprecision.mvp.model.response.RefrshTokenResp;
import com.jaldetra.surfaceprecision.mvp.ui.activity.LoginActivity;
import com.jaldetra.surfaceprecision.mvp.ui.activity.MainActivity;
import com.jaldetra.surfaceprecision.mvp.ui.activity.ModifyPswActivity;
import com.jaldetra.surfaceprecision.mvp.ui.activity.SplashActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.lang.reflect.Field;
import java.net.URI;
import java.util.Arrays;
import java.util.Map;

import appserver.AppServer;

/** Remote config and translations; the expired session. */
public class SessionTest extends AccountTest {

    /** Job 10: the config call at login stores the device names and fetches the translations, which relabel the screens; the main screen's call fetches a newer version. */
    @Test
    public void configsAndTranslations() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        TextView title = login.findViewById(R.id.register_title);
        waitUntil(() -> "Sign up".equals(title.getText().toString()));
        assertTrue(SPUtils.getInstance().getString("configMap").contains("Body Composition Scale"));
        login.finish();
        MainActivity main = logIn("lang@example.com", "secret1");
        assertEquals("Trends", ((BottomNavigationView) main.findViewById(R.id.home_bottom_bar)).getMenu().getItem(1).getTitle());
        main.finish();
        drain();
        SpHelper.putTranslationVer(1);
        Robolectric.buildActivity(SplashActivity.class).setup();
        awaitNext(MainActivity.class);
        waitUntil(() -> SpHelper.getTranslationVer() != 1);
    }

    /** A translation download that fails, at the config call or in the archive, is tried again at the next start. */
    @Test
    public void failedTranslationDownloadIsRetried() throws Exception {
        Field running = AppServer.class.getDeclaredField("running");
        running.setAccessible(true);
        Field langZip = AppServer.class.getDeclaredField("langZip");
        langZip.setAccessible(true);
        synchronized (running.get(null)) {
            // the server answers the config call only once the screen is up
            Robolectric.buildActivity(LoginActivity.class).setup();
        }
        while (shadowOf(Looper.getMainLooper()).isIdle()) {
            Thread.sleep(5);
        }
        AppServer.stop();
        long end = System.currentTimeMillis() + 500;
        waitUntil(() -> System.currentTimeMillis() > end);
        AppServer.start(URI.create(Api.APP_DOMAIN).getPort());
        LoginActivity again = Robolectric.buildActivity(LoginActivity.class).setup().get();
        TextView title = again.findViewById(R.id.register_title);
        waitUntil(() -> "Sign up".equals(title.getText().toString()));
        // an archive that arrives broken leaves the old version, so that the next start fetches it again
        byte[] zip = (byte[]) langZip.get(running.get(null));
        byte[] whole = zip.clone();
        Arrays.fill(zip, (byte) 0);
        try {
            SpHelper.putTranslationVer(1);
            Robolectric.buildActivity(LoginActivity.class).setup();
            waitUntil(() -> GreenDaoManager.getInstance().getDaoSession().getTranslationInfoDao().count() == 0);
            long settled = System.currentTimeMillis() + 1000;
            waitUntil(() -> System.currentTimeMillis() > settled);
        } finally {
            System.arraycopy(whole, 0, zip, 0, zip.length);
        }
        assertEquals(1, SpHelper.getTranslationVer());
    }

    /** Job 11: a stale token is refreshed and the work goes on; when the refresh fails too, the app returns to login. */
    @Test
    public void expiredSession() {
        MainActivity main = logIn("session@example.com", "secret1");
        // the session was renewed elsewhere: the token the app holds is stale, the refresh token current
        String stale = SPUtils.getInstance().getString("token");
        RefrshTokenResp renewed = service().refreshtoken(json(Map.of("token", stale,
                "refresh_token", SPUtils.getInstance().getString("refresh_token")))).blockingFirst().getData();
        SPUtils.getInstance().put("refresh_token", renewed.getRefresh_token());
        mine(main);
        drain();
        click(main, R.id.mine_account_manager);
        ModifyPswActivity modify = next(ModifyPswActivity.class);
        change(modify, "secret1", "secret2");
        waitUntil(() -> !stale.equals(SPUtils.getInstance().getString("token")));
        change(modify, "secret1", "secret2");
        awaitToast(R.string.modify_success);

        // the server has ended the session: the refresh fails too
        service().logout(json(Map.of("token", SPUtils.getInstance().getString("token")))).blockingFirst();
        idle();
        click(main, R.id.mine_account_manager);
        change(next(ModifyPswActivity.class), "secret2", "secret3");
        awaitNext(LoginActivity.class);
        assertEquals(0, SPUtils.getInstance().getLong("uid"));
    }
}

package com.jaldetra.surfaceprecision;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.blankj.utilcode.util.SPUtils;
import com.google.gson.Gson;
import com.jaldetra.surfaceprecision.app.utils.MD5Util;
import com.jaldetra.surfaceprecision.dao.GreenDaoManager;
import com.jaldetra.surfaceprecision.mvp.model.api.Api;
import com.jaldetra.surfaceprecision.mvp.model.api.service.UserService;
import com.jaldetra.surfaceprecision.mvp.ui.activity.LoginActivity;
import com.jaldetra.surfaceprecision.mvp.ui.activity.MainActivity;
import com.jess.arms.utils.ArmsUtils;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.net.URI;
import java.util.Map;
import java.util.function.BooleanSupplier;

import appserver.AppServer;
import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * What the job tests share: the server stand-in on the port that the app's Api names, a database,
 * settings and an event bus of this test's own (Robolectric keeps static state from one test to the
 * next, GreenDaoManager opens its database once per process and SPUtils keeps its store), and the
 * main looper run until the app's network calls have come back.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    @Before
    public void freshApp() throws Exception {
        AppServer.start(URI.create(Api.APP_DOMAIN).getPort());
        GreenDaoManager manager = GreenDaoManager.getInstance();
        set(manager, "isInited", false);
        set(manager, "translationList", null);
        manager.init(RuntimeEnvironment.getApplication());
        SPUtils.getInstance().clear(); // SPUtils keeps the first test's store
        EventBus bus = EventBus.getDefault();
        for (Object subscriber : ((Map<?, ?>) get(bus, "typesBySubscriber")).keySet().toArray()) {
            bus.unregister(subscriber);
        }
    }

    /** Runs the main looper until done holds (10 s at most). */
    protected static void waitUntil(BooleanSupplier done) {
        long end = System.currentTimeMillis() + 10_000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (done.getAsBoolean()) return;
            assertTrue("timed out", System.currentTimeMillis() < end);
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** The next screen that the app started, which must be of the given class, created and resumed. */
    protected static <T extends Activity> T next(Class<T> type) {
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull("no screen started", intent);
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Waits for the app to start a screen of the given class, then creates and resumes it. */
    protected static <T extends Activity> T awaitNext(Class<T> type) {
        waitUntil(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        return next(type);
    }

    protected static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    /** Clicks, then runs the main looper, where ButterKnife lets the next click through. */
    protected static void click(Activity activity, int id) {
        assertTrue(activity.findViewById(id).performClick());
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * An account with one member, made on the server as the app's register and first-profile screens
     * make it, then logged in through the login screen as a returning user would: ends on the main
     * screen with the history synced.
     */
    protected static MainActivity logIn(String email, String password) {
        String hash = MD5Util.getMD5String(MD5Util.getMD5String(password + "hx"));
        UserService service = ArmsUtils.obtainAppComponentFromContext(RuntimeEnvironment.getApplication())
                .repositoryManager().obtainRetrofitService(UserService.class);
        String token = service.register(json(Map.of("email", email, "password", hash)))
                .blockingFirst().getData().getToken();
        service.addsub(json(Map.of("token", token, "nickname", "Main", "sex", 1, "birthday", "1990-01-01",
                "height", 175, "target_weight", 70, "people_type", 0, "photo", ""))).blockingFirst();
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(login, R.id.login_et_email, email);
        type(login, R.id.login_et_psw, password);
        click(login, R.id.login_or_register_submit);
        return awaitNext(MainActivity.class);
    }

    protected static RequestBody json(Object body) {
        return RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), new Gson().toJson(body));
    }

    private static Object get(Object target, String name) throws Exception {
        Field f = target.getClass().getDeclaredField(name);
        f.setAccessible(true);
        return f.get(target);
    }

    private static void set(Object target, String name, Object value) throws Exception {
        Field f = target.getClass().getDeclaredField(name);
        f.setAccessible(true);
        f.set(target, value);
    }
}

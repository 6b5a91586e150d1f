package com.jaldetra.surfaceprecision.device;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.jaldetra.surfaceprecision.AppTest;
import com.jaldetra.surfaceprecision.R;
import com.jaldetra.surfaceprecision.app.utils.MD5Util;
import com.jaldetra.surfaceprecision.mvp.model.api.service.UserService;
import com.jaldetra.surfaceprecision.mvp.ui.activity.LoginActivity;
import com.jaldetra.surfaceprecision.mvp.ui.activity.MainActivity;
import com.jess.arms.utils.ArmsUtils;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.Map;
import java.util.function.BiConsumer;

/** What the device tests share: an account whose server side is set up before it logs in, rows, spaced taps. */
abstract class DeviceAppTest extends AppTest {

    static UserService service() {
        return ArmsUtils.obtainAppComponentFromContext(RuntimeEnvironment.getApplication())
                .repositoryManager().obtainRetrofitService(UserService.class);
    }

    /**
     * As AppTest.logIn, but setUp(token, member's suid) first gives the new account its server
     * side (devices bound on another phone, girths), which the login then syncs down.
     */
    static MainActivity logIn(String email, String password, BiConsumer<String, Long> setUp) {
        String hash = MD5Util.getMD5String(MD5Util.getMD5String(password + "hx"));
        String token = service().register(json(Map.of("email", email, "password", hash))).blockingFirst().getData().getToken();
        long suid = service().addsub(json(Map.of("token", token, "nickname", "Main", "sex", 1, "birthday", "1990-01-01",
                "height", 175, "target_weight", 70, "people_type", 0, "photo", ""))).blockingFirst().getData().getMsuid();
        setUp.accept(token, suid);
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(login, R.id.login_et_email, email);
        type(login, R.id.login_et_psw, password);
        click(login, R.id.login_or_register_submit);
        return awaitNext(MainActivity.class);
    }

    /** Binds a device found by a scan to the account, as the add-device screen does. */
    static void bind(String token, String name, String mac, int deviceType) {
        service().bindDevice(json(Map.of("token", token, "name", name, "mac", mac, "communication_type", 1,
                "device_type", deviceType))).blockingFirst();
    }

    /** Lets the main looper's clock run on by ms (the device simulator's packets are timed). */
    static void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /**
     * AppTest.click, then the main looper runs: ButterKnife takes one click per frame, and a click
     * whose frame never ran would swallow every later one (even the next test's).
     */
    protected static void click(Activity activity, int id) {
        AppTest.click(activity, id);
        waitUntil(() -> true);
    }

    /** A tap after the half second that the app's double-click guard wants between taps. */
    static void tap(View view) throws InterruptedException {
        Thread.sleep(520);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(view.performClick());
        waitUntil(() -> true);
    }

    static void tap(Activity activity, int id) throws InterruptedException {
        tap(activity.findViewById(id));
    }

    /** As next, but gives the screen's controller, to take it through its life cycle. */
    static <T extends Activity> ActivityController<T> nextController(Class<T> type) {
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup();
    }

    static View row(RecyclerView rcy, int position) {
        rcy.scrollToPosition(position);
        waitUntil(() -> true);
        return rcy.getLayoutManager().findViewByPosition(position);
    }
}

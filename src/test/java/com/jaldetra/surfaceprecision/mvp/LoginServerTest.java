package com.jaldetra.surfaceprecision.mvp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.SPUtils;
import com.jaldetra.surfaceprecision.MainApplication;
import com.jaldetra.surfaceprecision.app.base.MessageEvent;
import com.jaldetra.surfaceprecision.app.utils.MD5Util;
import com.jaldetra.surfaceprecision.dao.GreenDaoManager;
import com.jaldetra.surfaceprecision.mvp.contract.LoginContract;
import com.jaldetra.surfaceprecision.mvp.di.component.DaggerLoginComponent;
import com.jaldetra.surfaceprecision.mvp.di.module.LoginModule;
import com.jaldetra.surfaceprecision.mvp.model.api.Api;
import com.jaldetra.surfaceprecision.mvp.model.api.service.UserService;
import com.jaldetra.surfaceprecision.mvp.model.entity.WeightInfo;
import com.jaldetra.surfaceprecision.mvp.model.response.RegisterOrLoginResponse;
import com.jaldetra.surfaceprecision.mvp.model.response.VerifyCodeResponse;
import com.jaldetra.surfaceprecision.mvp.presenter.LoginPresenter;
import com.jaldetra.surfaceprecision.mvp.ui.activity.LoginActivity;

import java.net.URI;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import appserver.AppServer;
import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The first commit's LoginPresenter and LoginModel, wired by DaggerLoginComponent, against the
 * server stand-in over real HTTP.
 */
@RunWith(RobolectricTestRunner.class)
public class LoginServerTest {

    @BeforeClass
    public static void startServer() throws Exception {
        AppServer.start(URI.create(Api.APP_DOMAIN).getPort());
    }

    @AfterClass
    public static void stopServer() {
        AppServer.stop();
    }

    /** Gives the test the presenter that the component injected. */
    public static class Probe extends LoginActivity {
        LoginPresenter presenter() {
            return mPresenter;
        }
    }

    static class Recorder implements LoginContract.View {
        final List<Integer> types = new ArrayList<>();

        @Override
        public void onDataSuccess(RegisterOrLoginResponse response, int type) {
            types.add(type);
        }

        @Override
        public void onResetPswSuccess(VerifyCodeResponse response, int type) {
            types.add(type);
        }

        @Override
        public void showMessage(@NonNull String message) {
        }
    }

    public static class Events {
        final List<Integer> codes = new ArrayList<>();

        @Subscribe
        public void on(MessageEvent event) {
            codes.add(event.getEventCode());
        }
    }

    @Test
    public void registerLoginSyncAndExpiredToken() throws Exception {
        MainApplication app = (MainApplication) RuntimeEnvironment.getApplication();
        Recorder view = new Recorder();
        Probe probe = new Probe();
        DaggerLoginComponent.builder().appComponent(app.getAppComponent())
                .loginModule(new LoginModule(view)).build().inject(probe);
        LoginPresenter presenter = probe.presenter();
        String email = "u" + System.nanoTime() + "@example.com";
        String psw = MD5Util.getMD5String(MD5Util.getMD5String("secret1" + "hx"));

        presenter.register(email, psw);
        await(() -> view.types.contains(6));
        long uid = SPUtils.getInstance().getLong("uid");
        assertTrue(uid > 0);

        presenter.login(email, psw, false);
        await(() -> view.types.contains(-1));

        // a measurement uploaded from another phone comes down with the sync
        long now = System.currentTimeMillis() / 1000;
        String json = "{\"datas\":[{\"data_id\":\"w1\",\"suid\":0,\"weight_kg\":64.5,\"measured_time\":" + (now - 3600) + "}]}";
        app.getAppComponent().repositoryManager().obtainRetrofitService(UserService.class)
                .uploadweightdata(RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), json))
                .blockingFirst();
        presenter.syncFromServer(now - 1080 * 24 * 3600L, now);
        await(() -> view.types.contains(16));
        List<WeightInfo> stored = GreenDaoManager.getInstance().getDaoSession().getWeightInfoDao().loadAll();
        assertEquals(1, stored.size());
        assertEquals(64.5, stored.get(0).getWeight_kg(), 0.001);
        assertEquals(uid, (long) stored.get(0).getUid());

        // a token that has run out is answered 10000, which the error listener turns into event 61
        System.setProperty("appserver.tokenTtl", "0");
        presenter.login(email, psw, false);
        await(() -> view.types.lastIndexOf(-1) > view.types.indexOf(16));
        System.clearProperty("appserver.tokenTtl");
        Events events = new Events();
        EventBus.getDefault().register(events);
        presenter.syncFromServer(now - 1080 * 24 * 3600L, now);
        await(() -> events.codes.contains(61));
        EventBus.getDefault().unregister(events);
        assertFalse(events.codes.contains(63));
    }

    private static void await(BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 15000;
        while (!done.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }
}

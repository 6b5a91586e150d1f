package com.jaldetra.surfaceprecision.history;

import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.TextView;

import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.jaldetra.surfaceprecision.AppTest;
import com.jaldetra.surfaceprecision.R;
import com.jaldetra.surfaceprecision.app.utils.AccountHelper;
import com.jaldetra.surfaceprecision.mvp.model.api.service.UserService;
import com.jaldetra.surfaceprecision.mvp.model.entity.WeightInfo;
import com.jaldetra.surfaceprecision.mvp.ui.activity.LoginActivity;
import com.jaldetra.surfaceprecision.mvp.ui.activity.MainActivity;
import com.jess.arms.utils.ArmsUtils;

import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** What the history tests share: an account with records made through the app's sync, and readers of what the screens show. */
public abstract class HistoryAppTest extends AppTest {

    protected static final long DAY = 24 * 3600L;

    /** FileProvider keeps the roots of the first test's files folders; each test has its own. */
    @Before
    public void freshFileRoots() throws Exception {
        Field roots = FileProvider.class.getDeclaredField("sCache");
        roots.setAccessible(true);
        ((Map<?, ?>) roots.get(null)).clear();
    }

    /**
     * Logs in, uploads the active member's records as another phone of the account would, and logs
     * in again so that the login sync brings them down. Each record: {time in seconds, kg, bfr}, then
     * an owner's suid where it is not the active member's (0: nobody's), then a calculation type.
     */
    protected static MainActivity logInWith(double[]... records) {
        String email = "h" + System.nanoTime() + "@example.com";
        logIn(email, "secret1").finish();
        long suid = AccountHelper.loadAccount().getActive_suid();
        List<Map<String, Object>> datas = new ArrayList<>();
        for (double[] r : records) {
            Map<String, Object> w = new HashMap<>();
            w.put("data_id", "w" + datas.size());
            w.put("suid", r.length > 3 ? (long) r[3] : suid);
            w.put("measured_time", (long) r[0]);
            w.put("weight_kg", r[1]);
            w.put("kg_scale_division", 1);
            w.put("lb_scale_division", 1);
            w.put("bmi", r[1] / (1.75 * 1.75));
            w.put("bfr", r[2]);
            w.put("adc", 500);
            w.put("vwc", r[2] > 0 ? 55.0 : 0);
            w.put("rosm", r[2] > 0 ? 40.0 : 0);
            w.put("bmr", r[2] > 0 ? 1600 : 0);
            if (r.length > 4) { // calculated by the server from the scale's 5 impedances
                w.put("data_calc_type", (int) r[4]);
                w.put("impedance", Map.of("data_id", "imp" + datas.size(), "imp", 500, "imp2", 380, "imp3", 390, "imp4", 300, "imp5", 310));
            }
            datas.add(w);
        }
        service().uploadweightdata(json(Map.of("datas", datas))).blockingFirst();
        // the main screen's permission requests
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) ;
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(login, R.id.login_et_email, email);
        type(login, R.id.login_et_psw, "secret1");
        click(login, R.id.login_or_register_submit);
        MainActivity main = awaitNext(MainActivity.class);
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) ;
        return main;
    }

    protected static double ago(double days) {
        return System.currentTimeMillis() / 1000 - days * DAY;
    }

    protected static MainActivity chartTab(MainActivity main) {
        ((BottomNavigationView) main.findViewById(R.id.home_bottom_bar)).setSelectedItemId(R.id.item2);
        waitUntil(() -> true);
        return main;
    }

    protected static View row(RecyclerView rcy, int position) {
        rcy.scrollToPosition(position);
        waitUntil(() -> true);
        return rcy.getLayoutManager().findViewByPosition(position);
    }

    /** The y values that a chart plots, in x order. */
    protected static float[] points(LineChart chart) {
        ILineDataSet set = chart.getData().getDataSetByIndex(0);
        float[] ys = new float[set.getEntryCount()];
        for (int i = 0; i < ys.length; i++) ys[i] = set.getEntryForIndex(i).getY();
        return ys;
    }

    /** The record as the server holds it (deleted ones too), read with the app's sync call. */
    protected static WeightInfo serverRecord(String dataId) {
        long now = System.currentTimeMillis() / 1000;
        for (WeightInfo w : service().syncFromServer(json(Map.of("start_time", now - 1080 * DAY, "end_time", now)))
                .blockingFirst().getData().getWeight_list()) {
            if (dataId.equals(w.getData_id())) return w;
        }
        return null;
    }

    /** Noon on the given day of last month, in seconds. */
    protected static double lastMonth(int day) {
        Calendar c = Calendar.getInstance();
        c.add(Calendar.MONTH, -1);
        c.set(Calendar.DAY_OF_MONTH, day);
        c.set(Calendar.HOUR_OF_DAY, 12);
        return c.getTimeInMillis() / 1000;
    }

    private static UserService service() {
        return ArmsUtils.obtainAppComponentFromContext(RuntimeEnvironment.getApplication()).repositoryManager()
                .obtainRetrofitService(UserService.class);
    }

    protected static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }
}

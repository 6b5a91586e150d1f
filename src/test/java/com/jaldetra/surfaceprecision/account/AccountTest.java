package com.jaldetra.surfaceprecision.account;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.widget.TextView;
import android.widget.Toast;

import com.blankj.utilcode.util.SPUtils;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.jaldetra.surfaceprecision.AppTest;
import com.jaldetra.surfaceprecision.R;
import com.jaldetra.surfaceprecision.mvp.model.api.service.UserService;
import com.jaldetra.surfaceprecision.mvp.ui.activity.MainActivity;
import com.jaldetra.surfaceprecision.mvp.ui.activity.ModifyPswActivity;
import com.jaldetra.surfaceprecision.mvp.ui.activity.SystemSettingActivity;
import com.jess.arms.utils.ArmsUtils;

import org.junit.Before;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** What the account job tests share: screens reached from the main screen, toasts, links in texts. */
abstract class AccountTest extends AppTest {

    /** Runs what the app has posted (and lets a click through ButterKnife's debouncer again). */
    static void idle() {
        waitUntil(() -> true);
    }

    /** Forgets the screens started so far. */
    static void drain() {
        idle();
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) {
            idle();
        }
    }

    /** Each test starts with the app's own settings empty (SPUtils keeps its store across tests). */
    @Before
    public void noSettings() {
        SPUtils.getInstance().clear();
    }

    /** The text of the last toast (ToastUtils shows it in a view of its own). */
    static String toast() {
        Toast toast = ShadowToast.getLatestToast();
        return toast == null ? null : ((TextView) toast.getView().findViewById(android.R.id.message)).getText().toString();
    }

    /** Waits for the toast with the text of the given string resource. */
    static void awaitToast(int resId) {
        String text = RuntimeEnvironment.getApplication().getString(resId);
        waitUntil(() -> text.equals(toast()));
    }

    static void assertToast(int resId) {
        idle();
        assertEquals(RuntimeEnvironment.getApplication().getString(resId), toast());
    }

    /** Taps the link in a text. */
    static void tapLink(Activity screen, int id) {
        TextView tv = screen.findViewById(id);
        ((Spanned) tv.getText()).getSpans(0, tv.length(), ClickableSpan.class)[0].onClick(tv);
    }

    /** The Mine tab of the main screen. */
    static void mine(MainActivity main) {
        ((BottomNavigationView) main.findViewById(R.id.home_bottom_bar)).setSelectedItemId(R.id.item3);
        idle();
    }

    /** Mine → settings. */
    static SystemSettingActivity settings(MainActivity main) {
        mine(main);
        drain();
        click(main, R.id.dev_footer_setting);
        return next(SystemSettingActivity.class);
    }

    /** Fills in and sends the change-password screen. */
    static void change(ModifyPswActivity modify, String old, String psw) {
        type(modify, R.id.edt_old_psw, old);
        type(modify, R.id.edt_psw, psw);
        type(modify, R.id.edt_psw_confirm, psw);
        idle();
        click(modify, R.id.modify_psw_submit);
    }

    static UserService service() {
        return ArmsUtils.obtainAppComponentFromContext(RuntimeEnvironment.getApplication())
                .repositoryManager().obtainRetrofitService(UserService.class);
    }
}

/*
 * Drives the account screens end to end against AppServer, checking both what the screens show and
 * what the server and local stores hold afterwards. Each test builds its own activities. Where the
 * app starts the next screen, the test takes it from the started-activity queue before using it.
 * The server is also called directly through service() to seed data or confirm a password, and its
 * mail log supplies the reset code. Password hashes are built as the app builds them: MD5 twice
 * over the password with "hx" appended.
 */
package com.jaldetra.surfaceprecision.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.KeyCharacterMap;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.blankj.utilcode.util.SPUtils;
import com.jaldetra.surfaceprecision.R;
import com.jaldetra.surfaceprecision.app.utils.MD5Util;
import com.jaldetra.surfaceprecision.app.utils.SpHelper;
import com.jaldetra.surfaceprecision.dao.GreenDaoManager;
import com.jaldetra.surfaceprecision.mvp.model.entity.WeightInfo;
import com.jaldetra.surfaceprecision.mvp.ui.activity.AccountDelActivity;
import com.jaldetra.surfaceprecision.mvp.ui.activity.FillUserInfoActivity;
import com.jaldetra.surfaceprecision.mvp.ui.activity.ForgetPswActivity;
import com.jaldetra.surfaceprecision.mvp.ui.activity.LoginActivity;
import com.jaldetra.surfaceprecision.mvp.ui.activity.LauncherScrollActivity;
import com.jaldetra.surfaceprecision.mvp.ui.activity.MainActivity;
import com.jaldetra.surfaceprecision.mvp.ui.activity.ModifyPswActivity;
import com.jaldetra.surfaceprecision.mvp.ui.activity.SplashActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import appserver.AppServer;

/** Register, log in with the history sync, forgotten and changed password, account deletion, log out. */
public class AccountJobsTest extends AccountTest {

    /**
     * Fills all three register fields, even when a test varies only one, then submits.
     */
    private static void register(LoginActivity login, String email, String psw, String again) {
        type(login, R.id.register_et_email, email);
        type(login, R.id.register_et_psw, psw);
        type(login, R.id.register_et_psw_again, again);
        idle();
        click(login, R.id.register_submit);
    }

    /**
     * Submits the login panel; reused for a wrong and then a right password on the same screen.
     */
    private static void logInOn(LoginActivity login, String email, String psw) {
        type(login, R.id.login_et_email, email);
        type(login, R.id.login_et_psw, psw);
        idle();
        click(login, R.id.login_or_register_submit);
    }

    /** Job 3: the register panel checks its input, refuses a taken e-mail and opens the first profile. */
    @Test
    public void registerOnLoginScreen() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        tapLink(login, R.id.go_to_register_or_login);
        assertEquals(View.VISIBLE, login.findViewById(R.id.register_root).getVisibility());
        // Each attempt breaks one rule from an otherwise valid set, in this order: empty e-mail,
        // e-mail with no domain, three-character password, mismatched confirmation.
        register(login, "", "secret1", "secret1");
        assertToast(R.string.warn_email_input);
        register(login, "someone@", "secret1", "secret1");
        assertToast(R.string.warn_email_format);
        register(login, "reg@example.com", "abc", "abc");
        assertToast(R.string.tips_psw_setting);
        register(login, "reg@example.com", "secret1", "secret2");
        assertToast(R.string.warn_twice_psw_not_match);
        register(login, "reg@example.com", "secret1", "secret1");
        // The extra defaults to 0 here, so a screen opened without it fails the check for 6.
        assertEquals(6, awaitNext(FillUserInfoActivity.class).getIntent().getIntExtra("type", 0));

        // A second login screen repeats the same registration, which the server refuses because
        // the address now exists.
        LoginActivity again = Robolectric.buildActivity(LoginActivity.class).setup().get();
        tapLink(again, R.id.go_to_register_or_login);
        register(again, "reg@example.com", "secret1", "secret1");
        awaitToast(R.string.email_registered);
    }

    /** Job 4: a wrong password shows the server's error; logging in brings down the history. */
    @Test
    public void logInSyncsHistory() {
        logIn("sync@example.com", "secret1");
        long now = System.currentTimeMillis() / 1000;
        // Puts one weight record for the main member on the server, measured a day earlier in
        // epoch seconds (86400 s), before the app logs in again.
        service().uploadweightdata(json(Map.of("datas", List.of(Map.of("data_id", "w1", "suid", SPUtils.getInstance().getLong("main_id"),
                "weight_kg", 64.5, "measured_time", now - 86400))))).blockingFirst();
        drain();
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        logInOn(login, "sync@example.com", "wrong1");
        awaitToast(R.string.login_failed);
        // The same screen is reused after the refusal, so its fields are simply overwritten.
        logInOn(login, "sync@example.com", "secret1");
        awaitNext(MainActivity.class);
        List<WeightInfo> weights = GreenDaoManager.getInstance().getDaoSession().getWeightInfoDao().loadAll();
        // Exactly one local record shows the uploaded history was stored once and not duplicated.
        assertEquals(1, weights.size());
        assertEquals(64.5, weights.get(0).getWeight_kg(), 0.001);
    }

    /** Job 5: the code mailed by the server resets a forgotten password; a wrong code is refused. */
    @Test
    public void forgottenPassword() throws Exception {
        logIn("forgot@example.com", "secret1");
        drain();
        // the old password was remembered: the new one typed after the e-mail is the one sent
        SpHelper.putMd5Psw(MD5Util.getMD5String(MD5Util.getMD5String("secret1hx")));
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        click(login, R.id.login_forget_tv);
        ForgetPswActivity forget = next(ForgetPswActivity.class);
        // the code is parsed as a number: letters typed into its field are not taken
        TextView field = forget.findViewById(R.id.edt_verification_code);
        // The keys go through the field's own input handling, unlike setText, so the numeric
        // filter drops a and b.
        for (KeyEvent key : KeyCharacterMap.load(KeyCharacterMap.VIRTUAL_KEYBOARD).getEvents("12ab56".toCharArray())) field.dispatchKeyEvent(key);
        assertEquals("1256", field.getText().toString());
        type(forget, R.id.edt_forget_psw_email, "forgot@example.com");
        click(forget, R.id.tv_get_verification_code);
        awaitToast(R.string.verification_code_sended);
        type(forget, R.id.edt_psw, "newpass1");
        type(forget, R.id.edt_psw_confirm, "newpass1");
        String code = mailedCode("forgot@example.com");
        // Picks a code that is sure to differ from the mailed one.
        type(forget, R.id.edt_verification_code, code.equals("000000") ? "111111" : "000000");
        click(forget, R.id.modify_psw_submit);
        awaitToast(R.string.verification_code_error);
        type(forget, R.id.edt_verification_code, code);
        idle();
        click(forget, R.id.modify_psw_submit);
        // The reset screen closes itself on success; logging in with the new password on the
        // earlier login screen proves the change reached the server.
        waitUntil(forget::isFinishing);
        logInOn(login, "forgot@example.com", "newpass1");
        awaitNext(MainActivity.class);
    }

    private static String mailedCode(String email) throws Exception {
        String mail = new String(Files.readAllBytes(new File(AppServer.dataDir(), "mail.log").toPath()), StandardCharsets.UTF_8);
        // The address is quoted so its dots match literally; the text between the address line and
        // the code may not contain '[', which limits how far one match can reach.
        Matcher m = Pattern.compile("To: " + Pattern.quote(email) + "\\n[^\\[]*Your code is (\\d+)").matcher(mail);
        String code = null;
        // Keeps the last match, so the newest code mailed to that address wins; if there is none,
        // null is returned.
        while (m.find()) {
            code = m.group(1);
        }
        return code;
    }

    /** Job 6: the password is changed from Mine and from the settings; a wrong old password is refused. */
    @Test
    public void changePassword() {
        MainActivity main = logIn("change@example.com", "secret1");
        mine(main);
        drain();
        click(main, R.id.mine_account_manager);
        ModifyPswActivity modify = next(ModifyPswActivity.class);
        // A wrong old password first, then the right one on the same screen, which closes after
        // success.
        change(modify, "wrong11", "secret2");
        awaitToast(R.string.reset_pwd_failed);
        change(modify, "secret1", "secret2");
        awaitToast(R.string.modify_success);
        assertTrue(modify.isFinishing());
        // The second change starts from the settings page, using the password just set.
        click(settings(main), R.id.setting_modify_psw);
        ModifyPswActivity again = next(ModifyPswActivity.class);
        change(again, "secret2", "secret3");
        waitUntil(again::isFinishing);
        String hash = MD5Util.getMD5String(MD5Util.getMD5String("secret3hx"));
        // The server must accept the third password, hashed as the app hashes it; a valid login
        // gets "0".
        assertEquals("0", service().login(json(Map.of("email", "change@example.com", "password", hash))).blockingFirst().getCode());
    }

    /** Job 7: deleting the account makes the server forget it and returns to login. */
    @Test
    public void deleteAccount() {
        MainActivity main = logIn("delete@example.com", "secret1");
        click(settings(main), R.id.setting_delete_acc);
        AccountDelActivity del = next(AccountDelActivity.class);
        type(del, R.id.edt_psw, "secret1");
        click(del, R.id.btn_del_account);
        awaitNext(LoginActivity.class);
        assertEquals(0, SPUtils.getInstance().getLong("uid"));
        // Any password will do here, since the expected reply is 11000 rather than the "0" a valid
        // login gets.
        assertEquals("11000", service().login(json(Map.of("email", "delete@example.com", "password", "x"))).blockingFirst().getCode());
    }

    /** Job 8: logging out from Mine clears the local data and pre-fills the login. */
    @Test
    public void logOut() {
        MainActivity main = logIn("out@example.com", "secret1");
        mine(main);
        drain();
        click(main, R.id.mine_login_out);
        LoginActivity login = awaitNext(LoginActivity.class);
        // The login screen comes back with the e-mail filled in, while the user table, token and
        // uid are emptied.
        assertEquals("out@example.com", ((TextView) login.findViewById(R.id.login_et_email)).getText().toString());
        assertEquals(0, GreenDaoManager.getInstance().getDaoSession().getUserDao().count());
        assertEquals("", SPUtils.getInstance().getString("token"));
        assertEquals(0, SPUtils.getInstance().getLong("uid"));
    }

    /** A logout that cannot reach the server still logs out: the next start does not skip the login. */
    @Test
    public void logOutOffline() {
        MainActivity main = logIn("offline@example.com", "secret1");
        mine(main);
        drain();
        // Stopping the server makes the logout request fail, yet the app still returns to the
        // login screen.
        AppServer.stop();
        click(main, R.id.mine_login_out);
        awaitNext(LoginActivity.class).finish();
        Robolectric.buildActivity(SplashActivity.class).setup();
        // A fresh start must land on LauncherScrollActivity, not the main screen, showing the
        // stored login was cleared despite the failed request.
        awaitNext(LauncherScrollActivity.class);
    }
}

/*
 * Drives the member app through the linking jobs and the help pages. Google Fit, Samsung Health
 * and Fitbit are each switched on and off from their settings screens. Each effect is checked
 * where it lands: the fitness history, stored preferences, the account's Fitbit state, the
 * server's user settings and its relay log. The FAQ, privacy and About screens are checked for the
 * page they load and the version they show. GPS help is checked for the settings page it opens and
 * for closing once its cause is gone. Sign-in, navigation and weighing come from MemberAppTest,
 * and the private helpers here read what the app wrote.
 */
package com.jaldetra.surfaceprecision.member;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Looper;
import android.provider.Settings;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.test.platform.app.InstrumentationRegistry;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.SPUtils;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.auth.api.signin.internal.SignInHubActivity;
import com.google.android.gms.auth.api.signin.internal.zbn;
import com.google.android.gms.fitness.Fitness;
import com.google.android.gms.fitness.data.DataPoint;
import com.google.android.gms.fitness.data.DataType;
import com.google.android.gms.fitness.data.Field;
import com.google.android.gms.fitness.request.DataReadRequest;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.gson.JsonObject;
import com.jaldetra.surfaceprecision.R;
import com.jaldetra.surfaceprecision.app.utils.AccountHelper;
import com.jaldetra.surfaceprecision.app.utils.PermissionUtil;
import com.jaldetra.surfaceprecision.app.utils.SpHelper;
import com.jaldetra.surfaceprecision.mvp.ui.activity.AboutUsActivity;
import com.jaldetra.surfaceprecision.mvp.ui.activity.BaseWebViewActivity;
import com.jaldetra.surfaceprecision.mvp.ui.activity.FitBitActivity;
import com.jaldetra.surfaceprecision.mvp.ui.activity.GoogleFitActivity;
import com.jaldetra.surfaceprecision.mvp.ui.activity.MainActivity;
import com.jaldetra.surfaceprecision.mvp.ui.activity.SamsungHealthActivity;
import com.jaldetra.surfaceprecision.mvp.ui.fragment.GpsHelpActivity;
import com.jaldetra.surfaceprecision.mvp.ui.fragment.MineFragment;
import com.jaldetra.surfaceprecision.widget.SwitchPlus;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import appserver.AppServer;

/** Linked services, web pages, About and GPS help. */
public class LinkJobsTest extends MemberAppTest {

    /**
     * Job 10: not yet signed in, linking hands Google's sign-in request to the host; it signs the
     * user in granting body data writes (stored as the library's sign-in screen stores it, zbn.zbe,
     * from the JSON form it keeps) and answers OK. Google Fit is then linked, a stable weight of the
     * main member is written to the fitness history, none while unlinked, and relinking while
     * signed in needs no new request.
     */
    @Test
    public void googleFit() throws Exception {
        MainActivity main = withScale("fit@example.com");
        GoogleFitActivity fit = open(main, R.id.google_fit, GoogleFitActivity.class);
        SwitchPlus link = fit.findViewById(R.id.switch_btn);
        assertFalse(link.isChecked());
        link.performClick();
        // The switch does not link by itself. It starts the sign-in screen for a result, and the
        // test captures that request instead of letting it run.
        ShadowActivity.IntentForResult signIn = shadowOf(fit).getNextStartedActivityForResult();
        assertEquals(SignInHubActivity.class.getName(), signIn.intent.getComponent().getClassName());
        // The expiry is one hour past now in seconds (milliseconds divided by 1000, plus 3600).
        GoogleSignInAccount account = GoogleSignInAccount.zab("{\"id\":\"1\",\"email\":\"fit@example.com\","
                + "\"expirationTime\":\"" + (System.currentTimeMillis() / 1000 + 3600) + "\",\"obfuscatedIdentifier\":\"1\","
                + "\"grantedScopes\":[\"https://www.googleapis.com/auth/fitness.body.write\"]}");
        // The account is stored before the result arrives, so GoogleSignIn.getLastSignedInAccount
        // in fitnessWeights finds it later.
        zbn.zbc(main).zbe(GoogleSignInOptions.DEFAULT_SIGN_IN, account);
        // Answers the captured request with RESULT_OK and the account under the
        // googleSignInAccount extra.
        shadowOf(fit).receiveResult(signIn.intent, Activity.RESULT_OK, new Intent().putExtra("googleSignInAccount", account));
        assertTrue(link.isChecked());
        assertEquals(fit.getString(R.string.fit_bit_bind_success), toast());
        // The link is also kept in preferences under GoogleBindType.
        assertEquals(1, SPUtils.getInstance().getInt("GoogleBindType"));
        // Closes the link screen so the weighing below starts from the main screen.
        fit.finish();
        weigh(main, 72.4);
        List<DataPoint> points = fitnessWeights(main);
        // One point for one stable reading.
        assertEquals(1, points.size());
        // The fitness field holds a float, so 72.4 is compared as a float within 0.001.
        assertEquals(72.4f, points.get(0).getValue(Field.FIELD_WEIGHT).asFloat(), 0.001);

        fit = open(main, R.id.google_fit, GoogleFitActivity.class);
        link = fit.findViewById(R.id.switch_btn);
        assertTrue(link.isChecked());
        // Clicking a checked switch unlinks.
        link.performClick();
        fit.finish();
        weigh(main, 71.0);
        // Still one point, because the 71.0 kg reading taken while unlinked is not written.
        assertEquals(1, fitnessWeights(main).size());
        fit = open(main, R.id.google_fit, GoogleFitActivity.class);
        link = fit.findViewById(R.id.switch_btn);
        assertFalse(link.isChecked());
        // The account is still signed in, so the success toast is checked at once with no sign-in
        // result delivered.
        link.performClick();
        assertEquals(fit.getString(R.string.fit_bit_bind_success), toast());
        assertEquals(1, SPUtils.getInstance().getInt("GoogleBindType"));
    }

    /** The weights in the fitness history of the signed-in account. */
    private static List<DataPoint> fitnessWeights(Context context) {
        // Asks for every weight from the epoch to a minute past now, so a point stamped at the
        // moment of weighing falls inside the range.
        DataReadRequest read = new DataReadRequest.Builder().read(DataType.TYPE_WEIGHT)
                .setTimeRange(0, System.currentTimeMillis() + 60_000, TimeUnit.MILLISECONDS).build();
        // The task's result is taken at once, with no wait on the task.
        return Fitness.getHistoryClient(context, GoogleSignIn.getLastSignedInAccount(context))
                .readData(read).getResult().getDataSet(DataType.TYPE_WEIGHT).getDataPoints();
    }

    /** Job 11: Samsung Health, joined to the settings list, links with weight write access and unlinks. */
    @Test
    public void samsungHealth() throws Exception {
        MainActivity main = logIn("samsung@example.com", "secret1");
        SamsungHealthActivity health = open(main, R.id.samsung_health, SamsungHealthActivity.class);
        SwitchPlus link = health.findViewById(R.id.switch_btn);
        link.performClick();
        // The link finishes asynchronously, so the stored bind flag is polled.
        waitUntil(SpHelper::getSamsungHealthSBind);
        health.finish();
        health = open(main, R.id.samsung_health, SamsungHealthActivity.class);
        link = health.findViewById(R.id.switch_btn);
        assertTrue(link.isChecked());
        link.performClick();
        // Unlinking is checked right after the click, with no polling.
        assertFalse(SpHelper.getSamsungHealthSBind());
    }

    /** Job 12: linked through the browser's redirect and the server, weights are relayed until unlinked. */
    @Test
    public void fitbit() throws Exception {
        MainActivity main = withScale("bit@example.com");
        FitBitActivity fit = open(main, R.id.fit_bit, FitBitActivity.class);
        SwitchPlus link = fit.findViewById(R.id.switch_btn);
        link.performClick();
        // The browser intent is read from the application's record of started activities, and its
        // data is the authorize URL.
        Uri authorize = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getData();
        assertEquals("www.fitbit.com", authorize.getHost());
        // the browser: the user allows access, the page redirects to the app
        Intent redirect = new Intent(Intent.ACTION_VIEW, Uri.parse(authorize.getQueryParameter("redirect_uri") + "?code=c0de"))
                .addCategory(Intent.CATEGORY_BROWSABLE);
        // The redirect_uri from the authorize page must resolve to FitBitActivity, so that the
        // browser's redirect returns to this screen.
        assertEquals(FitBitActivity.class.getName(), fit.getPackageManager()
                .resolveActivity(redirect, PackageManager.MATCH_DEFAULT_ONLY).activityInfo.name);
        // Delivered as a new intent to the screen already open, the way a redirect reaches a
        // running activity.
        InstrumentationRegistry.getInstrumentation().callActivityOnNewIntent(fit, redirect);
        // The code is exchanged through the server, so the bound state is polled rather than read
        // once.
        waitUntil(() -> AccountHelper.loadAccount().isFitbitBound());
        assertTrue(link.isChecked());
        // The server keeps the link as the member's first user setting, with enable 1 while
        // linked.
        assertEquals("{\"enable\":1}", server("bit@example.com", "secret1").getUsers_setting().get(0).getContent());

        weigh(main, 72.4);
        // The server relays weights asynchronously, one log entry per reading.
        waitUntil(() -> relayed().size() == 1);
        assertEquals(72.4, relayed().get(0).get("weight").getAsDouble(), 0.001);

        fit = open(main, R.id.fit_bit, FitBitActivity.class);
        ((SwitchPlus) fit.findViewById(R.id.switch_btn)).performClick();
        waitUntil(() -> !AccountHelper.loadAccount().isFitbitBound());
        // Unlinking sets enable to 0 on the server.
        assertEquals("{\"enable\":0}", server("bit@example.com", "secret1").getUsers_setting().get(0).getContent());
        weigh(main, 73.0);
        // Still one entry, because the 73.0 kg reading taken after unlinking is not relayed.
        assertEquals(1, relayed().size());
    }

    /** Job 13: FAQ and privacy open in the web page screen, About shows the version. */
    @Test
    public void pagesAndAbout() throws Exception {
        MainActivity main = logIn("pages@example.com", "secret1");
        BaseWebViewActivity faq = open(main, R.id.setting_faq, BaseWebViewActivity.class);
        assertEquals(faq.getString(R.string.FAQ), ((TextView) faq.findViewById(R.id.toolbar_title)).getText().toString());
        // The two pages share one server base and differ only in their last path segment.
        assertEquals("https://online-eu.example:/app/faq", shadowOf(webView(faq)).getLastLoadedUrl());
        faq.finish();
        BaseWebViewActivity privacy = open(main, R.id.setting_privacy, BaseWebViewActivity.class);
        assertEquals("https://online-eu.example:/app/privacy", shadowOf(webView(privacy)).getLastLoadedUrl());
        privacy.finish();
        AboutUsActivity about = open(main, R.id.setting_about_us, AboutUsActivity.class);
        // Expected text is the version label, a colon, then the installed version name.
        assertEquals(about.getString(R.string.version) + ":" + AppUtils.getAppVersionName(),
                ((TextView) about.findViewById(R.id.tv_about_version)).getText().toString());
    }

    /**
     * Job 13: adding a device with the Bluetooth permissions denied opens GPS help on the app's
     * settings, which closes once they are granted; with location off (as API 29-30 start it) it
     * opens the location settings.
     */
    @Test
    public void gpsHelp() throws Exception {
        MainActivity main = logIn("gps@example.com", "secret1");
        ((BottomNavigationView) main.findViewById(R.id.home_bottom_bar)).setSelectedItemId(R.id.item3);
        shadowOf(Looper.getMainLooper()).idle();
        click(main, R.id.footer_goto_add_dev);
        // The fragment is found by type so its permission callback can be called directly.
        MineFragment mine = (MineFragment) main.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof MineFragment).findFirst().get();
        String[] perms = PermissionUtil.getBLEPermissions();
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) ;
        int[] denied = new int[perms.length];
        Arrays.fill(denied, PackageManager.PERMISSION_DENIED);
        // Answers request code 995 with every Bluetooth permission denied.
        mine.onRequestPermissionsResult(995, perms, denied);
        GpsHelpActivity help = next(GpsHelpActivity.class);
        // Denied permissions show the nearby-permission tip.
        assertEquals(help.getString(R.string.warn_nearby_perimission_tips), ((TextView) help.findViewById(R.id.tv_gps_tips)).getText().toString());
        tap(help, R.id.btn_gps_setting);
        // With permissions denied, the button opens this app's details page in the system
        // settings.
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, shadowOf(help).getNextStartedActivity().getAction());
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(perms);
        // After the grant, the restart makes the help screen check again, and it finishes.
        InstrumentationRegistry.getInstrumentation().callActivityOnRestart(help);
        assertTrue(help.isFinishing());

        LocationManager location = (LocationManager) main.getSystemService(Context.LOCATION_SERVICE);
        // With GPS off, a fresh help screen shows the location-off tip instead of the permission
        // tip.
        shadowOf(location).setProviderEnabled(LocationManager.GPS_PROVIDER, false);
        GpsHelpActivity off = Robolectric.buildActivity(GpsHelpActivity.class).setup().get();
        assertEquals(off.getString(R.string.warn_gps_not_open), ((TextView) off.findViewById(R.id.tv_gps_tips)).getText().toString());
        tap(off, R.id.btn_gps_setting);
        // no location page on this host: the code falls back to the system settings
        assertEquals(Settings.ACTION_SETTINGS, shadowOf(off).getNextStartedActivity().getAction());
        shadowOf(location).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        // With GPS back on, the restart closes the screen.
        InstrumentationRegistry.getInstrumentation().callActivityOnRestart(off);
        assertTrue(off.isFinishing());
    }

    /**
     * The WebView is the first child of the web_view container, not the container itself.
     */
    private static WebView webView(BaseWebViewActivity page) {
        return (WebView) ((ViewGroup) page.findViewById(R.id.web_view)).getChildAt(0);
    }

    /** The weights the server stand-in relayed to Fitbit. */
    @SuppressWarnings("unchecked")
    private static List<JsonObject> relayed() {
        try {
            // Reaches the server's running instance and its tables through reflection, with access
            // checks turned off.
            java.lang.reflect.Field running = AppServer.class.getDeclaredField("running");
            running.setAccessible(true);
            java.lang.reflect.Field tables = AppServer.class.getDeclaredField("tables");
            tables.setAccessible(true);
            Object server = running.get(null);
            // The log is read under the server object's monitor, and its values are copied out
            // before the lock is released.
            synchronized (server) {
                Map<String, JsonObject> log = ((Map<String, Map<String, JsonObject>>) tables.get(server)).get("fitbit_log");
                // No fitbit_log table yet means nothing has been relayed, so the list is empty.
                return log == null ? List.of() : List.copyOf(log.values());
            }
        } catch (ReflectiveOperationException e) {
            // A missing field fails the test as an assertion error rather than a checked
            // exception.
            throw new AssertionError(e);
        }
    }
}

/*
 * Each test opens a settings screen from a logged-in main screen, changes one thing as a user
 * would, and checks where the change lands: the account helper's saved account, the local
 * database, the server's copy of the account, the simulated scale's log, or the main screen
 * itself. Tests that need a connected scale start from withScale, and weighing is driven by weigh,
 * which waits until the record is saved and synced. Feedback is checked against the server's
 * feedback log and its uploads folder.
 */
package com.jaldetra.surfaceprecision.member;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.SPUtils;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;
import com.jaldetra.surfaceprecision.R;
import com.jaldetra.surfaceprecision.app.utils.AccountHelper;
import com.jaldetra.surfaceprecision.app.utils.PermissionUtil;
import com.jaldetra.surfaceprecision.dao.GreenDaoManager;
import com.jaldetra.surfaceprecision.mvp.model.entity.AccountInfo;
import com.jaldetra.surfaceprecision.mvp.ui.activity.LanguageSettingActivity;
import com.jaldetra.surfaceprecision.mvp.ui.activity.MainActivity;
import com.jaldetra.surfaceprecision.mvp.ui.activity.QuestionFeedbackActivity;
import com.jaldetra.surfaceprecision.mvp.ui.activity.QuestionSubmitActivity;
import com.jaldetra.surfaceprecision.mvp.ui.activity.SystemSettingActivity;
import com.jaldetra.surfaceprecision.mvp.ui.activity.TargetWeightSettingActivity;
import com.jaldetra.surfaceprecision.mvp.ui.activity.UnitSettingActivity;
import com.jaldetra.surfaceprecision.mvp.ui.adapter.LanguageListAdapter;
import com.jaldetra.surfaceprecision.mvp.ui.adapter.QuestionImgPickAdapter;
import com.jaldetra.surfaceprecision.widget.SwitchPlus;
import com.luck.picture.lib.entity.LocalMedia;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.io.File;
import java.nio.file.Files;
import java.util.List;
import java.util.stream.Collectors;
import java.util.zip.ZipFile;

import appserver.AppServer;

/** Settings: units, language, target weight, measurement sounds, feedback. */
public class SettingsJobsTest extends MemberAppTest {

    /** Job 5: lb and inch chosen are saved, sent to the connected scale and the server, and shown on the measure tab. */
    @Test
    public void units() throws Exception {
        MainActivity main = withScale("units@example.com");
        // The scale's MAC is read from the devices saved for this account, to match it against the
        // scale SDK's log lines.
        String mac = GreenDaoManager.loadDevices(SPUtils.getInstance().getLong("uid")).get(0).getMac();
        UnitSettingActivity unit = open(main, R.id.setting_unit, UnitSettingActivity.class);
        tap(unit, R.id.unit_lb);
        tap(unit, R.id.iv_unit_inch);
        // The unit screen saves on each tap with no save button, so the test waits for its success
        // toast.
        waitUntil(() -> unit.getString(R.string.save_success).equals(toast()));

        AccountInfo ac = AccountHelper.loadAccount();
        // After lb and inch are chosen, the account stores 2 as the weight unit and 1 as the ruler
        // unit, and the server holds the same pair.
        assertEquals("2 1", ac.getWeight_unit() + " " + ac.getRuler_unit());
        AccountInfo onServer = server("units@example.com", "secret1").getAccount();
        assertEquals("2 1", onServer.getWeight_unit() + " " + onServer.getRuler_unit());
        // The simulated scale SDK logs the unit it is sent under the ICDeviceManager tag, keyed by
        // the scale's MAC.
        assertTrue(ShadowLog.getLogsForTag("ICDeviceManager").stream()
                .anyMatch(l -> l.msg.equals(mac + " set scale unit ICWeightUnitLb")));
        ((BottomNavigationView) main.findViewById(R.id.home_bottom_bar)).setSelectedItemId(R.id.item1);
        shadowOf(Looper.getMainLooper()).idle();
        // The measure tab's target is shown in the new unit, and 154.3 lb is about 70.0 kg.
        assertTrue(((TextView) main.findViewById(R.id.main_target_weight)).getText().toString().endsWith("154.3lb"));
    }

    /** Job 6: choosing Deutsch restarts the main screen in German. */
    @Test
    public void language() throws Exception {
        LanguageSettingActivity languages = open(logIn("lang@example.com", "secret1"), R.id.language, LanguageSettingActivity.class);
        RecyclerView list = languages.findViewById(R.id.rcy_language_setting);
        int de = 0;
        while (!((LanguageListAdapter) list.getAdapter()).getData().get(de).getName().contains("Deutsch")) de++;
        assertTrue(row(list, de).performClick());
        // Choosing a language restarts the main screen as a new activity, which carries the German
        // locale.
        MainActivity again = next(MainActivity.class);
        assertEquals("de", again.getResources().getConfiguration().getLocales().get(0).getLanguage());
        BottomNavigationView bar = again.findViewById(R.id.home_bottom_bar);
        // The menu titles are polled, since the restarted screen may not have them in German at
        // once.
        waitUntil(() -> "Messen".contentEquals(bar.getMenu().getItem(0).getTitle()));
        assertEquals("Ich", bar.getMenu().getItem(2).getTitle().toString());
    }

    /** Job 7: the active member's target weight picked in settings is saved here and on the server. */
    @Test
    public void targetWeight() throws Exception {
        TargetWeightSettingActivity target = open(logIn("target@example.com", "secret1"), R.id.setting_target_weight,
                TargetWeightSettingActivity.class);
        tap(target, R.id.edt_target_weight);
        // The wheels 65, 5 and 0 set 65.5 kg, and the screen saves the pick without a separate
        // save step.
        pick(65, 5, 0);
        assertEquals("65.5kg", ((TextView) target.findViewById(R.id.edt_target_weight)).getText().toString());
        waitUntil(() -> target.getString(R.string.save_success).equals(toast()));
        AccountInfo ac = AccountHelper.loadAccount();
        assertEquals(65.5f, GreenDaoManager.loadUser(ac.getUid(), ac.getActive_suid()).getTarget_weight(), 0.001);
        assertEquals(65.5f, server("target@example.com", "secret1").getUsers().get(0).getTarget_weight(), 0.001);
    }

    /** Job 8: a stable weight rings (a media player starts) only while measurement sounds are on. */
    @Test
    public void measurementSounds() throws Exception {
        // The counter is held in a one-element array so that the listener lambda can change it.
        int[] players = {0};
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players[0]++);
        MainActivity main = withScale("sounds@example.com");
        for (boolean on : new boolean[]{false, true}) {
            SystemSettingActivity settings = settings(main);
            SwitchPlus sounds = settings.findViewById(R.id.unit_sounds);
            // Sounds start on: the first round sees the switch checked and turns it off, and the
            // second sees it off and turns it on.
            assertEquals(!on, sounds.isChecked());
            sounds.performClick();
            settings.finish();
            weigh(main, on ? 73.1 : 72.4);
            // The count is cumulative, so it stays at 0 after the silent weighing and becomes 1
            // after the weighing with sound on.
            assertEquals(on ? 1 : 0, players[0]);
        }
    }

    /** Job 9: a bluetooth question with four of five photos picked, the logs zipped, all uploaded and submitted. */
    @Test
    public void feedback() throws Exception {
        MainActivity main = withScale("ask@example.com");
        ((BottomNavigationView) main.findViewById(R.id.home_bottom_bar)).setSelectedItemId(R.id.item3);
        shadowOf(Looper.getMainLooper()).idle();
        click(main, R.id.dev_footer_about_user);
        click(next(QuestionFeedbackActivity.class), R.id.tv_question_bluetooth);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(PermissionUtil.getPermissionAlbum());
        QuestionSubmitActivity ask = next(QuestionSubmitActivity.class);
        type(ask, R.id.et_question_content, "The scale does not connect");
        for (int i = 1; i <= 5; i++) photo("p" + i + ".jpg");
        RecyclerView tiles = ask.findViewById(R.id.rcy_question_img_pick);
        // Row 0 of the photo tiles opens the gallery.
        assertTrue(row(tiles, 0).performClick());
        choosePhotos(ask, 0, 1, 2, 3, 4);
        // Five gallery tiles are ticked, yet the pick list holds four entries.
        assertEquals(4, tiles.getAdapter().getItemCount());
        List<LocalMedia> picked = ((QuestionImgPickAdapter) tiles.getAdapter()).getData();
        // Each picked photo's cut path is replaced by its server uploads URL once it is uploaded,
        // so submitting waits for all of them.
        waitUntil(() -> picked.stream().allMatch(m -> m.getCutPath() != null && m.getCutPath().contains("/uploads/")));
        click(ask, R.id.btn_question_submit);
        waitUntil(() -> dialogShows(ask.getString(R.string.feedback_succeseful)));

        List<String> sent = Files.readAllLines(new File(AppServer.dataDir(), "feedback.log").toPath());
        // The server appends one JSON line per submission, so the last line is this one.
        JsonObject fb = JsonParser.parseString(sent.get(sent.size() - 1)).getAsJsonObject();
        // The bluetooth question is sent as type 2, and the contact is the account's email.
        assertEquals("2 The scale does not connect ask@example.com", fb.get("type").getAsInt() + " "
                + fb.get("content").getAsString() + " " + fb.get("contact").getAsString());
        // picture_url is itself a JSON array held in a string, and it must list the uploaded URLs
        // in the order they were picked.
        List<String> urls = new Gson().fromJson(fb.get("picture_url").getAsString(), new TypeToken<List<String>>() { }.getType());
        assertEquals(picked.stream().map(LocalMedia::getCutPath).collect(Collectors.toList()), urls);
        String log = fb.get("log_url").getAsString();
        File zip = new File(AppServer.dataDir(), "uploads/" + log.substring(log.lastIndexOf('/') + 1));
        // The log URL's file in the server's uploads folder must open as a zip with at least one
        // entry.
        try (ZipFile z = new ZipFile(zip)) {
            assertTrue(z.size() > 0);
        }
    }
}

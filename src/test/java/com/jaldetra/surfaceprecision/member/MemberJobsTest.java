/*
 * Each test drives the real screens through Robolectric, from registering or logging in to the
 * form that fills a member's profile, and then checks the result three ways: the local GreenDao
 * tables, the account helper's saved account, and the server's view of the account, read by
 * logging in there again. Taps go through the shared helpers, so spaced taps, picker wheels and
 * the gallery behave as on a device. The user list is reached through Mine the way a user would
 * reach it. Members added on the server and inserted locally stand in for another phone of the
 * same account.
 */
package com.jaldetra.surfaceprecision.member;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.SPUtils;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.jaldetra.surfaceprecision.R;
import com.jaldetra.surfaceprecision.app.utils.AccountHelper;
import com.jaldetra.surfaceprecision.app.utils.PermissionUtil;
import com.jaldetra.surfaceprecision.dao.GreenDaoManager;
import com.jaldetra.surfaceprecision.mvp.model.entity.AccountInfo;
import com.jaldetra.surfaceprecision.mvp.model.entity.User;
import com.jaldetra.surfaceprecision.mvp.ui.activity.FillUserInfoActivity;
import com.jaldetra.surfaceprecision.mvp.ui.activity.MainActivity;
import com.jaldetra.surfaceprecision.mvp.ui.activity.RegisterStepOneActivity;
import com.jaldetra.surfaceprecision.mvp.ui.activity.UnitSettingActivity;
import com.jaldetra.surfaceprecision.mvp.ui.activity.UserListActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.Map;

import appserver.AppServer;

/** Members: the first profile, adding, editing with an avatar, deleting, and the rules they rest on. */
public class MemberJobsTest extends MemberAppTest {

    /** Job 1: after registering, the first profile with every field and an avatar leads to the main screen. */
    @Test
    public void firstProfileAfterRegistering() throws Exception {
        // Registration starts cold from the first step, with no login before it, so the form that
        // follows is the account's first profile.
        RegisterStepOneActivity reg = Robolectric.buildActivity(RegisterStepOneActivity.class).setup().get();
        type(reg, R.id.edt_register_email, "first@example.com");
        type(reg, R.id.edt_register_psw, "secret1");
        type(reg, R.id.edt_register_psw_again, "secret1");
        click(reg, R.id.btn_register_next);
        FillUserInfoActivity form = awaitNext(FillUserInfoActivity.class);
        tap(form, R.id.iv_male);
        tap(form, R.id.edt_data_birthday);
        // The birthday wheels take the year, month and day as shown, which the assertion below
        // reads back as 1988-05-20.
        pick(1988, 5, 20);
        tap(form, R.id.edt_data_height);
        // The middle wheel's index is the height minus 30, so index 150 gives 180 cm, as the
        // stored height confirms.
        pick(0, 180 - 30, 0);
        // After the height pick and before any target pick, the form already shows a target of
        // 70.0 kg.
        assertEquals("70.0kg", ((TextView) form.findViewById(R.id.edt_target_weight)).getText().toString());
        tap(form, R.id.edt_target_weight);
        // The wheels 72, 5 and 0 give 72.5, which is read back from both the local user and the
        // server.
        pick(72, 5, 0);
        // The view with this id takes the nickname on this form, as the getNickname assertion
        // shows.
        type(form, R.id.edt_register_email, "Ann");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(PermissionUtil.getPermissionAlbum());
        photo("me.jpg");
        tap(form, R.id.iv_user_avatar);
        // The upload count is taken before the gallery returns, so the wait below ends only when a
        // new file reaches the server.
        int uploaded = uploads();
        choosePhotos(form, 0);
        waitUntil(() -> uploads() > uploaded);
        tap(form, R.id.sc_switch_compat);
        tap(form, R.id.btn_privacy_agreement_next);
        awaitNext(MainActivity.class);

        AccountInfo ac = AccountHelper.loadAccount();
        User me = GreenDaoManager.loadUser(ac.getUid(), ac.getMsuid());
        // The first profile becomes both the main member and the active one.
        assertEquals(ac.getMsuid(), ac.getActive_suid());
        assertEquals("Ann 0 1988-05-20 180 72.5 1", me.getNickname() + " " + me.getSex() + " " + me.getBirthday()
                + " " + me.getHeight() + " " + me.getTarget_weight() + " " + me.getPeople_type());
        // The photo is stored as the server's uploads path rather than a local file path.
        assertTrue(me.getPhoto(), me.getPhoto().contains("/uploads/"));
        User onServer = server("first@example.com", "secret1").getUsers().get(0);
        assertEquals(me.getPhoto(), onServer.getPhoto());
        assertEquals(me.getSuid(), onServer.getSuid());
        assertEquals(72.5f, onServer.getTarget_weight(), 0.01);
    }

    /** Job 2: a member added from Mine's user list and one from the measure tab's member switcher. */
    @Test
    public void addFamilyMembers() throws Exception {
        // A fresh login makes this main member the only member, so one add through the list and
        // one through the sheet give three.
        MainActivity main = logIn("add@example.com", "secret1");
        UserListActivity list = userList(main);
        click(list, R.id.tool_bar_img);
        FillUserInfoActivity form = next(FillUserInfoActivity.class);
        type(form, R.id.edt_register_email, "Kid");
        tap(form, R.id.btn_privacy_agreement_next);
        // Saving a new member from the list closes both the form and the list, and it returns the
        // main screen to the measure tab.
        waitUntil(() -> form.isFinishing() && list.isFinishing());
        assertEquals(R.id.item1, ((BottomNavigationView) main.findViewById(R.id.home_bottom_bar)).getSelectedItemId());

        click(main, R.id.measure_user_nick);
        RecyclerView sheet = ShadowDialog.getLatestDialog().findViewById(R.id.rcy_measure_bt_sheet);
        // The last row of the member switcher is the add entry, not a member, so its position is
        // the item count minus one.
        assertTrue(row(sheet, sheet.getAdapter().getItemCount() - 1).performClick());
        FillUserInfoActivity form2 = next(FillUserInfoActivity.class);
        type(form2, R.id.edt_register_email, "Baby");
        tap(form2, R.id.btn_privacy_agreement_next);
        waitUntil(form2::isFinishing);

        AccountInfo ac = AccountHelper.loadAccount();
        assertEquals(3, GreenDaoManager.loadAccountUserList(ac.getUid()).size());
        // The member just added becomes the active one.
        assertEquals("Baby", GreenDaoManager.loadUser(ac.getUid(), ac.getActive_suid()).getNickname());
        assertEquals(3, server("add@example.com", "secret1").getUsers().size());
    }

    /** Job 3: the active member edited from the user list, with a new avatar picked, cropped and uploaded. */
    @Test
    public void editMemberWithAvatar() throws Exception {
        MainActivity main = logIn("edit@example.com", "secret1");
        UserListActivity list = userList(main);
        // Row 0 is the main member, and tapping its root view opens the same form in edit mode.
        assertTrue(row(list.findViewById(R.id.rcy_user), 0).findViewById(R.id.root_view).performClick());
        FillUserInfoActivity form = next(FillUserInfoActivity.class);
        type(form, R.id.edt_register_email, "Mum");
        tap(form, R.id.edt_data_height);
        // Index 138 on the middle wheel gives 168 cm, by the same minus-30 offset.
        pick(0, 168 - 30, 0);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(PermissionUtil.getPermissionAlbum());
        photo("new.jpg");
        tap(form, R.id.iv_user_avatar);
        int uploaded = uploads();
        choosePhotos(form, 0);
        waitUntil(() -> uploads() > uploaded);
        tap(form, R.id.btn_privacy_agreement_next);
        waitUntil(() -> form.isFinishing() && list.isFinishing());

        AccountInfo ac = AccountHelper.loadAccount();
        User me = GreenDaoManager.loadUser(ac.getUid(), ac.getMsuid());
        assertEquals("Mum 168", me.getNickname() + " " + me.getHeight());
        // The server file is found by the last path segment of the stored photo URL, and its
        // nonzero length shows that the cropped image was uploaded.
        File up = new File(AppServer.dataDir(), "uploads/" + me.getPhoto().substring(me.getPhoto().lastIndexOf('/') + 1));
        assertTrue(me.getPhoto(), up.length() > 0);
        User onServer = server("edit@example.com", "secret1").getUsers().get(0);
        assertEquals("Mum 168 " + me.getPhoto(), onServer.getNickname() + " " + onServer.getHeight() + " " + onServer.getPhoto());
    }

    /** Job 4: a family member is deleted from the list and on the server; the main member stays. */
    @Test
    public void deleteMember() throws Exception {
        MainActivity main = logIn("del@example.com", "secret1");
        // The member is created on the server and then inserted locally, so the list shows two
        // rows without the app's own add flow.
        GreenDaoManager.insertUser(addOnServer("Kid"));
        UserListActivity list = userList(main);
        RecyclerView rows = list.findViewById(R.id.rcy_user);
        assertEquals(2, rows.getAdapter().getItemCount());
        assertTrue(row(rows, 1).findViewById(R.id.btnDelete).performClick());
        waitUntil(() -> rows.getAdapter().getItemCount() == 1);
        AccountInfo ac = AccountHelper.loadAccount();
        assertEquals(1, GreenDaoManager.loadAccountUserList(ac.getUid()).size());
        // The server keeps deleted members and flags them, so only the rows with is_deleted of 0
        // are counted.
        assertEquals(1, server("del@example.com", "secret1").getUsers().stream().filter(u -> u.getIs_deleted() == 0).count());

        // Deleting the main member is refused with a toast, and the row count stays at one.
        assertTrue(row(rows, 0).findViewById(R.id.btnDelete).performClick());
        assertEquals(list.getString(R.string.warn_cant_delete_main_user), toast());
        assertEquals(1, rows.getAdapter().getItemCount());
        assertTrue(list.findViewById(R.id.back).performClick());
        assertTrue(list.isFinishing());
    }

    /**
     * Mine is selected first, and the looper is idled so its fragment is attached before the
     * account-manager entry is clicked.
     */
    private static UserListActivity userList(MainActivity main) {
        ((BottomNavigationView) main.findViewById(R.id.home_bottom_bar)).setSelectedItemId(R.id.item3);
        shadowOf(Looper.getMainLooper()).idle();
        click(main, R.id.dev_footer_root_ac_mgr);
        return next(UserListActivity.class);
    }

    /** A member added on the server and synced, as another phone of the account would add it. */
    private static User addOnServer(String name) {
        // The token that logIn saved in preferences authorises the call, and the user in the
        // response is what the caller inserts locally.
        return service().addsub(json(Map.of("token", SPUtils.getInstance().getString("token"), "nickname", name,
                "sex", 0, "birthday", "2015-03-01", "height", 120, "target_weight", 25, "people_type", 0, "photo", "")))
                .blockingFirst().getData().getUsers();
    }

    /** An account holds 24 members at most: both add buttons refuse a 25th. */
    @Test
    public void noMoreThan24Members() throws Exception {
        // The loop adds members 2 through 24, 23 in all, so with the main member the account is
        // full at 24.
        MainActivity main = logIn("full@example.com", "secret1");
        for (int i = 2; i <= 24; i++) {
            GreenDaoManager.insertUser(addOnServer("M" + i));
        }
        UserListActivity list = userList(main);
        click(list, R.id.tool_bar_img);
        assertEquals(list.getString(R.string.warn_24_users_tips), toast());
        list.finish();
        ((BottomNavigationView) main.findViewById(R.id.home_bottom_bar)).setSelectedItemId(R.id.item1);
        shadowOf(Looper.getMainLooper()).idle();
        // The toast from the list is cleared, so the next assertion can only pass on a toast from
        // the switcher.
        ShadowToast.reset();
        click(main, R.id.measure_user_nick);
        RecyclerView sheet = ShadowDialog.getLatestDialog().findViewById(R.id.rcy_measure_bt_sheet);
        // The sheet lists the 24 members and the add entry, which sits at position 24.
        assertEquals(25, sheet.getAdapter().getItemCount());
        assertTrue(row(sheet, 24).performClick());
        assertEquals(list.getString(R.string.warn_24_users_tips), toast());
        // Every started activity is drained and checked, so neither add button opened the profile
        // form behind the toast.
        for (Intent started; (started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; ) {
            assertFalse(String.valueOf(started.getComponent()).contains("FillUserInfo"));
        }
    }

    /** For lb and st accounts the target-weight picker stays in the account's unit after a height pick. */
    @Test
    public void targetWeightPickerKeepsAccountUnit() throws Exception {
        MainActivity main = logIn("unit@example.com", "secret1");
        // In st, 10 on the first wheel and 50 on the second show as 10:5.0, that is 10 × 14 + 5 =
        // 145 lb.
        String[] shown = {"150.5lb", "10:5.0 st:lb"};
        // The expected kilograms are the pounds divided by 2.2046226: 150.5 lb is about 68.27 kg
        // and 145 lb about 65.77 kg.
        float[] kg = {150.5f / 2.2046226f, 145 / 2.2046226f};
        int[][] wheels = {{150, 5, 0}, {10, 50}};
        int[] units = {R.id.unit_lb, R.id.unit_st};
        for (int i = 0; i < 2; i++) {
            // The unit is changed through settings first, and the save toast is awaited, so the
            // account holds it before the form opens.
            UnitSettingActivity unit = open(main, R.id.setting_unit, UnitSettingActivity.class);
            tap(unit, units[i]);
            waitUntil(() -> unit.getString(R.string.save_success).equals(toast()));
            unit.finish();
            UserListActivity list = userList(main);
            assertTrue(row(list.findViewById(R.id.rcy_user), 0).findViewById(R.id.root_view).performClick());
            System.err.println("UNITDBG before form " + AccountHelper.loadAccount());
            FillUserInfoActivity form = next(FillUserInfoActivity.class);
            System.err.println("UNITDBG form text " + ((TextView) form.findViewById(R.id.edt_target_weight)).getText());
            tap(form, R.id.edt_data_height);
            // The height is picked before the target on purpose, because that order is where the
            // picker must still stay in the account's unit.
            pick(0, 170 - 30, 0);
            tap(form, R.id.edt_target_weight);
            System.err.println("UNITDBG before target " + AccountHelper.loadAccount() + " " + ((TextView) form.findViewById(R.id.edt_target_weight)).getText());
            pick(wheels[i]);
            assertEquals(shown[i], ((TextView) form.findViewById(R.id.edt_target_weight)).getText().toString());
            tap(form, R.id.btn_privacy_agreement_next);
            waitUntil(form::isFinishing);
            AccountInfo ac = AccountHelper.loadAccount();
            // The target is stored in kilograms whatever unit the account shows, and a tolerance
            // of 0.01 absorbs the rounding of the conversion.
            assertEquals(kg[i], GreenDaoManager.loadUser(ac.getUid(), ac.getMsuid()).getTarget_weight(), 0.01);
        }
    }
}

/*
 * Exercises GreenDaoManager's static save and load helpers against a real SQLite database that
 * Robolectric provides. The @Before step forces the singleton to open the database of the current
 * test's application and drops its cached translations. Each test then writes rows through the
 * insert or save helpers, clears the DAO session, and reads them back through the load helpers.
 * The tests check overwrites, sort order, filtering by uid and suid, and the translation lookup in
 * ViewUtil.
 */
package com.jaldetra.surfaceprecision.dao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Application;

import com.blankj.utilcode.util.SPUtils;
import com.jaldetra.surfaceprecision.R;
import com.jaldetra.surfaceprecision.app.utils.ViewUtil;
import com.jaldetra.surfaceprecision.mvp.model.entity.AccountInfo;
import com.jaldetra.surfaceprecision.mvp.model.entity.BustInfo;
import com.jaldetra.surfaceprecision.mvp.model.entity.ElectrodeInfo;
import com.jaldetra.surfaceprecision.mvp.model.entity.TranslationInfo;
import com.jaldetra.surfaceprecision.mvp.model.entity.User;
import com.jaldetra.surfaceprecision.mvp.model.entity.WeightInfo;

import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * GreenDaoManager's own helpers on the hand-written greenDAO classes under Robolectric's SQLite.
 * Every read clears the session first, so the rows come back from the database, not from the
 * session's identity scope.
 */
@RunWith(RobolectricTestRunner.class)
public class GreenDaoManagerTest {
    private Application app;

    /**
     * The manager opens its database once per process; each test has a new application and data
     * directory, so the database is opened afresh for it.
     */
    @Before
    public void openDatabase() throws Exception {
        // Flipping isInited back to false makes init open the database in this test's data
        // directory rather than skip; nulling translationList keeps an earlier test's cached
        // translations out.
        app = RuntimeEnvironment.getApplication();
        GreenDaoManager manager = GreenDaoManager.getInstance();
        Field inited = GreenDaoManager.class.getDeclaredField("isInited");
        inited.setAccessible(true);
        inited.setBoolean(manager, false);
        Field translations = GreenDaoManager.class.getDeclaredField("translationList");
        translations.setAccessible(true);
        translations.set(manager, null);
        manager.init(app);
    }

    private static void clearSession() {
        GreenDaoManager.getInstance().getDaoSession().clear();
    }

    @Test
    public void accountAndMemberAreReadBack() {
        AccountInfo account = new AccountInfo();
        account.setUid(7L);
        account.setEmail("a@b.c");
        account.setWeight_unit(2);
        // Saving the same uid a second time must update that row, so active_suid 70 is what comes
        // back.
        GreenDaoManager.saveOrUpdateAccount(account);
        account.setActive_suid(70L);
        GreenDaoManager.saveOrUpdateAccount(account);

        User user = new User();
        user.setUid(7L);
        user.setSuid(70L);
        user.setNickname("Ann");
        user.setBirthday("1990-05-01");
        user.setHeight(165);
        user.setTarget_weight(58.5f);
        // insertUser's returned id is set on the user, so the following saveOrUpdateUser updates
        // that row instead of adding another.
        user.setId(GreenDaoManager.insertUser(user));
        user.setNickname("Anna");
        GreenDaoManager.saveOrUpdateUser(user);
        clearSession();

        AccountInfo loadedAccount = GreenDaoManager.loadAccountInfo(7);
        assertEquals(70L, (long) loadedAccount.getActive_suid());
        assertEquals(2, loadedAccount.getWeight_unit());
        List<User> users = GreenDaoManager.loadAccountUserList(7);
        // One row after an insert and an update shows that the update did not duplicate the
        // member.
        assertEquals(1, users.size());
        User loaded = GreenDaoManager.loadUser(7, 70);
        assertEquals("Anna", loaded.getNickname());
        assertEquals(165, loaded.getHeight());
        assertEquals(58.5f, loaded.getTarget_weight(), 0f);
        // An unknown suid under a known uid gives null, not an exception.
        assertNull(GreenDaoManager.loadUser(7, 71));
    }

    @Test
    public void measurementsAreReadBackNewestFirstAndReplacedByDataId() {
        GreenDaoManager.insertWeightData(weight("w1", 1700000000L, 70.2));
        GreenDaoManager.insertWeightData(weight("w2", 1700086400L, 69.8));
        // The same record as the server sends it again, without a local id
        GreenDaoManager.saveOrUpdateWeightInfo(weight("w1", 1700000000L, 70.4));
        // A reading with suid 0 belongs to no member; it must stay out of the member's list yet
        // count for the uid-wide query below.
        WeightInfo unclaimed = weight("w3", 1700090000L, 80.0);
        unclaimed.setSuid(0L);
        GreenDaoManager.insertWeightData(unclaimed);
        ElectrodeInfo ele = new ElectrodeInfo();
        ele.setData_id("e1");
        ele.setTorso_bfr(24.5);
        GreenDaoManager.insertElectrodeInfo(ele);
        clearSession();

        List<WeightInfo> all = GreenDaoManager.loadAllWeight(7, 70);
        // Only w1 and w2 belong to suid 70; w2 is one day later, so newest first puts it at index
        // 0, and its month string is filled on read although weight never sets it.
        assertEquals(2, all.size());
        assertEquals("w2", all.get(0).getData_id());
        assertEquals("11/2023", all.get(0).getMonth());
        // The re-sent w1 replaced the stored row instead of adding one, so its weight is the later
        // 70.4.
        assertEquals(70.4, GreenDaoManager.loadWeightByDataId("w1").getWeight_kg(), 1e-9);
        assertEquals(69.8, GreenDaoManager.loadCurrentUserLatelyWeightData(7, 70).getWeight_kg(), 1e-9);
        // One row for uid 7, consistent with the single reading stored with suid 0.
        assertEquals(1, GreenDaoManager.loadWeightDataNotCalm(7).size());
        assertEquals(24.5, GreenDaoManager.loadElectrodeInfo("e1").getTorso_bfr(), 1e-9);

        // Deletion goes by the local id that the load assigned, not by data_id.
        GreenDaoManager.delWeightData(all.get(0).getId());
        clearSession();
        assertEquals(1, GreenDaoManager.loadAllWeight(7, 70).size());
    }

    @Test
    public void girthsAreReadBackOldestFirst() {
        // Inserted newest first, so the ascending order of the read cannot come from insertion
        // order.
        GreenDaoManager.insertRulerData(bust("g2", 1700086400L, 8020));
        GreenDaoManager.insertRulerData(bust("g1", 1700000000L, 8150));
        clearSession();

        List<BustInfo> busts = GreenDaoManager.loadBusts(7, 70);
        assertEquals(2, busts.size());
        // g1 is the older girth and so comes first, while loadCurrentRulerData returns the newer
        // 8020.
        assertEquals(8150, busts.get(0).getWaistline());
        assertEquals(1, (int) busts.get(1).getSynchronize());
        assertEquals(8020, GreenDaoManager.loadCurrentRulerData(7, 70).getWaistline());
    }

    @Test
    public void downloadedTranslationReplacesTheStringResource() {
        // ViewUtil looks up translations for the language stored here, so the test sets it to en.
        SPUtils.getInstance().put("language", "en");
        GreenDaoManager.saveTranslation(Arrays.asList(translation("en", "weight", "Body weight"),
                translation("de", "weight", "Gewicht")));
        // A translation file downloaded again replaces its rows
        GreenDaoManager.saveTranslation(Arrays.asList(translation("en", "weight", "Weight")));
        // The lookup map is rebuilt from the rows now stored, so getTransText sees the second
        // save.
        GreenDaoManager.resetTransMap();

        // Only one English row remains, so the second save replaced the English rows.
        assertEquals(1, GreenDaoManager.loadTrans("en").size());
        assertEquals("Weight", ViewUtil.getTransText("weight", app, R.string.app_name));
        // Both a key with no row and an empty key fall back to the given string resource.
        assertEquals(app.getString(R.string.app_name), ViewUtil.getTransText("no_such_key", app, R.string.app_name));
        assertEquals(app.getString(R.string.app_name), ViewUtil.getTransText("", app, R.string.app_name));
    }

    /**
     * Every weight belongs to uid 7 and member 70 unless the caller changes the suid afterwards,
     * as the suid 0 case does.
     */
    private static WeightInfo weight(String dataId, long time, double kg) {
        WeightInfo info = new WeightInfo();
        info.setData_id(dataId);
        info.setUid(7L);
        info.setSuid(70L);
        info.setMeasured_time(time);
        info.setWeight_kg(kg);
        info.setWeight_lb(kg * 2.2046226);
        info.setBmr(25.1f);
        return info;
    }

    /**
     * Girths are stored with synchronize set to 1, which the read-back checks.
     */
    private static BustInfo bust(String dataId, long time, int waist) {
        BustInfo info = new BustInfo();
        info.setData_id(dataId);
        info.setUid(7L);
        info.setSuid(70L);
        info.setMeasured_time(time);
        info.setWaistline(waist);
        info.setSynchronize(1);
        return info;
    }

    private static TranslationInfo translation(String language, String key, String value) {
        TranslationInfo info = new TranslationInfo();
        info.setLanguage(language);
        info.setKey(key);
        info.setValue(value);
        return info;
    }
}

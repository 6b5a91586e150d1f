/*
 * Wraps one greenDAO session over the SQLite database "surface-db" and offers static helpers that
 * query, insert, replace and delete accounts, users, bindings, devices, products, weight and
 * body-composition records, ruler, height, balance and electrode data, period averages and
 * translations. init must run once with the Application before any helper is used, because every
 * helper reaches its table through getInstance().getDaoSession(). Most readers filter on the uid
 * and suid columns, drop rows whose metric is not above zero, and sort on Measured_time, which is
 * stored in seconds. The averaging code groups weight records into week, month and year buckets
 * keyed by strings and writes them as AvgInfo rows. Translation lookups are cached in a map on the
 * singleton after the first load.
 */
package com.jaldetra.surfaceprecision.dao;

import android.app.Application;

import com.blankj.utilcode.util.TimeUtils;
import com.jaldetra.surfaceprecision.app.utils.DataUtil;
import com.jaldetra.surfaceprecision.app.utils.DecimalUtil;
import com.jaldetra.surfaceprecision.app.utils.SpHelper;
import com.jaldetra.surfaceprecision.app.utils.TimeFormatUtil;
import com.jaldetra.surfaceprecision.calc.KoreaUtil;
import com.jaldetra.surfaceprecision.mvp.model.entity.AccountInfo;
import com.jaldetra.surfaceprecision.mvp.model.entity.AvgInfo;
import com.jaldetra.surfaceprecision.mvp.model.entity.Balance;
import com.jaldetra.surfaceprecision.mvp.model.entity.BindInfo;
import com.jaldetra.surfaceprecision.mvp.model.entity.BustInfo;
import com.jaldetra.surfaceprecision.mvp.model.entity.CompareInfo;
import com.jaldetra.surfaceprecision.mvp.model.entity.DeviceInfo;
import com.jaldetra.surfaceprecision.mvp.model.entity.ElectrodeInfo;
import com.jaldetra.surfaceprecision.mvp.model.entity.HeightInfo;
import com.jaldetra.surfaceprecision.mvp.model.entity.LanguageInfo;
import com.jaldetra.surfaceprecision.mvp.model.entity.ProductInfo;
import com.jaldetra.surfaceprecision.mvp.model.entity.TranslationInfo;
import com.jaldetra.surfaceprecision.mvp.model.entity.User;
import com.jaldetra.surfaceprecision.mvp.model.entity.UserSettingEntity;
import com.jaldetra.surfaceprecision.mvp.model.entity.WeightInfo;
import com.tencent.mars.xlog.Log;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.greenrobot.greendao.database.Database;

import timber.log.Timber;

/**
 * Process-wide holder of the database session; its instance state is only reached through
 * getInstance, and every static helper below reads and writes through that one session.
 */
public class GreenDaoManager {
    /**
     * Set once by init and null until then, so a helper called before init fails when it
     * dereferences the session.
     */
    private DaoSession daoSession;
    /**
     * Guards init so that a second call keeps the existing session instead of opening the database
     * again.
     */
    private boolean isInited;
    private ArrayList<LanguageInfo> languageList;

    /**
     * Private so that the nested holder class is the only place an instance is created.
     */
    private GreenDaoManager() {
    }

    /**
     * Holder idiom: the JVM loads this nested class, and so builds sInstance, on the first
     * getInstance call, and class initialisation runs only once even when several threads call
     * getInstance together.
     */
    private static final class GreenDaoManagerHolder {
        private static final GreenDaoManager sInstance = new GreenDaoManager();
    }

    public static GreenDaoManager getInstance() {
        return GreenDaoManagerHolder.sInstance;
    }

    /**
     * Opens "surface-db" through GreendaoUpgradeHelper with a null cursor factory, takes a
     * writable handle, and builds a DaoMaster and one DaoSession on it. Only the first call does
     * this work; later calls return at once, even when they pass a different Application.
     */
    public void init(Application application) {
        if (!isInited) {
            GreendaoUpgradeHelper openHelper = new GreendaoUpgradeHelper(application, "surface-db", null);
            Database db = openHelper.getWritableDb();
            DaoMaster daoMaster = new DaoMaster(db);
            daoSession = daoMaster.newSession();
            isInited = true;
        }
    }

    /**
     * Returns the shared session, or null when init has not run yet.
     */
    public DaoSession getDaoSession() {
        return daoSession;
    }



    /**
     * 根据uid suid查询用户
     *
     * @param uid
     * @param suid
     * @return
     */
    public static User loadUser(long uid, long suid) {
        Log.i("加载用户", uid + "---" + suid);
        // Matches on both uid and suid and returns the first row in query order, or null when
        // nothing matches. No sort is set, so if several rows share the pair, which one is
        // returned depends on storage order. The log lines record the pair, the row found, or the
        // empty result.
        List<User> users = GreenDaoManager.getInstance().getDaoSession()
                .getUserDao()
                .queryBuilder()
                .where(UserDao.Properties.Uid.eq(uid),
                        UserDao.Properties.Suid.eq(suid))
                .build()
                .list();
        if (users.size() > 0) {
            Log.i("加载用户", users.get(0).toString());
            return users.get(0);
        }
        Log.i("加载用户", "---结果0");
        return null;
    }


    /**
     * 删除所有用户
     */
    public static void delAllUser() {
        // Clears the User table for every account, not only the current one.
        GreenDaoManager.getInstance().getDaoSession()
                .getUserDao()
                .deleteAll();
    }

    /**
     * 加载UserSettingEntity
     *
     * @param uid
     * @return
     */
    public static List<UserSettingEntity> loadUsetting(long uid) {
        // All settings rows whose Uid column equals uid, newest Updated_at first; an unknown uid
        // gives an empty list.
        return GreenDaoManager.getInstance().getDaoSession()
                .getUserSettingEntityDao()
                .queryBuilder()
                .where(UserSettingEntityDao.Properties.Uid.eq(uid))
                .orderDesc(UserSettingEntityDao.Properties.Updated_at).build().list();
    }

    /**
     * 保存用户
     *
     * @param users
     */
    public static void saveOrUpdateUsers(List<User> users) {
        // insertOrReplaceInTx writes the whole list in one transaction, so a row whose primary key
        // already exists is overwritten rather than duplicated. The size call used for logging
        // runs first, so a null list throws before any write.
        Log.i("saveOrUpdateUsers", users.size() + " ");
        GreenDaoManager.getInstance().getDaoSession()
                .getUserDao()
                .insertOrReplaceInTx(users);
    }





    /**
     * 保存用户
     *
     * @param user
     */
    public static void saveOrUpdateUser(User user) {
        // toString runs first for the log line, so a null user throws before the write; an
        // existing primary key is replaced.
        Log.i("saveOrUpdateUser", user.toString());
        GreenDaoManager.getInstance().getDaoSession()
                .getUserDao()
                .insertOrReplace(user);
    }

    /**
     * 保存用户
     *
     * @param user
     */
    public static long insertUser(User user) {
        Log.i("insertUser", user.toString());
        // A plain insert, unlike saveOrUpdateUser: greenDAO's insert fails on a primary key that
        // already exists instead of replacing it. The returned value is the new row id.
        return GreenDaoManager.getInstance().getDaoSession()
                .getUserDao()
                .insert(user);
    }

    /**
     * 根据设备ID获取设备型号
     *
     * @param deviceID
     * @return
     */
    public static DeviceInfo loadDevcieByDeviceId(String deviceID) {
        // Matches the Device_id column and returns the first match or null. Compare
        // loadNewDevById, which matches the same string against the Id column instead.
        List<DeviceInfo> list = GreenDaoManager.getInstance().getDaoSession()
                .getDeviceInfoDao().queryBuilder().where(DeviceInfoDao.Properties.Device_id.eq(deviceID)).build().list();
        if (list != null && list.size() > 0) {
            return list.get(0);
        }
        return null;
    }

    /**
     * 根据设备型号获取该设备的具体设备信息
     *
     * @param deviceID
     * @return
     */
    public static DeviceInfo loadNewDevById(String deviceID) {
        // Same shape as loadDevcieByDeviceId but filtered on Id, so the argument must be the value
        // stored in that column; returns the first match or null.
        List<DeviceInfo> list = GreenDaoManager.getInstance().getDaoSession()
                .getDeviceInfoDao().queryBuilder().where(DeviceInfoDao.Properties.Id.eq(deviceID)).build().list();
        if (list != null && list.size() > 0) {
            return list.get(0);
        }
        return null;
    }

    /**
     * 根据ID获取产品
     *
     * @return 产品
     */
    public static ProductInfo loadProductByDeviceId(String deviceID) {
        // The argument is compared with the Id column of ProductInfo. unique() returns null when
        // no product has this Id and throws a DaoException when more than one does.
        ProductInfo info = GreenDaoManager.getInstance().getDaoSession()
                .getProductInfoDao().queryBuilder().where(ProductInfoDao.Properties.Id.eq(deviceID)).build().unique();
        return info;
    }

    /**
     * 根据账户名加载账户下的所有用户
     *
     * @param uid
     * @return
     */
    public static List<User> loadAccountUserList(long uid) {
        // Every User of the account uid, whatever the suid, in storage order; empty when there are
        // none.
        return GreenDaoManager.getInstance()
                .getDaoSession()
                .getUserDao()
                .queryBuilder()
                .where(UserDao.Properties.Uid.eq(uid))
                .build()
                .list();
    }

    /**
     * 加载当前账户的AccountInfo 用户名、token等信息
     *
     * @param uid
     * @return
     */
    public static AccountInfo loadAccountInfo(long uid) {
        // Looks up the single AccountInfo for uid. When nothing is found, detachAll empties the
        // DAO's identity scope so that the retry builds entities from the rows rather than from
        // cached objects, then the same query runs again. The result can still be null, and
        // unique() throws if several rows share the uid.
        AccountInfoDao dao = GreenDaoManager.getInstance()
                .getDaoSession()
                .getAccountInfoDao();
        AccountInfo info = dao
                .queryBuilder()
                .where(AccountInfoDao.Properties.Uid.eq(uid))
                .build()
                .unique();
        if (info == null) {
            dao.detachAll();
            info = GreenDaoManager.getInstance()
                    .getDaoSession()
                    .getAccountInfoDao()
                    .queryBuilder()
                    .where(AccountInfoDao.Properties.Uid.eq(uid))
                    .build()
                    .unique();
        }
        return info;
    }

    /**
     * 加载所有绑定的设备
     *
     * @param uid
     * @return
     */
    public static List<BindInfo> loadAccountBindDevices(long uid) {
        // Every binding of the account regardless of Type, unsorted.
        List<BindInfo> list = GreenDaoManager.getInstance()
                .getDaoSession()
                .getBindInfoDao()
                .queryBuilder()
                .where(BindInfoDao.Properties.Uid.eq(uid))
                .build().list();
        return list;
    }

    /**
     * 获取账户所有设备
     *
     * @param uid
     * @return
     */
    public static List<DeviceInfo> loadAccountDevices(long uid) {
        // Filters DeviceInfo on its own Uid column, unlike the BindInfo readers around it.
        return GreenDaoManager.getInstance()
                .getDaoSession()
                .getDeviceInfoDao()
                .queryBuilder()
                .where(DeviceInfoDao.Properties.Uid.eq(uid))
                .build().list();
    }

    /**
     * 加载软尺
     *
     * @param uid
     * @return
     */
    public static List<BindInfo> loadRulers(long uid) {
        // Only bindings whose Type equals 4. loadDevices returns the complementary set for the
        // same uid, so the two lists never share a row.
        return GreenDaoManager.getInstance()
                .getDaoSession()
                .getBindInfoDao()
                .queryBuilder()
                .where(BindInfoDao.Properties.Uid.eq(uid), BindInfoDao.Properties.Type.eq(4))
                .build().list();
    }

    /**
     * 获得账户下的所有秤（类型不是软尺的设备）
     *
     * @param uid
     * @return
     */
    public static List<BindInfo> loadDevices(long uid) {
        // Type notEq 4 selects every binding of the uid except those loadRulers returns. If a Type
        // column holds SQL NULL, neither comparison is true, so such a row appears in neither
        // list.
        return GreenDaoManager.getInstance()
                .getDaoSession()
                .getBindInfoDao()
                .queryBuilder()
                .where(BindInfoDao.Properties.Uid.eq(uid), BindInfoDao.Properties.Type.notEq(4))
                .build().list();
    }

    /**
     * 根据mac地址在设备列表中查询出设备
     *
     * @param macAddress
     * @return
     */
    public static List<BindInfo> loadDeviceByMac(long uid, String macAddress) {
        // Exact match on the Mac string within one account. A list comes back because nothing here
        // stops several bindings from sharing a MAC.
        return GreenDaoManager.getInstance()
                .getDaoSession()
                .getBindInfoDao().queryBuilder().where(
                        BindInfoDao.Properties.Uid.eq(uid),
                        BindInfoDao.Properties.Mac.eq(macAddress))
                .build().list();
    }

    /**
     * 根据Mac地址获取最后一条绑定数据
     *
     * @param macAddress
     * @return
     */
    public static BindInfo loadBindInfoByMac(String macAddress) {
        // Searches every account for the MAC and returns the last element of the result. No order
        // is given to the query, so "last" follows the database's own row order, not a time order;
        // null when nothing matches.
        List<BindInfo> list = GreenDaoManager.getInstance()
                .getDaoSession()
                .getBindInfoDao().queryBuilder().where(
                        BindInfoDao.Properties.Mac.eq(macAddress))
                .build().list();
        if (list != null && !list.isEmpty()) {
            return list.get(list.size() - 1);
        } else {
            return null;
        }
    }

    /**
     * 加载weight表中最近的几条数据
     *
     * @param uid
     * @param suid
     * @param limit
     * @return
     */
    public static List<WeightInfo> loadWeightData(long uid, long suid, int limit) {
        // Newest records of one user first, capped at limit, skipping rows whose Weight_kg is not
        // above zero. Example: limit 7 with ten qualifying rows returns the seven latest.
        List<WeightInfo> list = GreenDaoManager.getInstance()
                .getDaoSession()
                .getWeightInfoDao()
                .queryBuilder()
                .where(
                        WeightInfoDao.Properties.Uid.eq(uid),
                        WeightInfoDao.Properties.Suid.eq(suid),
                        WeightInfoDao.Properties.Weight_kg.gt(0)
                )
                .orderDesc(WeightInfoDao.Properties.Measured_time)
                .limit(limit)
                .build()
                .list();
        return list;
    }

    /**
     * 加载固定时间段内某个账户的体重数据
     *
     * @param uid
     * @return
     */
    public static List<WeightInfo> loadWeightBt107(long uid) {
        // A fixed Measured_time window given in seconds; between includes both ends. Covers every
        // suid of the account, keeps positive weights only, and applies no sort.
        List<WeightInfo> list = GreenDaoManager.getInstance()
                .getDaoSession()
                .getWeightInfoDao()
                .queryBuilder()
                .where(
                        WeightInfoDao.Properties.Uid.eq(uid),
                        WeightInfoDao.Properties.Measured_time.between(1545148800, 1547395200),
                        WeightInfoDao.Properties.Weight_kg.gt(0)
                )
                .build()
                .list();
        return list;
    }

    /**
     * 加载某个用户所有的体重
     *
     * @param uid
     * @return
     */
    public static List<WeightInfo> loadWeight(long uid) {
        // Every positive-weight record of the account across all suids, unsorted;
        // loadWeightDataByUid is the form sorted by time.
        List<WeightInfo> list = GreenDaoManager.getInstance()
                .getDaoSession()
                .getWeightInfoDao()
                .queryBuilder()
                .where(
                        WeightInfoDao.Properties.Uid.eq(uid),
                        WeightInfoDao.Properties.Weight_kg.gt(0)
                )
                .build()
                .list();
        return list;
    }


    /**
     * 加载weight表中最近的几条数据
     *
     * @param uid
     * @param suid
     * @param limit
     * @return
     */
    public static List<WeightInfo> loadCompareWeightData(long uid, long suid, int limit) {
        // Runs the same filter, order and row cap as loadWeightData.
        List<WeightInfo> list = GreenDaoManager.getInstance()
                .getDaoSession()
                .getWeightInfoDao()
                .queryBuilder()
                .where(
                        WeightInfoDao.Properties.Uid.eq(uid),
                        WeightInfoDao.Properties.Suid.eq(suid),
                        WeightInfoDao.Properties.Weight_kg.gt(0)
                )
                .orderDesc(WeightInfoDao.Properties.Measured_time)
                .limit(limit)
                .build()
                .list();
        return list;
    }

    /**
     * 加载Uid下的所有体重数据
     *
     * @param uid
     * @return
     */
    public static List<WeightInfo> loadWeightDataByUid(long uid) {
        // Like loadWeight, but ordered newest Measured_time first.
        List<WeightInfo> list = GreenDaoManager.getInstance()
                .getDaoSession()
                .getWeightInfoDao()
                .queryBuilder()
                .where(
                        WeightInfoDao.Properties.Uid.eq(uid),
                        WeightInfoDao.Properties.Weight_kg.gt(0)
                )
                .orderDesc(WeightInfoDao.Properties.Measured_time)
                .build()
                .list();
        return list;
    }

    /**
     * 加载当前选中对象的体重、水分数据等
     *
     * @param uid
     * @param suid
     * @param type
     * @param limit
     * @return
     */
    public static List<WeightInfo> loadCurrentData(long uid, long suid, int type, int limit) {
        // type picks the column that must be above zero: 4 Weight_kg, 5 Bmi, 6 Bfr, 7 Vwc, 8 Rosm,
        // 9 Bmr. Each case returns that user's newest limit rows by Measured_time. Any other type
        // leaves the switch and returns null rather than an empty list, so callers must check for
        // null.
        switch (type) {
            case 4:
                return GreenDaoManager.getInstance().getDaoSession().getWeightInfoDao()
                        .queryBuilder()
                        .where(WeightInfoDao.Properties.Uid.eq(uid), WeightInfoDao.Properties.Suid.eq(suid), WeightInfoDao.Properties.Weight_kg.gt(0))
                        .orderDesc(WeightInfoDao.Properties.Measured_time)
                        .limit(limit)
                        .build()
                        .list();
            case 5:
                return GreenDaoManager.getInstance().getDaoSession().getWeightInfoDao()
                        .queryBuilder()
                        .where(WeightInfoDao.Properties.Uid.eq(uid), WeightInfoDao.Properties.Suid.eq(suid), WeightInfoDao.Properties.Bmi.gt(0))
                        .orderDesc(WeightInfoDao.Properties.Measured_time)
                        .limit(limit)
                        .build()
                        .list();
            case 6:
                return GreenDaoManager.getInstance().getDaoSession().getWeightInfoDao()
                        .queryBuilder()
                        .where(WeightInfoDao.Properties.Uid.eq(uid), WeightInfoDao.Properties.Suid.eq(suid), WeightInfoDao.Properties.Bfr.gt(0))
                        .orderDesc(WeightInfoDao.Properties.Measured_time)
                        .limit(limit)
                        .build()
                        .list();

            case 7:
                return GreenDaoManager.getInstance().getDaoSession().getWeightInfoDao()
                        .queryBuilder()
                        .where(WeightInfoDao.Properties.Uid.eq(uid), WeightInfoDao.Properties.Suid.eq(suid), WeightInfoDao.Properties.Vwc.gt(0))
                        .orderDesc(WeightInfoDao.Properties.Measured_time)
                        .limit(limit)
                        .build()
                        .list();

            case 8:
                return GreenDaoManager.getInstance().getDaoSession().getWeightInfoDao()
                        .queryBuilder()
                        .where(WeightInfoDao.Properties.Uid.eq(uid), WeightInfoDao.Properties.Suid.eq(suid), WeightInfoDao.Properties.Rosm.gt(0))
                        .orderDesc(WeightInfoDao.Properties.Measured_time)
                        .limit(limit)
                        .build()
                        .list();

            case 9:
                return GreenDaoManager.getInstance().getDaoSession().getWeightInfoDao()
                        .queryBuilder()
                        .where(WeightInfoDao.Properties.Uid.eq(uid), WeightInfoDao.Properties.Suid.eq(suid), WeightInfoDao.Properties.Bmr.gt(0))
                        .orderDesc(WeightInfoDao.Properties.Measured_time)
                        .limit(limit)
                        .build()
                        .list();
        }
        // Reached only for a type outside 4 to 9.
        return null;
    }

    /**
     * 加载rosm数据
     *
     * @param uid
     * @param suid
     * @param limit
     * @return
     */
    public static List<WeightInfo> loadRosm(long uid, long suid, int limit) {
        // Rows whose stored Rosm is above zero, newest first. loadRom_Ko instead derives a rosm
        // value from Rom.
        List<WeightInfo> list = GreenDaoManager.getInstance()
                .getDaoSession()
                .getWeightInfoDao()
                .queryBuilder()
                .where(
                        WeightInfoDao.Properties.Uid.eq(uid),
                        WeightInfoDao.Properties.Suid.eq(suid),
                        WeightInfoDao.Properties.Rosm.gt(0)
                )
                .orderDesc(WeightInfoDao.Properties.Measured_time)
                .limit(limit)
                .build()
                .list();
        return list;
    }

    /**
     * 加载rom数据
     *
     * @param uid
     * @param suid
     * @param limit
     * @return
     */
    public static List<WeightInfo> loadRom(long uid, long suid, int limit) {
        // Filters on Rom rather than Rosm, newest first; loadRom_Ko builds its result from this
        // list.
        List<WeightInfo> list = GreenDaoManager.getInstance()
                .getDaoSession()
                .getWeightInfoDao()
                .queryBuilder()
                .where(
                        WeightInfoDao.Properties.Uid.eq(uid),
                        WeightInfoDao.Properties.Suid.eq(suid),
                        WeightInfoDao.Properties.Rom.gt(0)
                )
                .orderDesc(WeightInfoDao.Properties.Measured_time)
                .limit(limit)
                .build()
                .list();
        return list;
    }

    /**
     * 加载韩国版的BSR 可能是8电极
     *
     * @param uid
     * @param suid
     * @param limit
     * @param user
     * @return
     */
    public static List<WeightInfo> loadRom_Ko(long uid, long suid, int limit, User user) {
        // Starts from the newest limit rows with positive Rom, derives a rosm value for each one,
        // and returns them in the same order. The result list is created up front, so it is empty,
        // never null, when there are no rows.
        List<WeightInfo> list = loadRom(uid, suid, limit);
        ArrayList<WeightInfo> nList = new ArrayList<>();
        if (list != null) {
            for (WeightInfo weightInfo : list) {
                // isKo is decided for each record separately, from its own app version string, by
                // KoreaUtil.
                boolean isKo = KoreaUtil.translateAppVer(weightInfo.getApp_ver());
                // The setRosm calls below act on wc, the object DataUtil.cloneWt returns, and wc
                // is what goes into the result list.
                WeightInfo wc = DataUtil.cloneWt(weightInfo);
                // The electrode formula is used only when the record reports 8 electrodes and isKo
                // is true; every other record takes the proportional formula in the else branch.
                if (wc.getElectrode() == 8 && isKo) {
                    // Impedance values are looked up by the record's imp_data_id. A null id makes
                    // loadElectrodeInfo return null at once, which leads to the fallback formula.
                    ElectrodeInfo electrodeInfo = loadElectrodeInfo(wc.getImp_data_id());
                    if (electrodeInfo != null) {
                        // KoreaUtil combines four impedance values with bmi, weight, the user's
                        // height and sex, the app version and Rom. user is only dereferenced on
                        // this path, so a null user fails only when some record reaches it.
                        double rosm = KoreaUtil.get8eleBsrContain(electrodeInfo.getImp2(), electrodeInfo.getImp3(), electrodeInfo.getImp4(),
                                electrodeInfo.getImp5(), wc.getBmi(),
                                wc.getWeight_kg(), user.getHeight(), user.getSex(), wc.getApp_ver(), wc.getRom());
                        wc.setRosm(rosm);
                    } else {
                        // Fallback when no electrode row is found: Rom × weight / 100 × 0.577.
                        // Example: Rom 40 and 70 kg give 40 × 70 / 100 = 28, then 28 × 0.577 =
                        // 16.156.
                        double rosm = wc.getRom() * wc.getWeight_kg() / 100 * 0.577;
                        wc.setRosm(rosm);
                    }
                } else {
                    // The same proportional formula for records that are not 8-electrode or not
                    // flagged by KoreaUtil.
                    double rosm = wc.getRom() * wc.getWeight_kg() / 100 * 0.577;
                    wc.setRosm(rosm);
                }
                nList.add(wc);
            }
        }
        return nList;
    }


    /**
     * 加载某个时间段内某个用户所有的体重
     *
     * @param uid
     * @param suid
     * @return
     */
    public static List<WeightInfo> loadWeightDataTimeLimit(long uid, long suid, long timeMillSecond) {
        // timeMillSecond is in milliseconds while Measured_time is in seconds, so it is divided by
        // 1000 and the remainder dropped; gt makes the cutoff exclusive. Example: 90500 ms becomes
        // 90, so a row at second 90 is left out and one at 91 is kept. Results run oldest first.
        List<WeightInfo> list = GreenDaoManager.getInstance()
                .getDaoSession()
                .getWeightInfoDao()
                .queryBuilder()
                .where(
                        WeightInfoDao.Properties.Uid.eq(uid),
                        WeightInfoDao.Properties.Suid.eq(suid),
                        WeightInfoDao.Properties.Measured_time.gt(timeMillSecond / 1000),
                        WeightInfoDao.Properties.Weight_kg.gt(0)
                )
                .orderAsc(WeightInfoDao.Properties.Measured_time)
                .build()
                .list();
        return list;
    }

    /**
     * 加载未同步到云端的数据
     *
     * @param uid
     * @param suid
     * @return
     */
    public static List<WeightInfo> loadWeightDataNotSyn(long uid, long suid) {
        // Selects rows whose Synchronize column equals 1; any other value, including null, is left
        // out. No weight filter applies here, so zero-weight rows are included.
        List<WeightInfo> list = GreenDaoManager.getInstance()
                .getDaoSession()
                .getWeightInfoDao()
                .queryBuilder()
                .where(
                        WeightInfoDao.Properties.Uid.eq(uid),
                        WeightInfoDao.Properties.Suid.eq(suid),
                        WeightInfoDao.Properties.Synchronize.eq(1)
                )
                .build()
                .list();
        return list;
    }

    /**
     * 加载软尺未同步到云端的数据
     *
     * @param uid
     * @param suid
     * @return
     */
    public static List<BustInfo> loadRulerDataNotSyn(long uid, long suid) {
        // The same Synchronize equals 1 selection as loadWeightDataNotSyn, applied to BustInfo
        // rows of one user.
        List<BustInfo> list = GreenDaoManager.getInstance()
                .getDaoSession()
                .getBustInfoDao()
                .queryBuilder()
                .where(
                        BustInfoDao.Properties.Uid.eq(uid),
                        BustInfoDao.Properties.Suid.eq(suid),
                        BustInfoDao.Properties.Synchronize.eq(1)
                )
                .build()
                .list();
        return list;
    }

    /**
     * 加载bmi表中最近的几条数据
     *
     * @param uid
     * @param suid
     * @param limit
     * @return
     */
    public static List<WeightInfo> loadBmiData(long uid, long suid, int limit) {
        // Newest limit rows with a positive Bmi, whatever the weight column holds.
        List<WeightInfo> list = GreenDaoManager.getInstance()
                .getDaoSession()
                .getWeightInfoDao()
                .queryBuilder()
                .where(
                        WeightInfoDao.Properties.Uid.eq(uid),
                        WeightInfoDao.Properties.Suid.eq(suid),
                        WeightInfoDao.Properties.Bmi.gt(0)
                )
                .orderDesc(WeightInfoDao.Properties.Measured_time)
                .limit(limit)
                .build()
                .list();
        return list;
    }

    /**
     * 加载bmi
     *
     * @param uid
     * @param suid
     * @param limit
     * @return
     */
    public static List<WeightInfo> loadCompareBmi(long uid, long suid, int limit) {
        // No Bmi filter: the newest limit rows come back even when their Bmi is zero, so callers
        // have to skip empty values themselves.
        List<WeightInfo> list = GreenDaoManager.getInstance()
                .getDaoSession()
                .getWeightInfoDao()
                .queryBuilder()
                .where(
                        WeightInfoDao.Properties.Uid.eq(uid),
                        WeightInfoDao.Properties.Suid.eq(suid)
                )
                .orderDesc(WeightInfoDao.Properties.Measured_time)
                .limit(limit)
                .build()
                .list();
        return list;
    }


    /**
     * 加载某个时间段内某个用户所有的BMI
     *
     * @param uid
     * @param suid
     * @return
     */
    public static List<WeightInfo> loadBmiDataLimit(long uid, long suid, long timeMillSecond) {
        // The seconds cutoff is derived from milliseconds as in loadWeightDataTimeLimit, but the
        // list is sorted newest first.
        List<WeightInfo> list = GreenDaoManager.getInstance()
                .getDaoSession()
                .getWeightInfoDao()
                .queryBuilder()
                .where(
                        WeightInfoDao.Properties.Uid.eq(uid),
                        WeightInfoDao.Properties.Suid.eq(suid),
                        WeightInfoDao.Properties.Measured_time.gt(timeMillSecond / 1000),
                        WeightInfoDao.Properties.Bmi.gt(0)
                )
                .orderDesc(WeightInfoDao.Properties.Measured_time)
                .build()
                .list();
        return list;
    }

    /**
     * 加载bfr表中最近的几条数据
     *
     * @param uid
     * @param suid
     * @param limit
     * @return
     */
    public static List<WeightInfo> loadBfrData(long uid, long suid, int limit) {
        // Newest limit rows with a positive Bfr.
        List<WeightInfo> list = GreenDaoManager.getInstance()
                .getDaoSession()
                .getWeightInfoDao()
                .queryBuilder()
                .where(
                        WeightInfoDao.Properties.Uid.eq(uid),
                        WeightInfoDao.Properties.Suid.eq(suid),
                        WeightInfoDao.Properties.Bfr.gt(0)
                )
                .orderDesc(WeightInfoDao.Properties.Measured_time)
                .limit(limit)
                .build()
                .list();
        return list;
    }

    /**
     * 加载bfr
     *
     * @param uid
     * @param suid
     * @param limit
     * @return
     */
    public static List<WeightInfo> loadCompareBfrData(long uid, long suid, int limit) {
        // Like loadCompareBmi, no Bfr filter is applied, so rows with zero Bfr can appear.
        List<WeightInfo> list = GreenDaoManager.getInstance()
                .getDaoSession()
                .getWeightInfoDao()
                .queryBuilder()
                .where(
                        WeightInfoDao.Properties.Uid.eq(uid),
                        WeightInfoDao.Properties.Suid.eq(suid)
                )
                .orderDesc(WeightInfoDao.Properties.Measured_time)
                .limit(limit)
                .build()
                .list();
        return list;
    }

    /**
     * 加载某个时间段内某个用户所有的BFR
     *
     * @param uid
     * @param suid
     * @return
     */
    public static List<WeightInfo> loadBfrDataLimit(long uid, long suid, long timeMillSecond) {
        // Cutoff converted from milliseconds to seconds and exclusive; only positive Bfr rows,
        // newest first.
        List<WeightInfo> list = GreenDaoManager.getInstance()
                .getDaoSession()
                .getWeightInfoDao()
                .queryBuilder()
                .where(
                        WeightInfoDao.Properties.Uid.eq(uid),
                        WeightInfoDao.Properties.Suid.eq(suid),
                        WeightInfoDao.Properties.Measured_time.gt(timeMillSecond / 1000),
                        WeightInfoDao.Properties.Bfr.gt(0)
                )
                .orderDesc(WeightInfoDao.Properties.Measured_time)
                .build()
                .list();
        return list;
    }

    /**
     * 加载VWC表中最近的几条数据
     *
     * @param uid
     * @param suid
     * @param limit
     * @return
     */
    public static List<WeightInfo> loadVwcData(long uid, long suid, int limit) {
        // Newest limit rows with a positive Vwc.
        List<WeightInfo> list = GreenDaoManager.getInstance()
                .getDaoSession()
                .getWeightInfoDao()
                .queryBuilder()
                .where(
                        WeightInfoDao.Properties.Uid.eq(uid),
                        WeightInfoDao.Properties.Suid.eq(suid),
                        WeightInfoDao.Properties.Vwc.gt(0)
                )
                .orderDesc(WeightInfoDao.Properties.Measured_time)
                .limit(limit)
                .build()
                .list();
        return list;
    }


    /**
     * 加载某个时间段内某个用户所有的VWC
     *
     * @param uid
     * @param suid
     * @return
     */
    public static List<WeightInfo> loadVwcDataLimit(long uid, long suid, long timeMillSecond) {
        // Sorted oldest first, like loadWeightDataTimeLimit and unlike the Bmi and Bfr variants.
        List<WeightInfo> list = GreenDaoManager.getInstance()
                .getDaoSession()
                .getWeightInfoDao()
                .queryBuilder()
                .where(
                        WeightInfoDao.Properties.Uid.eq(uid),
                        WeightInfoDao.Properties.Suid.eq(suid),
                        WeightInfoDao.Properties.Measured_time.gt(timeMillSecond / 1000),
                        WeightInfoDao.Properties.Vwc.gt(0)
                )
                .orderAsc(WeightInfoDao.Properties.Measured_time)
                .build()
                .list();
        return list;
    }

    /**
     * 加载Bm表中的所有数据
     *
     * @param uid
     * @param suid
     * @param limit
     * @return
     */
    public static List<WeightInfo> loadBmData(long uid, long suid, int limit) {
        // Returns every positive-Bm row of the user, oldest first, with no row cap applied in the
        // query.
        List<WeightInfo> list = GreenDaoManager.getInstance()
                .getDaoSession()
                .getWeightInfoDao()
                .queryBuilder()
                .where(
                        WeightInfoDao.Properties.Uid.eq(uid),
                        WeightInfoDao.Properties.Suid.eq(suid),
                        WeightInfoDao.Properties.Bm.gt(0)
                )
                .orderAsc(WeightInfoDao.Properties.Measured_time)
                .build()
                .list();
        return list;
    }

    /**
     * 加载某个时间段内某个用户所有的Bm
     *
     * @param uid
     * @param suid
     * @return
     */
    public static List<WeightInfo> loadBmDataLimit(long uid, long suid, long timeMillSecond) {
        // Cutoff converted to seconds and exclusive; positive Bm only, oldest first.
        List<WeightInfo> list = GreenDaoManager.getInstance()
                .getDaoSession()
                .getWeightInfoDao()
                .queryBuilder()
                .where(
                        WeightInfoDao.Properties.Uid.eq(uid),
                        WeightInfoDao.Properties.Suid.eq(suid),
                        WeightInfoDao.Properties.Measured_time.gt(timeMillSecond / 1000),
                        WeightInfoDao.Properties.Bm.gt(0)
                )
                .orderAsc(WeightInfoDao.Properties.Measured_time)
                .build()
                .list();
        return list;
    }

    /**
     * 加载BMR表中最近的几条数据
     *
     * @param uid
     * @param suid
     * @param limit
     * @return
     */
    public static List<WeightInfo> loadBmr(long uid, long suid, int limit) {
        // Newest limit rows with a positive Bmr.
        List<WeightInfo> list = GreenDaoManager.getInstance()
                .getDaoSession()
                .getWeightInfoDao()
                .queryBuilder()
                .where(
                        WeightInfoDao.Properties.Uid.eq(uid),
                        WeightInfoDao.Properties.Suid.eq(suid),
                        WeightInfoDao.Properties.Bmr.gt(0)
                )
                .orderDesc(WeightInfoDao.Properties.Measured_time)
                .limit(limit)
                .build()
                .list();
        return list;
    }

    /**
     * 加载某个时间段内某个用户所有的BMR
     *
     * @param uid
     * @param suid
     * @return
     */
    public static List<WeightInfo> loadBmrLimit(long uid, long suid, long timeMillSecond) {
        // Cutoff converted to seconds and exclusive; positive Bmr only, newest first.
        List<WeightInfo> list = GreenDaoManager.getInstance()
                .getDaoSession()
                .getWeightInfoDao()
                .queryBuilder()
                .where(
                        WeightInfoDao.Properties.Uid.eq(uid),
                        WeightInfoDao.Properties.Suid.eq(suid),
                        WeightInfoDao.Properties.Measured_time.gt(timeMillSecond / 1000),
                        WeightInfoDao.Properties.Bmr.gt(0)
                )
                .orderDesc(WeightInfoDao.Properties.Measured_time)
                .build()
                .list();
        return list;
    }


    /**
     * 加载体重最大的一条weight数据
     */
    public static WeightInfo loadMaxWeight(long uid, long suid, int day) {
        // Sorts the user's positive-weight rows by Weight_kg, largest first, and returns element
        // 0, or null when there are none. Ties keep whichever row the database lists first. The
        // whole list is loaded to read that one row.
        List<WeightInfo> list = GreenDaoManager.getInstance()
                .getDaoSession()
                .getWeightInfoDao()
                .queryBuilder()
                .where(
                        WeightInfoDao.Properties.Uid.eq(uid),
                        WeightInfoDao.Properties.Suid.eq(suid),
                        WeightInfoDao.Properties.Weight_kg.gt(0)
                )
                .orderDesc(WeightInfoDao.Properties.Weight_kg)
                .build()
                .list();
        if (list != null && list.size() > 0) {
            return list.get(0);
        }
        return null;
    }

    /**
     * 加载体重最小的一条weight数据
     */
    public static WeightInfo loadMinWeight(long uid, long suid) {
        // Ascending Weight_kg sort, so element 0 is the lightest positive record; null when none
        // exist.
        List<WeightInfo> list = GreenDaoManager.getInstance()
                .getDaoSession()
                .getWeightInfoDao()
                .queryBuilder()
                .where(
                        WeightInfoDao.Properties.Uid.eq(uid),
                        WeightInfoDao.Properties.Suid.eq(suid),
                        WeightInfoDao.Properties.Weight_kg.gt(0)
                )
                .orderAsc(WeightInfoDao.Properties.Weight_kg)
                .build()
                .list();
        if (list != null && list.size() > 0) {
            return list.get(0);
        }
        return null;
    }

    /**
     * 加载BMI最大的一条weight数据
     */
    public static WeightInfo loadMaxBmi(long uid, long suid, int day) {
        // Descending Bmi sort over positive values; element 0 is the highest, null when none.
        List<WeightInfo> list = GreenDaoManager.getInstance()
                .getDaoSession()
                .getWeightInfoDao()
                .queryBuilder()
                .where(
                        WeightInfoDao.Properties.Uid.eq(uid),
                        WeightInfoDao.Properties.Suid.eq(suid),
                        WeightInfoDao.Properties.Bmi.gt(0)
                )
                .orderDesc(WeightInfoDao.Properties.Bmi)
                .build()
                .list();
        if (list != null && list.size() > 0) {
            return list.get(0);
        }
        return null;
    }

    /**
     * 加载BMI最小的一条weight数据
     */
    public static WeightInfo loadMinBmi(long uid, long suid) {
        // Ascending Bmi sort over positive values; element 0 is the lowest, null when none.
        List<WeightInfo> list = GreenDaoManager.getInstance()
                .getDaoSession()
                .getWeightInfoDao()
                .queryBuilder()
                .where(
                        WeightInfoDao.Properties.Uid.eq(uid),
                        WeightInfoDao.Properties.Suid.eq(suid),
                        WeightInfoDao.Properties.Bmi.gt(0)
                )
                .orderAsc(WeightInfoDao.Properties.Bmi)
                .build()
                .list();
        if (list != null && list.size() > 0) {
            return list.get(0);
        }
        return null;
    }


    /**
     * 加载BFR最大的一条weight数据
     */
    public static WeightInfo loadMaxBfr(long uid, long suid, int day) {
        // Descending Bfr sort over positive values; element 0 is the highest, null when none.
        List<WeightInfo> list = GreenDaoManager.getInstance()
                .getDaoSession()
                .getWeightInfoDao()
                .queryBuilder()
                .where(
                        WeightInfoDao.Properties.Uid.eq(uid),
                        WeightInfoDao.Properties.Suid.eq(suid),
                        WeightInfoDao.Properties.Bfr.gt(0)
                )
                .orderDesc(WeightInfoDao.Properties.Bfr)
                .build()
                .list();
        if (list != null && list.size() > 0) {
            return list.get(0);
        }
        return null;
    }

    /**
     * 加载BFR最小的一条weight数据
     */
    public static WeightInfo loadMinBfr(long uid, long suid) {
        // Ascending Bfr sort over positive values; element 0 is the lowest, null when none.
        List<WeightInfo> list = GreenDaoManager.getInstance()
                .getDaoSession()
                .getWeightInfoDao()
                .queryBuilder()
                .where(
                        WeightInfoDao.Properties.Uid.eq(uid),
                        WeightInfoDao.Properties.Suid.eq(suid),
                        WeightInfoDao.Properties.Bfr.gt(0)
                )
                .orderAsc(WeightInfoDao.Properties.Bfr)
                .build()
                .list();
        if (list != null && list.size() > 0) {
            return list.get(0);
        }
        return null;
    }

    /**
     * 加载VWC最大的一条weight数据
     */
    public static WeightInfo loadMaxVwc(long uid, long suid, int day) {
        // Descending Vwc sort over positive values; element 0 is the highest, null when none.
        List<WeightInfo> list = GreenDaoManager.getInstance()
                .getDaoSession()
                .getWeightInfoDao()
                .queryBuilder()
                .where(
                        WeightInfoDao.Properties.Uid.eq(uid),
                        WeightInfoDao.Properties.Suid.eq(suid),
                        WeightInfoDao.Properties.Vwc.gt(0)
                )
                .orderDesc(WeightInfoDao.Properties.Vwc)
                .build()
                .list();
        if (list != null && list.size() > 0) {
            return list.get(0);
        }
        return null;
    }

    /**
     * 加载VWC最小的一条weight数据
     */
    public static WeightInfo loadMinVwc(long uid, long suid) {
        // Ascending Vwc sort over positive values; element 0 is the lowest, null when none.
        List<WeightInfo> list = GreenDaoManager.getInstance()
                .getDaoSession()
                .getWeightInfoDao()
                .queryBuilder()
                .where(
                        WeightInfoDao.Properties.Uid.eq(uid),
                        WeightInfoDao.Properties.Suid.eq(suid),
                        WeightInfoDao.Properties.Vwc.gt(0)
                )
                .orderAsc(WeightInfoDao.Properties.Vwc)
                .build()
                .list();
        if (list != null && list.size() > 0) {
            return list.get(0);
        }
        return null;
    }

    /**
     * 在限定条数内加载BMR最小的一条weight数据
     */
    public static WeightInfo loadMinBmr(long uid, long suid, int day) {
        // The limit applies after the ascending Bmr sort, so element 0 is still the smallest
        // positive Bmr of the user for any day of at least 1; day only caps how many rows are
        // loaded.
        List<WeightInfo> list = GreenDaoManager.getInstance()
                .getDaoSession()
                .getWeightInfoDao()
                .queryBuilder()
                .where(
                        WeightInfoDao.Properties.Uid.eq(uid),
                        WeightInfoDao.Properties.Suid.eq(suid),
                        WeightInfoDao.Properties.Bmr.gt(0)
                )
                .orderAsc(WeightInfoDao.Properties.Bmr)
                .limit(day)
                .build()
                .list();
        if (list != null && list.size() > 0) {
            return list.get(0);
        }
        return null;
    }

    /**
     * 计算骨骼肌量最大值
     *
     * @param uid
     * @param suid
     * @return
     */
    public static WeightInfo loadMaxRosm(long uid, long suid) {
        // Descending Rosm sort over positive values; element 0 is the largest stored Rosm, null
        // when none.
        List<WeightInfo> list = GreenDaoManager.getInstance()
                .getDaoSession()
                .getWeightInfoDao()
                .queryBuilder()
                .where(
                        WeightInfoDao.Properties.Uid.eq(uid),
                        WeightInfoDao.Properties.Suid.eq(suid),
                        WeightInfoDao.Properties.Rosm.gt(0)
                )
                .orderDesc(WeightInfoDao.Properties.Rosm)
                .build()
                .list();
        if (list != null && list.size() > 0) {
            return list.get(0);
        }
        return null;
    }

    /**
     * 计算骨骼肌量最小值
     *
     * @param uid
     * @param suid
     * @return
     */
    public static WeightInfo loadMinRosm(long uid, long suid) {
        // Ascending Rosm sort over positive values; element 0 is the smallest stored Rosm, null
        // when none.
        List<WeightInfo> list = GreenDaoManager.getInstance()
                .getDaoSession()
                .getWeightInfoDao()
                .queryBuilder()
                .where(
                        WeightInfoDao.Properties.Uid.eq(uid),
                        WeightInfoDao.Properties.Suid.eq(suid),
                        WeightInfoDao.Properties.Rosm.gt(0)
                )
                .orderAsc(WeightInfoDao.Properties.Rosm)
                .build()
                .list();
        if (list != null && list.size() > 0) {
            return list.get(0);
        }
        return null;
    }


    /**
     * 加载BMR最大的一条weight数据
     */
    public static WeightInfo loadMaxBmr(long uid, long suid, int day) {
        // Descending Bmr sort over positive values, loading every row; element 0 is the highest,
        // null when none.
        List<WeightInfo> list = GreenDaoManager.getInstance()
                .getDaoSession()
                .getWeightInfoDao()
                .queryBuilder()
                .where(
                        WeightInfoDao.Properties.Uid.eq(uid),
                        WeightInfoDao.Properties.Suid.eq(suid),
                        WeightInfoDao.Properties.Bmr.gt(0)
                )
                .orderDesc(WeightInfoDao.Properties.Bmr)
                .build()
                .list();
        if (list != null && list.size() > 0) {
            return list.get(0);
        }
        return null;
    }

    /**
     * 加载BMR最小的一条weight数据
     */
    public static WeightInfo loadMinBmr(long uid, long suid) {
        // Ascending Bmr sort over every positive row, with no cap, unlike the three-argument
        // overload.
        List<WeightInfo> list = GreenDaoManager.getInstance()
                .getDaoSession()
                .getWeightInfoDao()
                .queryBuilder()
                .where(
                        WeightInfoDao.Properties.Uid.eq(uid),
                        WeightInfoDao.Properties.Suid.eq(suid),
                        WeightInfoDao.Properties.Bmr.gt(0)
                )
                .orderAsc(WeightInfoDao.Properties.Bmr)
                .build()
                .list();
        if (list != null && list.size() > 0) {
            return list.get(0);
        }
        return null;
    }


    /**
     * 加载时间最近的一条weight数据
     */
    public static WeightInfo loadCurrentUserLatelyWeightData(long uid, long suid) {
        // Loads only the newest positive-weight row. Its weight is rounded with
        // DecimalUtil.formatDouble2 and written back onto that same entity before it is returned.
        // With no rows an empty WeightInfo comes back instead of null, so callers see its default
        // field values.
        List<WeightInfo> list = GreenDaoManager.getInstance()
                .getDaoSession()
                .getWeightInfoDao()
                .queryBuilder()
                .where(
                        WeightInfoDao.Properties.Uid.eq(uid),
                        WeightInfoDao.Properties.Suid.eq(suid),
                        WeightInfoDao.Properties.Weight_kg.gt(0)
                )
                .orderDesc(WeightInfoDao.Properties.Measured_time)
                .limit(1)
                .build()
                .list();
        if (list != null && list.size() > 0) {
            list.get(0).setWeight_kg(DecimalUtil.formatDouble2(list.get(0).getWeight_kg()));
            return list.get(0);
        }
        return new WeightInfo();
    }

    /**
     * 加载时间最近的一条软尺数据
     */
    public static BustInfo loadCurrentRulerData(long uid, long suid) {
        // limit(1) keeps unique() from ever seeing more than one row; the newest BustInfo with a
        // positive Measured_time is returned, or null when the user has none.
        return GreenDaoManager.getInstance().getDaoSession().getBustInfoDao().queryBuilder().where(
                BustInfoDao.Properties.Uid.eq(uid),
                BustInfoDao.Properties.Suid.eq(suid),
                BustInfoDao.Properties.Measured_time.gt(0)
        ).orderDesc(BustInfoDao.Properties.Measured_time).limit(1).build().unique();
    }

    /**
     * 加载当前用户的第一条胸围数据
     *
     * @param uid
     * @param suid
     * @return
     */
    public static BustInfo loadCurrentUserLatelyBustData(long uid, long suid) {
        // No order is set, so element 0 is whatever row the database lists first for this user
        // rather than the newest; null when there are none.
        List<BustInfo> list = GreenDaoManager.getInstance()
                .getDaoSession()
                .getBustInfoDao()
                .queryBuilder()
                .where(
                        BustInfoDao.Properties.Uid.eq(uid),
                        BustInfoDao.Properties.Suid.eq(suid)
                )
                .build()
                .list();
        if (list != null && list.size() > 0) {
            return list.get(0);
        }
        return null;
    }

    /**
     * 根据时间查询指定月份的体重数据
     */
    public static List<WeightInfo> loadMonthWeightData(long uid, long suid, int year, int month) {
        // Builds the month bounds as text and converts them to seconds. Example: year Y and month
        // 3 give "Y-3-01 00:00:00" and "Y-3-L 23:59:59", where L is the last day from
        // TimeFormatUtil; each is parsed by TimeUtils.string2Millis and divided by 1000.
        long start_time = TimeUtils.string2Millis(year + "-" + month + "-01 00:00:00") / 1000;
        long end_time = TimeUtils.string2Millis(year + "-" + month + "-" + TimeFormatUtil.getLastDayOfMonth(year, month) + " 23:59:59") / 1000;
        // between includes both ends, so a record at the first or the last second of the month is
        // kept; positive weights only, newest first.
        List<WeightInfo> list = GreenDaoManager.getInstance()
                .getDaoSession()
                .getWeightInfoDao()
                .queryBuilder()
                .where(
                        WeightInfoDao.Properties.Uid.eq(uid),
                        WeightInfoDao.Properties.Suid.eq(suid),
                        WeightInfoDao.Properties.Weight_kg.gt(0),
                        WeightInfoDao.Properties.Measured_time.between(start_time, end_time)
                )
                .orderDesc(WeightInfoDao.Properties.Measured_time)
                .build()
                .list();
        // Returns an empty list instead of null if the query gives null.
        if (list != null) {
            return list;
        }
        return new ArrayList<>();
    }

    /**
     * 根据时间查询指定月份的胸围数据
     */
    public static List<BustInfo> loadMonthBustData(long uid, long suid, int year, int month) {
        // The same month bounds as loadMonthWeightData, but with no metric filter: every bust row
        // in the range comes back, newest first.
        long start_time = TimeUtils.string2Millis(year + "-" + month + "-01 00:00:00") / 1000;
        long end_time = TimeUtils.string2Millis(year + "-" + month + "-" + TimeFormatUtil.getLastDayOfMonth(year, month) + " 23:59:59") / 1000;
        List<BustInfo> list = GreenDaoManager.getInstance()
                .getDaoSession()
                .getBustInfoDao()
                .queryBuilder()
                .where(
                        BustInfoDao.Properties.Uid.eq(uid),
                        BustInfoDao.Properties.Suid.eq(suid),
                        BustInfoDao.Properties.Measured_time.between(start_time, end_time)
                )
                .orderDesc(BustInfoDao.Properties.Measured_time)
                .build()
                .list();
        if (list != null) {
            return list;
        }
        return new ArrayList<>();
    }

    /**
     * 根据时间查询指定日期的体重数据
     */
    public static List<WeightInfo> loadDayWeightData(long uid, long suid, int year, int month, int day) {
        // The bounds cover one day from 00:00:00 to 23:59:59, converted to seconds and both
        // inclusive; day and month are placed in the string without zero padding.
        long start_time = TimeUtils.string2Millis(year + "-" + month + "-" + day + " 00:00:00") / 1000;
        long end_time = TimeUtils.string2Millis(year + "-" + month + "-" + day + " 23:59:59") / 1000;
        List<WeightInfo> list = GreenDaoManager.getInstance()
                .getDaoSession()
                .getWeightInfoDao()
                .queryBuilder()
                .where(
                        WeightInfoDao.Properties.Uid.eq(uid),
                        WeightInfoDao.Properties.Suid.eq(suid),
                        WeightInfoDao.Properties.Weight_kg.gt(0),
                        WeightInfoDao.Properties.Measured_time.between(start_time, end_time)
                )
                .orderDesc(WeightInfoDao.Properties.Measured_time)
                .build()
                .list();
        if (list != null) {
            return list;
        }
        return new ArrayList<>();
    }


    /**
     * 根据时间查询指定日期的胸围数据
     */
    public static List<BustInfo> loadDayBustData(long uid, long suid, int year, int month, int day) {
        // The same day bounds as loadDayWeightData applied to bust rows, with no metric filter,
        // newest first.
        long start_time = TimeUtils.string2Millis(year + "-" + month + "-" + day + " 00:00:00") / 1000;
        long end_time = TimeUtils.string2Millis(year + "-" + month + "-" + day + " 23:59:59") / 1000;
        List<BustInfo> list = GreenDaoManager.getInstance()
                .getDaoSession()
                .getBustInfoDao()
                .queryBuilder()
                .where(
                        BustInfoDao.Properties.Uid.eq(uid),
                        BustInfoDao.Properties.Suid.eq(suid),
                        BustInfoDao.Properties.Measured_time.between(start_time, end_time)
                )
                .orderDesc(BustInfoDao.Properties.Measured_time)
                .build()
                .list();
        if (list != null) {
            return list;
        }
        return new ArrayList<>();
    }

    /**
     * 比较最近两次Sfr检测结果
     *
     * @param uid
     * @param suid
     * @return
     */
    public static CompareInfo compareSfrResult(long uid, long suid) {
        // Loads every positive-Sfr row of the user newest first and compares the two latest. The
        // difference is latest minus previous; its absolute value goes into CompareResultValue and
        // its sign picks the status: 11 for a rise, 22 for a fall, 33 for equal. Example: 25.0
        // then 23.5 give 1.5 with status 11.
        List<WeightInfo> weightInfos = GreenDaoManager.getInstance()
                .getDaoSession()
                .getWeightInfoDao()
                .queryBuilder()
                .where(
                        WeightInfoDao.Properties.Uid.eq(uid),
                        WeightInfoDao.Properties.Suid.eq(suid),
                        WeightInfoDao.Properties.Sfr.gt(0)
                )
                .orderDesc(WeightInfoDao.Properties.Measured_time)
                .build()
                .list();
        if (weightInfos != null && weightInfos.size() > 0) {
            // With only one qualifying row there is nothing to compare, so a default CompareInfo
            // is returned, as for an empty list.
            if (weightInfos.size() < 2) {
                return new CompareInfo();
            }
            CompareInfo compareInfo = new CompareInfo();
            double result = weightInfos.get(0).getSfr() - weightInfos.get(1).getSfr();
            compareInfo.setCompareResultValue(Math.abs(result));
            if (result > 0) {
                compareInfo.setCompareResultStatus(11);
            } else if (result < 0) {
                compareInfo.setCompareResultStatus(22);
            } else {
                compareInfo.setCompareResultStatus(33);
            }
            return compareInfo;
        }
        return new CompareInfo();
    }

    /**
     * 比较最近两次Uvi检测结果
     *
     * @param uid
     * @param suid
     * @return
     */
    public static CompareInfo compareUviResult(long uid, long suid) {
        // The same latest-minus-previous comparison and status codes as compareSfrResult, applied
        // to positive Uvi values.
        List<WeightInfo> weightInfos = GreenDaoManager.getInstance()
                .getDaoSession()
                .getWeightInfoDao()
                .queryBuilder()
                .where(
                        WeightInfoDao.Properties.Uid.eq(uid),
                        WeightInfoDao.Properties.Suid.eq(suid),
                        WeightInfoDao.Properties.Uvi.gt(0)
                )
                .orderDesc(WeightInfoDao.Properties.Measured_time)
                .build()
                .list();
        if (weightInfos != null && weightInfos.size() > 0) {
            if (weightInfos.size() < 2) {
                return new CompareInfo();
            }
            CompareInfo compareInfo = new CompareInfo();
            double result = weightInfos.get(0).getUvi() - weightInfos.get(1).getUvi();
            compareInfo.setCompareResultValue(Math.abs(result));
            if (result > 0) {
                compareInfo.setCompareResultStatus(11);
            } else if (result < 0) {
                compareInfo.setCompareResultStatus(22);
            } else {
                compareInfo.setCompareResultStatus(33);
            }
            return compareInfo;
        }
        return new CompareInfo();
    }

    /**
     * 比较最近两次Rom检测结果
     *
     * @param uid
     * @param suid
     * @return
     */
    public static CompareInfo compareRomResult(long uid, long suid) {
        // The same comparison and status codes as compareSfrResult, applied to positive Rom
        // values.
        List<WeightInfo> weightInfos = GreenDaoManager.getInstance()
                .getDaoSession()
                .getWeightInfoDao()
                .queryBuilder()
                .where(
                        WeightInfoDao.Properties.Uid.eq(uid),
                        WeightInfoDao.Properties.Suid.eq(suid),
                        WeightInfoDao.Properties.Rom.gt(0)
                )
                .orderDesc(WeightInfoDao.Properties.Measured_time)
                .build()
                .list();
        if (weightInfos != null && weightInfos.size() > 0) {
            if (weightInfos.size() < 2) {
                return new CompareInfo();
            }
            CompareInfo compareInfo = new CompareInfo();
            double result = weightInfos.get(0).getRom() - weightInfos.get(1).getRom();
            compareInfo.setCompareResultValue(Math.abs(result));
            if (result > 0) {
                compareInfo.setCompareResultStatus(11);
            } else if (result < 0) {
                compareInfo.setCompareResultStatus(22);
            } else {
                compareInfo.setCompareResultStatus(33);
            }
            return compareInfo;
        }
        return new CompareInfo();
    }

    /**
     * 比较最近两次基础代谢检测结果
     *
     * @param uid
     * @param suid
     * @return
     */
    public static CompareInfo compareBmrResult(long uid, long suid) {
        // The same comparison and status codes as compareSfrResult, applied to positive Bmr
        // values. Example: 1500 then 1520 give 20 with status 22.
        List<WeightInfo> weightInfos = GreenDaoManager.getInstance()
                .getDaoSession()
                .getWeightInfoDao()
                .queryBuilder()
                .where(
                        WeightInfoDao.Properties.Uid.eq(uid),
                        WeightInfoDao.Properties.Suid.eq(suid),
                        WeightInfoDao.Properties.Bmr.gt(0)
                )
                .orderDesc(WeightInfoDao.Properties.Measured_time)
                .build()
                .list();
        if (weightInfos != null && weightInfos.size() > 0) {
            if (weightInfos.size() < 2) {
                return new CompareInfo();
            }
            CompareInfo compareInfo = new CompareInfo();
            double result = weightInfos.get(0).getBmr() - weightInfos.get(1).getBmr();
            compareInfo.setCompareResultValue(Math.abs(result));
            if (result > 0) {
                compareInfo.setCompareResultStatus(11);
            } else if (result < 0) {
                compareInfo.setCompareResultStatus(22);
            } else {
                compareInfo.setCompareResultStatus(33);
            }
            return compareInfo;
        }
        return new CompareInfo();
    }

    /**
     * 比较最近两次Bm检测结果
     *
     * @param uid
     * @param suid
     * @return
     */
    public static CompareInfo compareBmResult(long uid, long suid) {
        // The same comparison and status codes as compareSfrResult, applied to positive Bm values.
        List<WeightInfo> weightInfos = GreenDaoManager.getInstance()
                .getDaoSession()
                .getWeightInfoDao()
                .queryBuilder()
                .where(
                        WeightInfoDao.Properties.Uid.eq(uid),
                        WeightInfoDao.Properties.Suid.eq(suid),
                        WeightInfoDao.Properties.Bm.gt(0)
                )
                .orderDesc(WeightInfoDao.Properties.Measured_time)
                .build()
                .list();
        if (weightInfos != null && weightInfos.size() > 0) {
            if (weightInfos.size() < 2) {
                return new CompareInfo();
            }
            CompareInfo compareInfo = new CompareInfo();
            double result = weightInfos.get(0).getBm() - weightInfos.get(1).getBm();
            compareInfo.setCompareResultValue(Math.abs(result));
            if (result > 0) {
                compareInfo.setCompareResultStatus(11);
            } else if (result < 0) {
                compareInfo.setCompareResultStatus(22);
            } else {
                compareInfo.setCompareResultStatus(33);
            }
            return compareInfo;
        }
        return new CompareInfo();
    }

    /**
     * 比较最近两次Vwc检测结果
     *
     * @param uid
     * @param suid
     * @return
     */
    public static CompareInfo compareVwcResult(long uid, long suid) {
        // The same comparison and status codes as compareSfrResult, applied to positive Vwc
        // values.
        List<WeightInfo> weightInfos = GreenDaoManager.getInstance()
                .getDaoSession()
                .getWeightInfoDao()
                .queryBuilder()
                .where(
                        WeightInfoDao.Properties.Uid.eq(uid),
                        WeightInfoDao.Properties.Suid.eq(suid),
                        WeightInfoDao.Properties.Vwc.gt(0)
                )
                .orderDesc(WeightInfoDao.Properties.Measured_time)
                .build()
                .list();
        if (weightInfos != null && weightInfos.size() > 0) {
            if (weightInfos.size() < 2) {
                return new CompareInfo();
            }
            CompareInfo compareInfo = new CompareInfo();
            double result = weightInfos.get(0).getVwc() - weightInfos.get(1).getVwc();
            compareInfo.setCompareResultValue(Math.abs(result));
            if (result > 0) {
                compareInfo.setCompareResultStatus(11);
            } else if (result < 0) {
                compareInfo.setCompareResultStatus(22);
            } else {
                compareInfo.setCompareResultStatus(33);
            }
            return compareInfo;
        }
        return new CompareInfo();
    }

    /**
     * 比较最近两次Pp检测结果
     *
     * @param uid
     * @param suid
     * @return
     */
    public static CompareInfo comparePpResult(long uid, long suid) {
        // The same comparison and status codes as compareSfrResult, applied to positive Pp values;
        // equal readings give value 0 with status 33.
        List<WeightInfo> weightInfos = GreenDaoManager.getInstance()
                .getDaoSession()
                .getWeightInfoDao()
                .queryBuilder()
                .where(
                        WeightInfoDao.Properties.Uid.eq(uid),
                        WeightInfoDao.Properties.Suid.eq(suid),
                        WeightInfoDao.Properties.Pp.gt(0)
                )
                .orderDesc(WeightInfoDao.Properties.Measured_time)
                .build()
                .list();
        if (weightInfos != null && weightInfos.size() > 0) {
            if (weightInfos.size() < 2) {
                return new CompareInfo();
            }
            CompareInfo compareInfo = new CompareInfo();
            double result = weightInfos.get(0).getPp() - weightInfos.get(1).getPp();
            compareInfo.setCompareResultValue(Math.abs(result));
            if (result > 0) {
                compareInfo.setCompareResultStatus(11);
            } else if (result < 0) {
                compareInfo.setCompareResultStatus(22);
            } else {
                compareInfo.setCompareResultStatus(33);
            }
            return compareInfo;
        }
        return new CompareInfo();
    }


    /**
     * 保存体重数据到数据库
     *
     * @param weightInfo 体重数据对象
     */
    public static long insertWeightData(WeightInfo weightInfo) {
        // Is_deleted is forced to 0 unless it is exactly 1, so null, 2 or a negative value all
        // become 0.
        if (weightInfo.getIs_deleted() == null || weightInfo.getIs_deleted() != 1) {
            weightInfo.setIs_deleted(0L);
        }
        // A null or non-positive suid is stored as 0, which matches the Suid ≤ 0 filter of
        // loadWeightDataNotCalm.
        if (weightInfo.getSuid() == null || weightInfo.getSuid() <= 0) {
            weightInfo.setSuid(0L);
        }
        if (weightInfo.getMonth() == null || weightInfo.getMonth().isEmpty()) {
            // An empty or null Month makes TimeFormatUtil.AddAvgKey run on the record before the
            // write.
            TimeFormatUtil.AddAvgKey(weightInfo);
        }
        // insertOrReplace returns the row id; a record whose primary key already exists overwrites
        // that row.
        return GreenDaoManager.getInstance()
                .getDaoSession()
                .getWeightInfoDao()
                .insertOrReplace(weightInfo);
    }

    /**
     * 保存每日胸围数据到数据库
     */
    public static void insertRulerData(BustInfo bustInfo) {
        // Writes the row as given, without the normalisation insertWeightData applies to weight
        // records.
        GreenDaoManager.getInstance()
                .getDaoSession()
                .getBustInfoDao()
                .insertOrReplace(bustInfo);
    }

    /**
     * 新增或更新AVG统计信息
     *
     * @param uid
     * @param suid
     * @param key
     * @param type
     * @param weightInfo
     */
    private static void addOrUpdateAvgInfo(long uid, long suid, String key, long type, WeightInfo weightInfo) {
        // Updates the AvgInfo bucket for key with one record. A new bucket starts every count at 1
        // and copies this record's values as both sum and average, even for metrics that are zero
        // in it; an existing bucket only takes metrics that are above zero.
        AvgInfo avgInfo = loadAveInfoByKey(uid, suid, key);
        if (avgInfo == null) {
            avgInfo = new AvgInfo();
            avgInfo.setUid(uid);
            avgInfo.setSuid(suid);
            avgInfo.setType(type);
            avgInfo.setMeaure_time(weightInfo.getMeasured_time());
            avgInfo.setCount_weight(1L);
            avgInfo.setCount_bmi(1L);
            avgInfo.setCount_bfr(1L);
            avgInfo.setCount_rosm(1L);
            avgInfo.setCount_vwc(1L);
            avgInfo.setCount_bmr(1L);
            avgInfo.setKey(key);
            avgInfo.setSum_bmr(weightInfo.getBmr());
            avgInfo.setSum_rosm(weightInfo.getRosm());
            avgInfo.setSum_vwc(weightInfo.getVwc());
            avgInfo.setSum_bmi(weightInfo.getBmi());
            avgInfo.setSum_bfr(weightInfo.getBfr());
            avgInfo.setSum_weight(weightInfo.getWeight_kg());
            avgInfo.setAvg_rosm(weightInfo.getRosm());
            avgInfo.setAvg_bmr(weightInfo.getBmr());
            avgInfo.setAvg_vwc(weightInfo.getVwc());
            avgInfo.setAvg_bmi(weightInfo.getBmi());
            avgInfo.setAvg_bfr(weightInfo.getBfr());
            avgInfo.setAvg_weight(weightInfo.getWeight_kg());
        } else {
            // Running average: count plus one, sum plus the value, then sum divided by count.
            // Example: count 2 and sum 120 with a 63 kg record give count 3, sum 183, average 61.
            if (weightInfo.getWeight_kg() > 0) {
                avgInfo.setCount_weight(avgInfo.getCount_weight() + 1);
                avgInfo.setSum_weight(avgInfo.getSum_weight() + weightInfo.getWeight_kg());
                avgInfo.setAvg_weight(avgInfo.getSum_weight() / avgInfo.getCount_weight());
            }
            if (weightInfo.getBmi() > 0) {
                avgInfo.setCount_bmi(avgInfo.getCount_bmi() + 1);
                avgInfo.setSum_bmi(avgInfo.getSum_bmi() + weightInfo.getBmi());
                avgInfo.setAvg_bmi(avgInfo.getSum_bmi() / avgInfo.getCount_bmi());
            }
            if (weightInfo.getBfr() > 0) {
                avgInfo.setCount_bfr(avgInfo.getCount_bfr() + 1);
                avgInfo.setSum_bfr(avgInfo.getSum_bfr() + weightInfo.getBfr());
                avgInfo.setAvg_bfr(avgInfo.getSum_bfr() / avgInfo.getCount_bfr());
            }
            if (weightInfo.getVwc() > 0) {
                avgInfo.setCount_vwc(avgInfo.getCount_vwc() + 1);
                avgInfo.setSum_vwc(avgInfo.getSum_vwc() + weightInfo.getVwc());
                avgInfo.setAvg_vwc(avgInfo.getSum_vwc() / avgInfo.getCount_vwc());
            }
            if (weightInfo.getRosm() > 0) {
                avgInfo.setCount_rosm(avgInfo.getCount_rosm() + 1);
                avgInfo.setSum_rosm(avgInfo.getSum_rosm() + weightInfo.getRosm());
                avgInfo.setAvg_rosm(avgInfo.getSum_rosm() / avgInfo.getCount_rosm());
            }
            if (weightInfo.getBmr() > 0) {
                avgInfo.setCount_bmr(avgInfo.getCount_bmr() + 1);
                avgInfo.setSum_bmr(avgInfo.getSum_bmr() + weightInfo.getBmr());
                avgInfo.setAvg_bmr(avgInfo.getSum_bmr() / avgInfo.getCount_bmr());
            }
        }
        // insertOrReplace overwrites the loaded bucket when it already has a primary key; a new
        // bucket is inserted.
        saveAvgInfo(avgInfo);
    }

    /**
     * 解绑一个设备
     *
     * @param id
     */
    public static void delBindDevice(Long id) {
        // Removes the BindInfo whose primary key equals id; a key that does not exist deletes
        // nothing.
        Log.i("delBindDevice", String.valueOf(id));
        GreenDaoManager.getInstance().getDaoSession().getBindInfoDao().deleteByKey(id);
    }

    /**
     * 删除所有绑定的设备
     */
    public static void delBindAll() {
        // Deletes the bindings of every account.
        GreenDaoManager.getInstance().getDaoSession().getBindInfoDao().deleteAll();
    }

    /**
     * 删除所有设备
     */
    public static void delAllDevices() {
        // Deletes the devices of every account.
        GreenDaoManager.getInstance().getDaoSession().getDeviceInfoDao().deleteAll();
    }

    /**
     * 删除体重数据
     *
     * @param weightID
     */
    public static void delWeightData(Long weightID) {
        // Hard delete by primary key; compare delWtListByDataId, which marks rows as deleted
        // instead of removing them.
        GreenDaoManager.getInstance().getDaoSession().getWeightInfoDao().deleteByKey(weightID);
    }

    /**
     * 删除胸围数据
     *
     * @param id
     */
    public static void delBustData(long id) {
        // Removes the BustInfo whose primary key equals id.
        GreenDaoManager.getInstance().getDaoSession().getBustInfoDao().deleteByKey(id);
    }

    /**
     * 根据删除的体重数据更新对应的平均数据信息
     *
     * @param uid
     * @param suid
     * @param key
     * @param type
     * @param weightInfo
     */
    private static void updateAvgInfoByDel(long uid, long suid, String key, int type, WeightInfo weightInfo) {
        // Removes one record's share from its bucket and does nothing when the bucket does not
        // exist; only metrics above zero in the record are taken out.
        AvgInfo avgInfo = GreenDaoManager.loadAveInfoByKey(uid, suid, key);
        if (avgInfo == null) {
            return;
        }
        if (weightInfo.getWeight_kg() > 0) {
            // The count never drops below 1, which keeps the division defined. Example: count 3
            // and sum 183 minus a 63 kg record give count 2, sum 120, average 60; count 1 and sum
            // 60 minus a 60 kg record give count 1, sum 0, average 0.
            avgInfo.setCount_weight((avgInfo.getCount_weight() - 1) > 0 ? (avgInfo.getCount_weight() - 1) : 1);
            avgInfo.setSum_weight(avgInfo.getSum_weight() - weightInfo.getWeight_kg());
            avgInfo.setAvg_weight(avgInfo.getSum_weight() / avgInfo.getCount_weight());
        }
        if (weightInfo.getBmi() > 0) {
            avgInfo.setCount_bmi((avgInfo.getCount_bmi() - 1) > 0 ? (avgInfo.getCount_bmi() - 1) : 1);
            avgInfo.setSum_bmi(avgInfo.getSum_bmi() - weightInfo.getBmi());
            avgInfo.setAvg_bmi(avgInfo.getSum_bmi() / avgInfo.getCount_bmi());
        }
        if (weightInfo.getBfr() > 0) {
            avgInfo.setCount_bfr((avgInfo.getCount_bfr() - 1) > 0 ? (avgInfo.getCount_bfr() - 1) : 1);
            avgInfo.setSum_bfr(avgInfo.getSum_bfr() - weightInfo.getBfr());
            avgInfo.setAvg_bfr(avgInfo.getSum_bfr() / avgInfo.getCount_bfr());
        }
        if (weightInfo.getVwc() > 0) {
            avgInfo.setCount_vwc((avgInfo.getCount_vwc() - 1) > 0 ? (avgInfo.getCount_vwc() - 1) : 1);
            avgInfo.setSum_vwc(avgInfo.getSum_vwc() - weightInfo.getVwc());
            avgInfo.setAvg_vwc(avgInfo.getSum_vwc() / avgInfo.getCount_vwc());
        }
        if (weightInfo.getRosm() > 0) {
            avgInfo.setCount_rosm((avgInfo.getCount_rosm() - 1) > 0 ? (avgInfo.getCount_rosm() - 1) : 1);
            avgInfo.setSum_rosm(avgInfo.getSum_rosm() - weightInfo.getRosm());
            avgInfo.setAvg_rosm(avgInfo.getSum_rosm() / avgInfo.getCount_rosm());
        }
        if (weightInfo.getBmr() > 0) {
            avgInfo.setCount_bmr((avgInfo.getCount_bmr() - 1) > 0 ? (avgInfo.getCount_bmr() - 1) : 1);
            avgInfo.setSum_bmr(avgInfo.getSum_bmr() - weightInfo.getBmr());
            avgInfo.setAvg_bmr(avgInfo.getSum_bmr() / avgInfo.getCount_bmr());
        }
        // The adjusted bucket replaces the stored row by its primary key.
        saveAvgInfo(avgInfo);
    }

    /**
     * 删除体重数据
     *
     * @param dataId
     */
    public static void delWeightDataByDataId(String dataId) {
        // Turns the data id into the primary key through loadWeightByDataId and deletes that row;
        // unknown ids are ignored. Because the lookup uses unique(), two rows with the same data
        // id make it throw before anything is deleted.
        WeightInfo info = loadWeightByDataId(dataId);
        if (info != null) {
            GreenDaoManager.getInstance().getDaoSession().getWeightInfoDao().deleteByKey(info.getId());
        }
    }

    /**
     * 根据dataId加载体重数据
     *
     * @param dataId
     */
    public static WeightInfo loadWeightByDataId(String dataId) {
        // unique() returns null when no row has this Data_id and throws a DaoException when
        // several do.
        WeightInfo info = GreenDaoManager.getInstance().getDaoSession().getWeightInfoDao().queryBuilder()
                .where(WeightInfoDao.Properties.Data_id.eq(dataId))
                .build()
                .unique();
        return info;
    }

    /**
     * 删除用户
     *
     * @param uid
     */
    public static void delUseByKey(Long uid) {
        // deleteByKey treats the argument as the User primary key; it does not filter on the Uid
        // column.
        GreenDaoManager.getInstance().getDaoSession().getUserDao().deleteByKey(uid);
    }

    /**
     * 保存或更新账户信息
     *
     * @param accountInfo
     */
    public static void saveOrUpdateAccount(AccountInfo accountInfo) {
        // toString runs first for the log line, so a null account throws before the write; an
        // existing key is replaced.
        Log.i("saveOrUpdateAccount", accountInfo.toString());
        GreenDaoManager.getInstance().getDaoSession().getAccountInfoDao().insertOrReplace(accountInfo);
    }

    /**
     * 保存或更新设备信息
     *
     * @param deviceInfoList
     */
    public static void saveOrUpdateDvs(List<DeviceInfo> deviceInfoList) {
        // Writes the whole list in one transaction, replacing rows whose primary key already
        // exists.
        GreenDaoManager.getInstance().getDaoSession().getDeviceInfoDao().insertOrReplaceInTx(deviceInfoList);
    }

    public static void saveOrUpdateDevie(DeviceInfo deviceInfo) {
        // The single-entity varargs call of insertOrReplaceInTx wraps one write in a transaction;
        // the effect is the same as saveOrUpdateDevice.
        GreenDaoManager.getInstance().getDaoSession().getDeviceInfoDao().insertOrReplaceInTx(deviceInfo);
    }

    /**
     * 保存或更新绑定设备
     *
     * @param bindInfo
     */
    public static void saveOrUpdateBindDevice(BindInfo bindInfo) {
        Log.i("saveOrUpdateBindDevice", bindInfo.toString());
        // Logs the binding, then inserts it or replaces the row with the same primary key; a null
        // binding throws at toString.
        GreenDaoManager.getInstance().getDaoSession().getBindInfoDao().insertOrReplace(bindInfo);
    }

    /**
     * 保存或更新设备信息
     *
     * @param deviceInfo
     */
    public static void saveOrUpdateDevice(DeviceInfo deviceInfo) {
        // Same single-entity transactional replace as saveOrUpdateDevie.
        GreenDaoManager.getInstance().getDaoSession().getDeviceInfoDao().insertOrReplaceInTx(deviceInfo);
    }

    /**
     * 保存所有绑定的设备信息
     *
     * @param dvs
     */
    public static void saveOrUpdateBindDevices(List<BindInfo> dvs) {
        // Writes every binding in one transaction, replacing rows with the same primary key.
        GreenDaoManager.getInstance().getDaoSession().getBindInfoDao().insertOrReplaceInTx(dvs);
    }

    /**
     * 更新体重数据
     *
     * @param weightInfo
     */
    public static void UpdateWeightInfo(WeightInfo weightInfo) {
        Log.i("数据库更新UpdateWeightInfo", weightInfo.toString());
        // Replaces the row as given, without the Is_deleted and suid normalisation that
        // saveOrUpdateWeightInfo applies.
        GreenDaoManager.getInstance().getDaoSession().getWeightInfoDao().insertOrReplace(weightInfo);
    }

    /**
     * 保存同步云端的体重数据
     *
     * @param weightInfoList
     */
    public static void saveOrUpdateWeightList(List<WeightInfo> weightInfoList) {
        // Writes the list in one transaction with no normalisation of Is_deleted, suid or Month.
        GreenDaoManager.getInstance().getDaoSession().getWeightInfoDao().insertOrReplaceInTx(weightInfoList);
    }

    /**
     * 保存或更新同步的体重原始数据
     *
     * @param weightInfo
     */
    public static void saveOrUpdateWeightInfo(WeightInfo weightInfo) {
        // Applies the same Is_deleted and suid rules as insertWeightData but does not fill Month
        // and returns no row id.
        if (weightInfo.getIs_deleted() == null || weightInfo.getIs_deleted() != 1) {
            weightInfo.setIs_deleted(0L);
        }
        if (weightInfo.getSuid() == null || weightInfo.getSuid() <= 0) {
            weightInfo.setSuid(0L);
        }
        GreenDaoManager.getInstance().getDaoSession().getWeightInfoDao().insertOrReplaceInTx(weightInfo);
    }

    /**
     * 查询用户下的所有体重数据
     *
     * @param uid
     * @param suid
     * @return
     */
    public static List<WeightInfo> loadAllWeight(long uid, long suid) {
        // Source list for calWeightAvag: the user's positive-weight rows, newest first.
        List<WeightInfo> weightlist = GreenDaoManager.getInstance().getDaoSession().getWeightInfoDao().queryBuilder()
                .where(
                        WeightInfoDao.Properties.Uid.eq(uid),
                        WeightInfoDao.Properties.Suid.eq(suid),
                        WeightInfoDao.Properties.Weight_kg.gt(0)
                )
                .orderDesc(WeightInfoDao.Properties.Measured_time)
                .build()
                .list();
        return weightlist;
    }

    /**
     * 保存平均体重数据到数据库
     *
     * @param avgInfo
     */
    public static void saveAvgInfo(AvgInfo avgInfo) {
        // Inserts the bucket, or replaces the stored row with the same primary key.
        GreenDaoManager.getInstance().getDaoSession().getAvgInfoDao().insertOrReplace(avgInfo);
    }

    /**
     * 加载平均体重数据
     *
     * @param type
     * @return
     */
    public static List<AvgInfo> loadAveInfo(long uid, long suid, long type) {
        // type selects the bucket kind; the averaging code below writes 1 for week keys, 2 for
        // month keys and 3 for year keys. Results run newest Meaure_time first.
        return GreenDaoManager.getInstance().getDaoSession().getAvgInfoDao()
                .queryBuilder()
                .where(
                        AvgInfoDao.Properties.Uid.eq(uid),
                        AvgInfoDao.Properties.Suid.eq(suid),
                        AvgInfoDao.Properties.Type.eq(type)
                )
                .orderDesc(AvgInfoDao.Properties.Meaure_time).build().list();
    }

    /**
     * 根据key值加载平均体重数据
     *
     * @param key
     * @return
     */
    public static AvgInfo loadAveInfoByKey(long uid, long suid, String key) {
        // Although a sort is set, the query ends in unique(), so more than one row with this uid,
        // suid and key throws a DaoException instead of returning the newest.
        return GreenDaoManager.getInstance().getDaoSession().getAvgInfoDao()
                .queryBuilder()
                .where(
                        AvgInfoDao.Properties.Uid.eq(uid),
                        AvgInfoDao.Properties.Suid.eq(suid),
                        AvgInfoDao.Properties.Key.eq(key)
                )
                .orderDesc(AvgInfoDao.Properties.Meaure_time)
                .build().unique();
    }

    /**
     * 根据key值加载平均周数数据
     *
     * @param key
     * @return
     */
    public static AvgInfo loadWeekAveInfoByKey(String key) {
        // Matches Key alone, without uid or suid; keys built by calWeightAvag already end with the
        // uid and suid digits. unique() throws if several rows share the key.
        return GreenDaoManager.getInstance().getDaoSession().getAvgInfoDao()
                .queryBuilder()
                .where(AvgInfoDao.Properties.Key.eq(key))
                .build().unique();
    }

    /**
     * 删除平均体重数据
     *
     * @param id
     */
    public static void delWeekAveInfoById(Long id) {
        // Removes the AvgInfo whose primary key equals id.
        GreenDaoManager.getInstance().getDaoSession().getAvgInfoDao().deleteByKey(id);
    }

    /**
     * 删除所有平均体重
     */
    public static void delAllAvg() {
        // Deletes the averages of every account.
        GreenDaoManager.getInstance().getDaoSession().getAvgInfoDao().deleteAll();
    }

    /**
     * 计算平均体重数据 一周 一个月 一年
     *
     * @param uid
     * @param suid
     */
    public static void calWeightAvag(long uid, long suid) {
        // Builds week, month and year buckets for one user in memory from loadAllWeight, then
        // writes them through saveAvgMap. uid_suid is the two ids written back to back; example:
        // uid 12 and suid 0 give "120".
        String uid_suid = String.valueOf(uid).concat(String.valueOf(suid));
        HashMap<String, AvgInfo> map = new HashMap<>(16);
        List<WeightInfo> weightlist = loadAllWeight(uid, suid);
        for (WeightInfo weightInfo : weightlist) {
            //1.获取时间年月周数
            Calendar calendar = Calendar.getInstance();//日历对象
            // Measured_time is in seconds, so it is multiplied by 1000 for Calendar. Year, week
            // and month come from the default time zone and locale, and the month is made 1-based.
            calendar.setTimeInMillis(weightInfo.getMeasured_time() * 1000);
            int year = calendar.get(Calendar.YEAR);
            int week = calendar.get(Calendar.WEEK_OF_YEAR);
            int month = calendar.get(Calendar.MONTH) + 1;
            //'2020-2:13'
            String keyMonth = String.valueOf(year)
                    .concat("-")
                    .concat(String.valueOf(month))
                    .concat(":")
                    .concat(uid_suid);
            // Week keys include the month, so a week that spans two months lands in two buckets.
            // Example: year Y, month 3, week 11 and uid_suid "120" give "Y-3-11:120"; the month
            // key is "Y-3:120" and the year key "Y:120".
            String keyWeek = String.valueOf(year)
                    .concat("-")
                    .concat(String.valueOf(month))
                    .concat("-")
                    .concat(String.valueOf(week))
                    .concat(":")
                    .concat(uid_suid);
            String keyYear = String.valueOf(year)
                    .concat(":")
                    .concat(uid_suid);
            // Each record feeds all three buckets; the last argument is the type stored on a new
            // bucket, 1 week, 2 month, 3 year.
            putOrSetMap(keyWeek, weightInfo, map, 1L);
            putOrSetMap(keyMonth, weightInfo, map, 2L);
            putOrSetMap(keyYear, weightInfo, map, 3L);
        }
        saveAvgMap(map);
    }

    /**
     * 计算WeightList 平均体重数据 一周 一个月 一年
     *
     * @param weightlist
     */
    public static void calWeightListAvag(List<WeightInfo> weightlist) {
        // Same bucketing as calWeightAvag, but the records come from the caller and uid_suid is
        // built for each record, so one list can fill buckets for several users.
        HashMap<String, AvgInfo> map = new HashMap<>(16);
        for (WeightInfo weightInfo : weightlist) {
            String uid_suid = String.valueOf(weightInfo.getUid()).concat(String.valueOf(weightInfo.getSuid()));
            //1.获取时间年月周数
            Calendar calendar = Calendar.getInstance();//日历对象
            calendar.setTimeInMillis(weightInfo.getMeasured_time() * 1000);
            int year = calendar.get(Calendar.YEAR);
            int week = calendar.get(Calendar.WEEK_OF_YEAR);
            int month = calendar.get(Calendar.MONTH) + 1;
            //'2020-2:13'
            String keyMonth = String.valueOf(year)
                    .concat("-")
                    .concat(String.valueOf(month))
                    .concat(":")
                    .concat(uid_suid);
            String keyWeek = String.valueOf(year)
                    .concat("-")
                    .concat(String.valueOf(month))
                    .concat("-")
                    .concat(String.valueOf(week))
                    .concat(":")
                    .concat(uid_suid);
            String keyYear = String.valueOf(year)
                    .concat(":")
                    .concat(uid_suid);
            putOrSetMap(keyWeek, weightInfo, map, 1L);
            putOrSetMap(keyMonth, weightInfo, map, 2L);
            putOrSetMap(keyYear, weightInfo, map, 3L);
        }
        saveAvgMap(map);
    }

    /**
     * 将平均数据保存到数据库 大集合
     */
    public static void saveAvgMap(HashMap<String, AvgInfo> map) {
        // For each bucket the average of each metric is sum divided by count, or 0 when that count
        // is 0. Example: weights 60 and 62 give sum 122, count 2, average 61. The map key is
        // stored both as Key and as XAxisName, then the bucket is written.
        for (Map.Entry<String, AvgInfo> entry : map.entrySet()) {
            AvgInfo avgInfo = entry.getValue();
            avgInfo.setAvg_weight(avgInfo.getCount_weight() == 0 ? 0 : avgInfo.getSum_weight() / avgInfo.getCount_weight());
            avgInfo.setAvg_bfr(avgInfo.getCount_bfr() == 0 ? 0 : avgInfo.getSum_bfr() / avgInfo.getCount_bfr());
            avgInfo.setAvg_bmi(avgInfo.getCount_bmi() == 0 ? 0 : avgInfo.getSum_bmi() / avgInfo.getCount_bmi());
            avgInfo.setAvg_vwc(avgInfo.getCount_vwc() == 0 ? 0 : avgInfo.getSum_vwc() / avgInfo.getCount_vwc());
            avgInfo.setAvg_rosm(avgInfo.getCount_rosm() == 0 ? 0 : avgInfo.getSum_rosm() / avgInfo.getCount_rosm());
            avgInfo.setAvg_bmr(avgInfo.getCount_bmr() == 0 ? 0 : avgInfo.getSum_bmr() / avgInfo.getCount_bmr());
            avgInfo.setKey(entry.getKey());
            avgInfo.setXAxisName(entry.getKey());
            avgInfo.setSum_weight(avgInfo.getSum_weight());
            avgInfo.setSum_bfr(avgInfo.getSum_bfr());
            avgInfo.setSum_bmi(avgInfo.getSum_bmi());
            avgInfo.setSum_vwc(avgInfo.getSum_vwc());
            avgInfo.setSum_rosm(avgInfo.getSum_rosm());
            avgInfo.setSum_bmr(avgInfo.getSum_bmr());
            avgInfo.setCount_weight(avgInfo.getCount_weight());
            avgInfo.setCount_bmi(avgInfo.getCount_bmi());
            avgInfo.setCount_bfr(avgInfo.getCount_bfr());
            avgInfo.setCount_bmr(avgInfo.getCount_bmr());
            avgInfo.setCount_rosm(avgInfo.getCount_rosm());
            avgInfo.setCount_vwc(avgInfo.getCount_vwc());
            saveAvgInfo(avgInfo);
        }
    }

    /**
     * 制造体重数据集合
     *
     * @param key
     * @param weightInfo
     * @param map
     * @param type
     */
    private static void putOrSetMap(String key, WeightInfo weightInfo, HashMap<String, AvgInfo> map, long type) {
        // Adds one record to the bucket for key. In an existing bucket only metrics above zero add
        // to their sum and count, so a zero reading does not pull the average down.
        if (map.containsKey(key)) {
            AvgInfo avgInfo = map.get(key);
            if (weightInfo.getWeight_kg() > 0) {
                avgInfo.setSum_weight(avgInfo.getSum_weight() + weightInfo.getWeight_kg());
                avgInfo.setCount_weight(avgInfo.getCount_weight() + 1);
            }
            if (weightInfo.getBmi() > 0) {
                avgInfo.setSum_bmi(avgInfo.getSum_bmi() + weightInfo.getBmi());
                avgInfo.setCount_bmi(avgInfo.getCount_bmi() + 1);
            }
            if (weightInfo.getBfr() > 0) {
                avgInfo.setSum_bfr(avgInfo.getSum_bfr() + weightInfo.getBfr());
                avgInfo.setCount_bfr(avgInfo.getCount_bfr() + 1);
            }
            if (weightInfo.getVwc() > 0) {
                avgInfo.setSum_vwc(avgInfo.getSum_vwc() + weightInfo.getVwc());
                avgInfo.setCount_vwc(avgInfo.getCount_vwc() + 1);
            }
            if (weightInfo.getRosm() > 0) {
                avgInfo.setSum_rosm(avgInfo.getSum_rosm() + weightInfo.getRosm());
                avgInfo.setCount_rosm(avgInfo.getCount_rosm() + 1);
            }

            if (weightInfo.getBmr() > 0) {
                avgInfo.setSum_bmr(avgInfo.getSum_bmr() + weightInfo.getBmr());
                avgInfo.setCount_bmr(avgInfo.getCount_bmr() + 1);
            }
        } else {
            // A new bucket takes type, time, uid and suid from the first record that reaches it,
            // which for calWeightAvag is the newest because loadAllWeight sorts descending, and
            // gets a random UUID as Data_id.
            AvgInfo avgInfo = new AvgInfo();
            avgInfo.setType(type);
            avgInfo.setMeaure_time(weightInfo.getMeasured_time());
            avgInfo.setData_id(UUID.randomUUID().toString());
            avgInfo.setUid(weightInfo.getUid());
            avgInfo.setSuid(weightInfo.getSuid());
            // Only metrics above zero in this first record set a sum and a count of 1; the others
            // are left unset here.
            if (weightInfo.getWeight_kg() > 0) {
                avgInfo.setSum_weight(weightInfo.getWeight_kg());
                avgInfo.setCount_weight(1L);
            }
            if (weightInfo.getBmi() > 0) {
                avgInfo.setSum_bmi(weightInfo.getBmi());
                avgInfo.setCount_bmi(1L);
            }
            if (weightInfo.getBfr() > 0) {
                avgInfo.setSum_bfr(weightInfo.getBfr());
                avgInfo.setCount_bfr(1L);
            }
            if (weightInfo.getVwc() > 0) {
                avgInfo.setSum_vwc(weightInfo.getVwc());
                avgInfo.setCount_vwc(1L);
            }
            if (weightInfo.getRosm() > 0) {
                avgInfo.setSum_rosm(avgInfo.getSum_rosm() + weightInfo.getRosm());
                avgInfo.setCount_rosm(1L);
            }
            if (weightInfo.getBmr() > 0) {
                avgInfo.setSum_bmr(weightInfo.getBmr());
                avgInfo.setCount_bmr(1L);
            }
            // Stored under the key so later records of the same week, month or year hit the branch
            // above.
            map.put(key, avgInfo);
        }
    }

    /**
     * 根据时间顺序加载出当前用户下所有的身高数据
     *
     * @param uid
     * @param suid
     * @return
     */
    public static List<HeightInfo> loadHeightData(long uid, long suid) {
        // The user's positive heights, oldest measurement first.
        List<HeightInfo> list = GreenDaoManager.getInstance()
                .getDaoSession()
                .getHeightInfoDao()
                .queryBuilder()
                .where(
                        HeightInfoDao.Properties.Uid.eq(uid),
                        HeightInfoDao.Properties.Suid.eq(suid),
                        HeightInfoDao.Properties.Height_cm.gt(0)
                )
                .orderAsc(HeightInfoDao.Properties.Measured_time)
                .build()
                .list();
        return list;
    }

    /**
     * 根据时间顺序加载出当前用户下所有的身高数据
     *
     * @param uid
     * @return
     */
    public static List<HeightInfo> loadHeightDataByUid(long uid) {
        // Positive heights for every suid of the account, oldest first.
        List<HeightInfo> list = GreenDaoManager.getInstance()
                .getDaoSession()
                .getHeightInfoDao()
                .queryBuilder()
                .where(
                        HeightInfoDao.Properties.Uid.eq(uid),
                        HeightInfoDao.Properties.Height_cm.gt(0)
                )
                .orderAsc(HeightInfoDao.Properties.Measured_time)
                .build()
                .list();
        return list;
    }

    /**
     * 加载当前用户下所有的最大身高数据
     *
     * @param uid
     * @param suid
     * @return
     */
    public static List<HeightInfo> loadMaxHeightData(long uid, long suid) {
        // Sorted tallest first and returned whole, so the maximum is element 0 of a non-empty
        // list.
        List<HeightInfo> list = GreenDaoManager.getInstance()
                .getDaoSession()
                .getHeightInfoDao()
                .queryBuilder()
                .where(
                        HeightInfoDao.Properties.Uid.eq(uid),
                        HeightInfoDao.Properties.Suid.eq(suid),
                        HeightInfoDao.Properties.Height_cm.gt(0)
                )
                .orderDesc(HeightInfoDao.Properties.Height_cm)
                .build()
                .list();
        return list;
    }

    /**
     * 加载当前最小身高数据
     *
     * @param uid
     * @param suid
     * @return
     */
    public static List<HeightInfo> loadMinHeightData(long uid, long suid) {
        // Sorted shortest first and returned whole, so the minimum is element 0 of a non-empty
        // list.
        List<HeightInfo> list = GreenDaoManager.getInstance()
                .getDaoSession()
                .getHeightInfoDao()
                .queryBuilder()
                .where(
                        HeightInfoDao.Properties.Uid.eq(uid),
                        HeightInfoDao.Properties.Suid.eq(suid),
                        HeightInfoDao.Properties.Height_cm.gt(0)
                )
                .orderAsc(HeightInfoDao.Properties.Height_cm)
                .build()
                .list();
        return list;
    }


    /**
     * 插入身高数据 如果数据已存在则替换已存在的数据
     *
     * @param heightInfo
     */
    public static void saveOrUpdateHeightData(HeightInfo heightInfo) {
        // Inserts the height row, or replaces the stored row with the same primary key.
        GreenDaoManager.getInstance()
                .getDaoSession()
                .getHeightInfoDao()
                .insertOrReplace(heightInfo);
    }


    /*-------------------------以下是关于Balance部分的数据操作源码-----------------------*/

    /**
     * 根据data_id获取Balance对象
     *
     * @param dataId
     * @return
     */
    public static Balance getBalanceByDataId(String dataId) {
        // unique() returns null when no Balance has this Data_id and throws a DaoException when
        // several do.
        Balance balance = GreenDaoManager.getInstance().getDaoSession().getBalanceDao().queryBuilder()
                .where(BalanceDao.Properties.Data_id.eq(dataId))
                .build()
                .unique();
        return balance;
    }

    public static long saveOrUpdateBalance(Balance balance) {
        // Returns the row id; an existing primary key is overwritten.
        return GreenDaoManager.getInstance().getDaoSession().getBalanceDao().insertOrReplace(balance);
    }

    /**
     * 根据用户id和suid获取软尺数据 按采集时间正序排序
     *
     * @param uid
     * @param suid
     * @return
     */
    public static List<BustInfo> loadBusts(long uid, long suid) {
        // Every bust row of the user, oldest measurement first, with no metric filter.
        List<BustInfo> busts = GreenDaoManager.getInstance().getDaoSession().getBustInfoDao().queryBuilder()
                .where(
                        BustInfoDao.Properties.Uid.eq(uid),
                        BustInfoDao.Properties.Suid.eq(suid)
                )
                .orderAsc(BustInfoDao.Properties.Measured_time).build().list();
        return busts;
    }

    /**
     * 根据用户id和suid获取软尺数据 默认倒序查找 加载条数
     *
     * @param uid
     * @param suid
     * @param page
     * @return
     */
    public static List<BustInfo> loadBusts(long uid, long suid, int page) {
        // page is used as a row cap, not an offset: the newest page rows are returned, newest
        // first.
        List<BustInfo> busts = GreenDaoManager.getInstance().getDaoSession().getBustInfoDao().queryBuilder()
                .where(
                        BustInfoDao.Properties.Uid.eq(uid),
                        BustInfoDao.Properties.Suid.eq(suid)
                )
                .orderDesc(BustInfoDao.Properties.Measured_time)
                .limit(page)
                .build().list();
        return busts;
    }

    /**
     * 根据data_id获取软尺数据
     *
     * @param dataId
     * @return
     */
    public static BustInfo loadBustByDataId(String dataId) {
        // unique(): null when the data id is unknown, an exception when several rows share it.
        BustInfo bust = GreenDaoManager.getInstance().getDaoSession().getBustInfoDao().queryBuilder()
                .where(BustInfoDao.Properties.Data_id.eq(dataId))
                .build()
                .unique();
        return bust;
    }

    /**
     * 获取ele数据
     *
     * @param eleId
     * @return
     */
    public static ElectrodeInfo loadElectrodeInfo(String eleId) {
        // A null id returns null without a query, which sends loadRom_Ko to its fallback formula.
        if (eleId == null) {
            return null;
        }
        // Matches Data_id only, across all users; loadEleData also checks uid and suid.
        ElectrodeInfo info = GreenDaoManager.getInstance().getDaoSession().getElectrodeInfoDao().queryBuilder()
                .where(ElectrodeInfoDao.Properties.Data_id.eq(eleId))
                .build()
                .unique();
        return info;
    }

    /**
     * 插入电极数据
     *
     * @param electrodeInfo
     */
    public static void insertElectrodeInfo(ElectrodeInfo electrodeInfo) {
        // Inserts the electrode row, or replaces the one with the same primary key.
        GreenDaoManager.getInstance()
                .getDaoSession()
                .getElectrodeInfoDao()
                .insertOrReplace(electrodeInfo);
    }


    /*-------------以下为多语言的统计源码--------------*/


    /**
     * 存储翻译相关数据
     *
     * @param list 语言
     */
    public static void saveTranslation(List<TranslationInfo> list) {
        // Writes all translation rows in one transaction, replacing rows with the same primary
        // key; the cached map is not refreshed here.
        GreenDaoManager.getInstance().getDaoSession()
                .getTranslationInfoDao().insertOrReplaceInTx(list);
    }

    public static void delTrans() {
        // Clears the whole table for every language. The cached map in translationList stays as it
        // was, so getCurTrans keeps returning the old values until resetTransMap or
        // setCurTranslation runs.
        GreenDaoManager.getInstance().getDaoSession()
                .getTranslationInfoDao().deleteAll();
    }

    public static void removeTranslation() {
        // Same table-wide delete as delTrans, with the same effect on the cached map.
        GreenDaoManager.getInstance().getDaoSession()
                .getTranslationInfoDao().deleteAll();
    }

    public static List<TranslationInfo> loadTrans(String language) {
        // All rows stored for the given language code, in storage order.
        return GreenDaoManager.getInstance().getDaoSession()
                .getTranslationInfoDao().queryBuilder()
                .where(TranslationInfoDao.Properties.Language.eq(language)).build().list();
    }


    /**
     * 设置当前语言
     *
     * @param translationList
     */
    public static void setCurTranslation(HashMap<String, String> translationList) {
        // Replaces the cached map as a whole; passing null makes the next getCurTrans reload from
        // the database.
        getInstance().translationList = translationList;
    }


    /**
     * 获取当前语言
     */
    public static Map<String, String> getCurTrans() {
        // Returns the cached map when one exists. Otherwise reads the language from SpHelper,
        // loads its rows, builds key to value with later duplicate keys overwriting earlier ones,
        // caches the map and returns it. An unknown language gives an empty map that is cached as
        // well, so later calls do not query again.
        if (getInstance().translationList != null) {
            return getInstance().translationList;
        } else {
            String language = SpHelper.getLanguage();
            Timber.e("语言  " + language);
            List<TranslationInfo> list = loadTrans(language);
            HashMap<String, String> tempMap = new HashMap<>(16);
            for (TranslationInfo info : list) {
                tempMap.put(info.getKey(), info.getValue());
            }
            setCurTranslation(tempMap);
            return tempMap;
        }
    }

    public static void resetTransMap() {
        // Rebuilds the cache without checking it first, so it picks up a changed language setting
        // or new rows that getCurTrans would not see while a map is cached.
        String language = SpHelper.getLanguage();
        List<TranslationInfo> list = loadTrans(language);
        HashMap<String, String> tempMap = new HashMap<>(16);
        for (TranslationInfo info : list) {
            tempMap.put(info.getKey(), info.getValue());
        }
        setCurTranslation(tempMap);
    }


    /**
     * Cache for getCurTrans; null until the first load or a setCurTranslation call.
     */
    private HashMap<String, String> translationList;


    /**
     * 获取多语言对应的文字
     *
     * @param sign
     * @return
     */
    public static String getLanguageValue(String sign) {
        // Returns null when sign has no entry for the current language.
        return getCurTrans().get(sign);
    }

    public static ElectrodeInfo loadEleData(String ele_id, long uid, long suid) {
        // Unlike loadElectrodeInfo, also requires the row's uid and suid to match; unique() throws
        // when several rows qualify.
        ElectrodeInfo electrodeInfo = GreenDaoManager.getInstance().getDaoSession().getElectrodeInfoDao()
                .queryBuilder()
                .where(ElectrodeInfoDao.Properties.Data_id.eq(ele_id),
                        ElectrodeInfoDao.Properties.Uid.eq(uid),
                        ElectrodeInfoDao.Properties.Suid.eq(suid))
                .build().unique();
        return electrodeInfo;
    }

    /**
     * 加载未删除且suid不大于0的体重数据
     *
     * @param uid
     * @return
     */
    public static List<WeightInfo> loadWeightDataNotCalm(long uid) {
        // Rows with Is_deleted ≤ 0 and Suid ≤ 0, newest first. insertWeightData and
        // saveOrUpdateWeightInfo store a missing or non-positive suid as 0, so such rows match
        // here.
        return GreenDaoManager.getInstance()
                .getDaoSession()
                .getWeightInfoDao()
                .queryBuilder()
                .where(WeightInfoDao.Properties.Uid.eq(uid),
                        WeightInfoDao.Properties.Is_deleted.le(0),
                        WeightInfoDao.Properties.Suid.le(0)
                )
                .orderDesc(WeightInfoDao.Properties.Measured_time)
                .build()
                .list();
    }

    /**
     * Marks records as deleted instead of removing them: each one is re-read by data id, flagged
     * with Is_deleted 1 and saved through saveOrUpdateWeightInfo, whose normalisation leaves 1
     * unchanged. Records not found are skipped, and a null list does nothing.
     */
    public static void delWtListByDataId(List<WeightInfo> weightInfos) {
        if (weightInfos != null) {
            for (WeightInfo weightInfo : weightInfos) {
                WeightInfo wc = loadWeightByDataId(weightInfo.getData_id());
                if (wc != null) {
                    wc.setIs_deleted(1L);
                    saveOrUpdateWeightInfo(wc);
                }
            }
        }
    }

    public static List<Balance> getBalanceUid(Long uid) {
        // Balance rows of the account whose Suid is 0.
        return GreenDaoManager.getInstance().getDaoSession().getBalanceDao()
                .queryBuilder()
                .where(BalanceDao.Properties.Uid.eq(uid), BalanceDao.Properties.Suid.eq(0))
                .build()
                .list();
    }

    public static List<ElectrodeInfo> loadEleByUid(Long uid) {
        // Electrode rows of the account whose Suid is 0.
        return GreenDaoManager.getInstance().getDaoSession().getElectrodeInfoDao()
                .queryBuilder()
                .where(ElectrodeInfoDao.Properties.Uid.eq(uid), ElectrodeInfoDao.Properties.Suid.eq(0))
                .build()
                .list();
    }

    public static List<WeightInfo> loadHistoryWeightDataNotSyn(long uid) {
        // Synchronize equals 1 across every suid of the account, with no weight filter and no
        // sort.
        List<WeightInfo> list = GreenDaoManager.getInstance()
                .getDaoSession()
                .getWeightInfoDao()
                .queryBuilder()
                .where(
                        WeightInfoDao.Properties.Uid.eq(uid),
                        WeightInfoDao.Properties.Synchronize.eq(1)
                )
                .build()
                .list();
        return list;
    }

    public static List<User> loadUserListWithoutAcSuid(long uid, long acSuid) {
        // Every user of the account except the one whose suid equals acSuid.
        List<User> userList = GreenDaoManager.getInstance().getDaoSession().getUserDao().queryBuilder()
                .where(UserDao.Properties.Uid.eq(uid),
                        UserDao.Properties.Suid.notEq(acSuid))
                .build()
                .list();
        return userList;
    }

    /**
     * 删除对应的用户设置
     *
     * @param uid
     */
    public static void delSetting(long uid) {
        Timber.e("222");
        // deleteByKey treats the value as the UserSettingEntity primary key, whereas loadUsetting
        // filters on the Uid column.
        GreenDaoManager.getInstance().getDaoSession().getUserSettingEntityDao().deleteByKey(uid);
    }


    public static void updateDevName(String device_id, String remarkName) {
        // Looks the binding up by device id, sets the remark name and saves it; an unknown device
        // id changes nothing.
        BindInfo bindInfo = loadBindInfoByDevId(device_id);
        if (bindInfo != null) {
            bindInfo.setRemark_name(remarkName);
            saveOrUpdateBindDevice(bindInfo);
        }
    }

    public static BindInfo loadBindInfoByDevId(String devId) {
        // unique() returns null for an unknown device id and throws a DaoException when several
        // bindings share it.
        BindInfo bindInfo = GreenDaoManager.getInstance()
                .getDaoSession()
                .getBindInfoDao().queryBuilder()
                .where(BindInfoDao.Properties.Device_id.eq(devId))
                .build()
                .unique();
        return bindInfo;
    }


    public static void saveOrUpdateProductList(List<ProductInfo> list) {
        // Writes the product list in one transaction, replacing rows with the same primary key.
        GreenDaoManager.getInstance().getDaoSession().getProductInfoDao().insertOrReplaceInTx(list);
    }

    public static void saveOrUpdateProductEntity(ProductInfo info) {
        // Single-entity form of the transactional replace used by saveOrUpdateProductList.
        GreenDaoManager.getInstance().getDaoSession().getProductInfoDao().insertOrReplaceInTx(info);
    }


}

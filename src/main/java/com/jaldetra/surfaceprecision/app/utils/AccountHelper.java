/*
 * Static helpers around the stored account and user list. loadAccount looks up the account whose
 * id is saved under "uid" in SPUtils preferences, and falls back to the first account that
 * GreenDao's loadAll returns. sortAndSaveUserNo saves each user's creation-time rank as JSON under
 * "sortUserMap". getUnitStr turns an account's unit codes into label strings. The methods share no
 * state beyond SPUtils preferences and the GreenDao database.
 */
package com.jaldetra.surfaceprecision.app.utils;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.jaldetra.surfaceprecision.dao.GreenDaoManager;
import com.jaldetra.surfaceprecision.mvp.model.entity.AccountInfo;
import com.jaldetra.surfaceprecision.mvp.model.entity.User;
import com.tencent.mars.xlog.Log;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

public class AccountHelper {

    public static AccountInfo loadAccount() {
        long uid =  SPUtils.getInstance().getLong("uid");
        Log.i("UID-->", "UID-->" + uid);
        com.jaldetra.surfaceprecision.mvp.model.entity.AccountInfo account = GreenDaoManager.loadAccountInfo(uid);

        if(account != null){
            // A match is returned through clone(), unlike the fallback below, which returns the
            // list element exactly as loadAll produced it.
            return  account.clone();
        }else{
            // fall back to the first stored account
            List<com.jaldetra.surfaceprecision.mvp.model.entity.AccountInfo> accountLocals = GreenDaoManager.getInstance().getDaoSession().getAccountInfoDao().loadAll();
            if (accountLocals != null && accountLocals.size() > 0) {
                return accountLocals.get(0);
            }
        }
        // Reached when the saved id matches nothing and the account table is empty, or loadAll
        // returned null.
        return null;
    }

    // maps each user's creation time to its 1-based position by creation order
    public static void sortAndSaveUserNo(List<User> users) {
        // The list is copied so that sorting leaves the caller's list order untouched.
        ArrayList<User> tempUsers = new ArrayList<>(users);
        Collections.sort(tempUsers, (user, otherUser) ->
                Long.compare(TimeUtils.string2Millis(user.getCreated_at()), TimeUtils.string2Millis(otherUser.getCreated_at())));
        HashMap<Long,Integer> map = new HashMap<>(16);
        for(int i=0,size = tempUsers.size();i<size;i++){
            // Ranks are 1-based and keyed by the parsed millis, so users with equal creation times
            // share a key and the later rank wins. For example, times 5, 9, 9 produce the map
            // {5=1, 9=3}.
            map.put(TimeUtils.string2Millis(tempUsers.get(i).getCreated_at()),i+1);
        }
        SPUtils.getInstance().put("sortUserMap", GsonUtil.mapToJson(map));
    }

    /**
     * Index 0 holds the weight label and index 1 holds the length label. A ruler_unit of 0 gives
     * cm and anything else gives inch. A weight_unit of 0 gives kg, 2 gives lb, and any other
     * value, 1 included, gives st:lb.
     */
    public static String[] getUnitStr(AccountInfo account) {
        String[] unit = new String[2];
        if (account.getRuler_unit() == 0) {
            unit[1] = "cm";
        } else {
            unit[1] = "inch";
        }
        if (account.getWeight_unit() == 0) {
            unit[0] = "kg";
        } else if (account.getWeight_unit() == 2) {
            unit[0] = "lb";
        } else {
            unit[0] = "st:lb";
        }
        return unit;
    }
}

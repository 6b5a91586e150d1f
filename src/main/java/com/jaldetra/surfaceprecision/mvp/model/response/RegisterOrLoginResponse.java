/*
 * Read-only shape of the session replies: the token strings, the account, and one list per kind of
 * record that the server returns. Every getter hands back its field unchanged, so any list missing
 * from the JSON reads as null rather than empty, and callers have to check it. name_maps has the
 * same code-to-name shape that the config reply stores under configMap. Fields are set only by
 * deserialization, because the class has no setters or constructors of its own.
 */
package com.jaldetra.surfaceprecision.mvp.model.response;

import com.jaldetra.surfaceprecision.mvp.model.entity.AccountInfo;
import com.jaldetra.surfaceprecision.mvp.model.entity.Balance;
import com.jaldetra.surfaceprecision.mvp.model.entity.BindInfo;
import com.jaldetra.surfaceprecision.mvp.model.entity.DeviceInfo;
import com.jaldetra.surfaceprecision.mvp.model.entity.ElectrodeInfo;
import com.jaldetra.surfaceprecision.mvp.model.entity.HeightInfo;
import com.jaldetra.surfaceprecision.mvp.model.entity.ProductInfo;
import com.jaldetra.surfaceprecision.mvp.model.entity.RulderData;
import com.jaldetra.surfaceprecision.mvp.model.entity.User;
import com.jaldetra.surfaceprecision.mvp.model.entity.UserSetting;
import com.jaldetra.surfaceprecision.mvp.model.entity.WeightInfo;

import java.util.HashMap;
import java.util.List;

/**
 * 注册、登录、验证码、同步与未认领数据的返回体（字段名即JSON名）
 */
public class RegisterOrLoginResponse {
    private String token;
    private String refresh_token;
    private String verify_token;
    private AccountInfo account;
    private HashMap<String, String> name_maps;
    private List<UserSetting> users_setting;
    private List<DeviceInfo> devices;
    private List<ProductInfo> products;
    /**
     * Carries the same BindInfo type that binddevice saves one at a time, here as a list.
     */
    private List<BindInfo> bind_device;
    private List<User> users;
    private List<WeightInfo> weight_list;
    private List<HeightInfo> height_list;
    /**
     * Rulers data comes back as RulderData, while uploadRulersData sends BustInfo records
     * flattened into maps.
     */
    private List<RulderData> rulers_list;
    private List<Balance> balance_list;
    /**
     * Carries the same ElectrodeInfo type that uploadweightList attaches to each weight record
     * under the key impedance.
     */
    private List<ElectrodeInfo> impedance_list;

    public String getToken() {
        return token;
    }

    public String getRefresh_token() {
        return refresh_token;
    }

    public String getVerify_token() {
        return verify_token;
    }

    public AccountInfo getAccount() {
        return account;
    }

    public HashMap<String, String> getName_maps() {
        return name_maps;
    }

    public List<UserSetting> getUsers_setting() {
        return users_setting;
    }

    public List<DeviceInfo> getDevices() {
        return devices;
    }

    public List<ProductInfo> getProducts() {
        return products;
    }

    public List<BindInfo> getBind_device() {
        return bind_device;
    }

    public List<User> getUsers() {
        return users;
    }

    public List<WeightInfo> getWeight_list() {
        return weight_list;
    }

    public List<HeightInfo> getHeight_list() {
        return height_list;
    }

    public List<RulderData> getRulers_list() {
        return rulers_list;
    }

    public List<Balance> getBalance_list() {
        return balance_list;
    }

    public List<ElectrodeInfo> getImpedance_list() {
        return impedance_list;
    }
}

/*
 * Holds the reply to the config and device calls: the config branch reads name_maps, email_list
 * and lang, and the bind branch reads devices and bind_device. The fields have only getters and no
 * setters, so they are set only when the reply is deserialized. Any of them is null when the JSON
 * does not carry it, and callers check for that before use.
 */
package com.jaldetra.surfaceprecision.mvp.model.response;

import com.jaldetra.surfaceprecision.mvp.model.entity.BindInfo;
import com.jaldetra.surfaceprecision.mvp.model.entity.DeviceInfo;
import com.jaldetra.surfaceprecision.mvp.model.entity.ProductInfo;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 配置与设备操作的返回体；devices 是单个设备（绑定返回）
 */
public class DeviceOperatingResponse {
    private HashMap<String, String> name_maps;
    private HashMap<String, ArrayList<String>> email_list;
    private TranslationFileResp lang;
    /**
     * Filled by the bind reply and read by binddevice. device_info holds the same type but is not
     * read on that path.
     */
    private DeviceInfo devices;
    private DeviceInfo device_info;
    private BindInfo bind_device;
    private ProductInfo product_info;

    public HashMap<String, String> getName_maps() {
        return name_maps;
    }

    public HashMap<String, ArrayList<String>> getEmail_list() {
        return email_list;
    }

    public TranslationFileResp getLang() {
        return lang;
    }

    public DeviceInfo getDevices() {
        return devices;
    }

    public DeviceInfo getDevice_info() {
        return device_info;
    }

    public BindInfo getBind_device() {
        return bind_device;
    }

    public ProductInfo getProduct_info() {
        return product_info;
    }
}

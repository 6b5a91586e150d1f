/*
 * Wraps Gson to convert between JSON and a Balance bean, a list of doubles, and several map
 * shapes. Each call creates a fresh Gson, and anonymous TypeToken subclasses carry the generic
 * types the collection targets need.
 */
package com.jaldetra.surfaceprecision.app.utils;

import com.jaldetra.surfaceprecision.mvp.model.entity.Balance;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;

public class GsonUtil {

    public static Balance jsonToBean(String json) {
        // An empty string returns null, while a null json throws here because length() is called
        // on it.
        if (json.length() <= 0) {
            return null;
        }
        Balance userBean = null;
        Gson gson = new Gson();
        try {
            // A parse failure is swallowed, so malformed JSON also yields null.
            userBean = gson.fromJson(json, Balance.class);
        } catch (Exception e) {
        }
        return userBean;
    }

    public static <T> String beanToJson(T bean) {
        Gson gson = new Gson();
        return gson.toJson(bean);
    }

    public static ArrayList<Double> jsonToList(String json){
        Gson gson = new Gson();
        TypeToken<ArrayList<Double>> token = new TypeToken<ArrayList<Double>>(){};
        return gson.fromJson(json, token.getType());
    }

    /**
     * Long keys become string keys in the JSON object: {5=1} is written as {"5":1}, and jsonToMap
     * parses such keys back into Long.
     */
    public static String mapToJson(HashMap<Long,Integer> map){
        Gson gson = new Gson();
        return gson.toJson(map);
    }

    public static HashMap<Long,Integer> jsonToMap(String json){
        Gson gson = new Gson();
        TypeToken token = new TypeToken<HashMap<Long,Integer>>(){};
        return gson.fromJson(json,token.getType());
    }

    public static String strMapToJson(HashMap<String,String> map){
        Gson gson = new Gson();
        return gson.toJson(map);
    }

    /**
     * LinkedHashMap keeps the key order found in the JSON, unlike the HashMap returned by
     * jsonToStrMap.
     */
    public static LinkedHashMap<String,String> jsonToStrHp(String json){
        Gson gson = new Gson();
        TypeToken token = new TypeToken<LinkedHashMap<String,String>>(){};
        return gson.fromJson(json,token.getType());
    }

    public static HashMap<String,String> jsonToStrMap(String json){
        Gson gson = new Gson();
        TypeToken token = new TypeToken<HashMap<String,String>>(){};
        return gson.fromJson(json,token.getType());
    }
}

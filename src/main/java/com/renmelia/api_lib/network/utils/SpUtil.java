/*
 * Every getSpInstance call makes a new wrapper over the same private app_config file, so all
 * wrappers share state. putData picks the typed putter from the value's runtime class and applies
 * the write asynchronously. getData returns the raw stored object, while the typed getters ask
 * SharedPreferences for one type. The user record is stored as Gson JSON text and rebuilt on each
 * read.
 */
package com.renmelia.api_lib.network.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.renmelia.api_lib.network.entity.UserInfonEntity;

/**
 * The app's stored settings and session (token, login flag, user record) in one SharedPreferences
 * file.
 */
public class SpUtil {
    private static final String KEY_TOKEN = "token";
    private static final String KEY_LOGIN = "is_login";
    private static final String KEY_USER_INFO = "user_info";

    private final SharedPreferences sp;

    private SpUtil(Context context) {
        sp = context.getSharedPreferences("app_config", Context.MODE_PRIVATE);
    }

    public static SpUtil getSpInstance(Context context) {
        return new SpUtil(context);
    }

    /** Stores a String, Boolean, Integer, Long or Float; null removes the key. */
    public void putData(String key, Object value) {
        SharedPreferences.Editor editor = sp.edit();
        if (value == null) {
            editor.remove(key);
        } else if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else if (value instanceof Long) {
            editor.putLong(key, (Long) value);
        } else if (value instanceof Float) {
            editor.putFloat(key, (Float) value);
        } else {
            // Any other type, a Double included, is stored as its toString and reads back as a
            // String.
            editor.putString(key, value.toString());
        }
        // apply updates the in-memory map at once and writes to disk in the background, so a read
        // that follows in this process already sees the value.
        editor.apply();
    }

    public Object getData(String key, Object def) {
        // Returns the object exactly as stored, such as a Boolean or an Integer, without
        // conversion; def applies only when the key is missing.
        Object value = sp.getAll().get(key);
        return value == null ? def : value;
    }

    public String getString(String key, String def) {
        Object value = getData(key, def);
        // Any stored type is turned into text, so a stored Integer 5 gives "5". Null comes back
        // only when the key is missing and def is null.
        return value == null ? null : value.toString();
    }

    public int getInteger(String key) {
        return getInteger(key, 0);
    }

    public int getInteger(String key, int def) {
        // If the key holds a non-int, such as a String written by putData,
        // SharedPreferences.getInt throws ClassCastException.
        return sp.getInt(key, def);
    }

    public boolean getBoolean(String key) {
        return sp.getBoolean(key, false);
    }

    public String getToken() {
        return sp.getString(KEY_TOKEN, "");
    }

    public void setToken(String token) {
        putData(KEY_TOKEN, token);
    }

    public void setLogin(boolean login) {
        putData(KEY_LOGIN, login);
    }

    public boolean isLogin() {
        return getBoolean(KEY_LOGIN);
    }

    public void setUserInfoEntity(UserInfonEntity info) {
        // A null user goes through putData as null, which removes the key.
        putData(KEY_USER_INFO, info == null ? null : new Gson().toJson(info));
    }

    public UserInfonEntity getUserInfoEntity() {
        // With no stored record, Gson.fromJson receives null and returns null, so this returns
        // null rather than throwing.
        return new Gson().fromJson(sp.getString(KEY_USER_INFO, null), UserInfonEntity.class);
    }
}

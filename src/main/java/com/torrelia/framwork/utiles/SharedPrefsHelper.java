/*
 * Gives typed read and write access to an Android SharedPreferences file, and stores lists and
 * maps as JSON strings through Gson. Each instance opens its file in the constructor and holds one
 * Editor; every write method stages into that editor and calls apply straight away. Methods taking
 * a string resource id resolve it to a key through the application context and then call the
 * matching key-based method. The static getInstance overloads cache one instance and compare
 * against the static currentFileName, which every constructor overwrites, so building any helper
 * changes whether the cache is reused.
 */
package com.torrelia.framwork.utiles;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.StringRes;

import com.evlevio.smarthome.viewer.api.ZJLog;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.hm.base.BaseApplication;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Wraps one preferences file: each instance reads and writes the file its constructor opened.
 */
public class SharedPrefsHelper {
   public static final String DEFAULT_STRING = "";
   public static final int DEFAULT_INT = 0;

   /**
    * Name of the file opened by the most recent constructor call on any instance; getInstance
    * checks it to decide whether the cached helper fits.
    */
   public static String currentFileName = "";

   public static final float DEFAULT_FLOAT = 0;

   public static final boolean DEFAULT_BOOLEAN = false;

   /**
    * Default that getStringSet hands back for a missing key.
    */
   public static final Set<String> EMPTY_SET = new HashSet<>(0);

   public static final String EMPTY_STRING = "";

   public static final String APP_TAG = "PaidCloud";

   public static final String LOG_TAG = "a0";

   public SharedPreferences preferences;

   public Context appContext;

   public static SharedPrefsHelper instance;
   public SharedPreferences.Editor editor;

   /**
    * Opens the default file named by EMPTY_STRING.
    */
   public SharedPrefsHelper(Context context) {
      this(context, EMPTY_STRING);
   }

   public SharedPrefsHelper(Context context, String name) {
      // A null context falls back to the application singleton; only the application context is
      // kept, so a passed activity is not retained.
      this.appContext = context != null ? context.getApplicationContext() : BaseApplication.getInstance();
      this.preferences = appContext.getSharedPreferences(name, Context.MODE_PRIVATE);
      this.editor = preferences.edit();
      // Set even when this helper is not the cached instance, e.g. a direct new
      // SharedPrefsHelper(ctx, "package_info") makes the next getInstance(ctx) rebuild.
      currentFileName = name;
      // message is built but never written anywhere
      new StringBuilder().append("EasySP: ").append(currentFileName);
   }

   public static SharedPrefsHelper getInstance(Context context) {
      // Reuses the cache only while the last opened file name equals EMPTY_STRING; after
      // getInstance(ctx, "sp_pair_info"), for example, this call builds a new default-file helper
      // and replaces the cached one.
      if (instance == null || !currentFileName.equals(EMPTY_STRING)) {
         instance = new SharedPrefsHelper(context);
      }
      return instance;
   }

   public static SharedPrefsHelper getInstance(Context context, String fileName) {
      // Rebuilds when nothing is cached or the requested name differs from currentFileName; a
      // same-name call returns the cached helper unchanged. fileName must not be null once an
      // instance exists, since equals is called on it.
      if (instance == null) {
         instance = new SharedPrefsHelper(context, fileName);
      } else if (! fileName.equals(currentFileName)) {
         instance = new SharedPrefsHelper(context, fileName);
      }
      return instance;
   }

   /**
    * The boolean readers turn any exception, such as an unknown resource id or a key stored with
    * another type, into the default; the float, int, long and string-set readers let such
    * exceptions reach the caller.
    */
   public boolean getBooleanById(@StringRes int resId) {
      try {
         return getBoolean(appContext.getString(resId));
      } catch (Exception e) {
         return DEFAULT_BOOLEAN;
      }
   }

   public boolean getBooleanByIdOrDefault(@StringRes int resId, boolean defValue) {
      try {
         return getBooleanOrDefault(appContext.getString(resId), defValue);
      } catch (Exception e) {
         return defValue;
      }
   }

   public boolean getBoolean(String key) {
      try {
         return getBooleanOrDefault(key, DEFAULT_BOOLEAN);
      } catch (Exception e) {
         return DEFAULT_BOOLEAN;
      }
   }

   public boolean getBoolean(String key, boolean defValue) {
       return getBooleanOrDefault(key, defValue);
   }

   public boolean getBooleanOrDefault(String key, boolean defValue) {
      try {
         // SharedPreferences throws ClassCastException when the key holds another type, e.g. an
         // int; that case returns defValue here.
         return preferences.getBoolean(key, defValue);
      } catch (Exception e) {
         return defValue;
      }
   }

   public float getFloatById(@StringRes int resId) {
      return getFloat(appContext.getString(resId));
   }

   public float getFloatByIdOrDefault(@StringRes int resId, float defValue) {
      return getFloatOrDefault(appContext.getString(resId), defValue);
   }

   public float getFloat(String key) {
      return getFloatOrDefault(key, DEFAULT_FLOAT);
   }

   public float getFloatOrDefault(String key, float defValue) {
      return preferences.getFloat(key, defValue);
   }

   public int getIntById(@StringRes int resId) {
      return getInt(appContext.getString(resId));
   }

   public int getIntByIdOrDefault(@StringRes int resId, int defValue) {
      return getIntOrDefault(appContext.getString(resId), defValue);
   }

   public int getInt(String key) {
      return getIntOrDefault(key, DEFAULT_INT);
   }

   public int getIntOrDefault(String key, int defValue) {
      return preferences.getInt(key, defValue);
   }

   public long getLongById(@StringRes int resId) {
      return getLong(appContext.getString(resId));
   }

   public long getLongByIdOrDefault(@StringRes int resId, long defValue) {
      return getLongOrDefault(appContext.getString(resId), defValue);
   }

   public long getLong(String key) {
      // The int default 0 widened to long.
      return getLongOrDefault(key, (long) DEFAULT_INT);
   }

   public long getLongOrDefault(String key, long defValue) {
      return preferences.getLong(key, defValue);
   }

   /**
    * Gives direct access to the underlying preferences, bypassing this helper's fallbacks.
    */
   public SharedPreferences getSharedPreferences() {
      return preferences;
   }

   public String getString(String key) {
      return getStringOrDefault(key, DEFAULT_STRING);
   }

   public String getStringOrDefault(String key, String defValue) {
      // A failed read, e.g. a key that holds an int, is printed and logged and then yields an
      // empty string, whatever defValue was.
      try {
         return preferences.getString(key, defValue);
      }catch (Exception e){
         e.printStackTrace();
         ZJLog.d("EasySp1",e.getMessage());
      }
      return "";

   }

   public String getStringById(@StringRes int resId) {
      return getStringOrDefault(appContext.getString(resId), DEFAULT_STRING);
   }

   public String getStringByIdOrDefault(@StringRes int resId, String defValue) {
      return getStringOrDefault(appContext.getString(resId), defValue);
   }

   public Set<String> getStringSet(String key) {
      return getStringSetOrDefault(key, EMPTY_SET);
   }

   public Set<String> getStringSetById(@StringRes int resId) {
      return getStringSet(appContext.getString(resId));
   }

   public Set<String> getStringSetOrDefault(String key, Set<String> defValue) {
      // Returns the stored set or defValue as given; getStringSet passes EMPTY_SET.
      return preferences.getStringSet(key, defValue);
   }

   public Set<String> getStringSetByIdOrDefault(@StringRes int resId, Set<String> defValue) {
      return getStringSetOrDefault(appContext.getString(resId), defValue);
   }

   /**
    * Every put applies right away and returns this instance.
    */
   public SharedPrefsHelper putBoolean(String key, boolean value) {
      editor.putBoolean(key, value);
      editor.apply();
      return this;
   }

   public SharedPrefsHelper putBooleanById(@StringRes int resId, boolean value) {
      return putBoolean(appContext.getString(resId), value);
   }

   public SharedPrefsHelper putFloat(String key, float value) {
      editor.putFloat(key, value);
      editor.apply();
      return this;
   }

   public SharedPrefsHelper putFloatById(@StringRes int resId, float value) {
      return putFloat(appContext.getString(resId), value);
   }

   /**
    * 以 JSON 字符串保存 Map
    */
   public <K, V> boolean putMapData(String key, Map<K, V> map) {
      // Stores the map as a JSON object string, e.g. {"a":1} for a one-entry map; returns false
      // only if Gson throws, and apply runs in both cases. getMapData reads it back with string
      // keys.
      boolean result;
      try {
         String json = new Gson().toJson(map);
         editor.putString(key, json);
         result = true;
      } catch (Exception e) {
         e.printStackTrace();
         result = false;
      }
      editor.apply();
      return result;
   }

   public SharedPrefsHelper putInt(String key, int value) {
      editor.putInt(key, value);
      editor.apply();
      return this;
   }

   public SharedPrefsHelper putIntById(@StringRes int resId, int value) {
      return putInt(appContext.getString(resId), value);
   }

   /**
    * 以 JSON 数组保存 List，元素类型由第一个元素决定
    */
   public <T> boolean putListData(String key, List<T> list) {
      boolean result = true;
      // A null or empty list is saved as an empty string, which getListData reads back as an empty
      // list.
      if (list == null || list.size() == 0) {
         editor.putString(key, "");
         editor.apply();
         return true;
      }
      // The first element's simple class name picks the branch and every element is cast to that
      // type. For [1, "a"] the Integer branch is taken, the cast of "a" throws, the result is
      // false and the stored value is left unchanged. A null first element throws here, outside
      // the try.
      String simpleName = list.get(0).getClass().getSimpleName();
      JsonArray array = new JsonArray();
      try {
         switch (simpleName) {
            case "Boolean":
               for (int index = 0; index < list.size(); index++) {
                  array.add((Boolean) list.get(index));
               }
               break;
            case "Long":
               for (int index = 0; index < list.size(); index++) {
                  array.add((Long) list.get(index));
               }
               break;
            case "Float":
               for (int index = 0; index < list.size(); index++) {
                  array.add((Float) list.get(index));
               }
               break;
            case "String":
               for (int index = 0; index < list.size(); index++) {
                  array.add((String) list.get(index));
               }
               break;
            case "Integer":
               for (int index = 0; index < list.size(); index++) {
                  array.add((Integer) list.get(index));
               }
               break;
            // Any other type is turned into a JSON tree by Gson, so objects become JSON objects in
            // the array.
            default:
               Gson gson = new Gson();
               for (int index = 0; index < list.size(); index++) {
                  array.add(gson.toJsonTree(list.get(index)));
               }
               break;
         }
         editor.putString(key, array.toString());
      } catch (Exception e) {
         e.printStackTrace();
         result = false;
      }
      editor.apply();
      return result;
   }

   public SharedPrefsHelper putLong(String key, long value) {
      editor.putLong(key, value);
      editor.apply();
      return this;
   }

   public SharedPrefsHelper putLongById(@StringRes int resId, long value) {
      return putLong(appContext.getString(resId), value);
   }

   public SharedPrefsHelper putString(String key, String value) {
      editor.putString(key, value);
      editor.apply();
      return this;
   }

   public SharedPrefsHelper putStringById(@StringRes int resId, String value) {
      return putString(appContext.getString(resId), value);
   }

   public SharedPrefsHelper putStringSet(String key, Set<String> values) {
      editor.putStringSet(key, values);
      editor.apply();
      return this;
   }

   public SharedPrefsHelper putStringSetById(@StringRes int resId, Set<String> values) {
      return putStringSet(appContext.getString(resId), values);
   }

   /**
    * The runtime type picks the editor method; anything else is stored as its toString text. A
    * null value throws there.
    */
   public SharedPrefsHelper putValue(String key, Object value) {
      if (value instanceof String) {
         editor.putString(key, (String) value);
      } else if (value instanceof Integer) {
         editor.putInt(key, (int) value);
      } else if (value instanceof Boolean) {
         editor.putBoolean(key, (Boolean) value);
      } else if (value instanceof Float) {
         editor.putFloat(key, (float) value);
      } else if (value instanceof Long) {
         editor.putLong(key, (Long) value);
      } else {
         editor.putString(key, value.toString());
      }
      editor.apply();
      return this;
   }

   public SharedPrefsHelper putValueById(@StringRes int resId, Object value) {
      return putValue(appContext.getString(resId), value);
   }

   public SharedPrefsHelper clear() {
      // The read, the clear and the restore all act on this helper's file.
      boolean hasDismissed3DPrompt = getBooleanOrDefault("position_3d_prompt", false);

      editor.clear();
      editor.apply();

      // Only a true flag is written back; a false or missing one stays absent after the clear.
      if (hasDismissed3DPrompt) {
         putBoolean("position_3d_prompt", true);
      }

      return this;
   }

   public SharedPrefsHelper remove(String key) {
      // Staged on the shared editor and applied at once; removing a missing key changes nothing.
      editor.remove(key);
      editor.apply();
      return this;
   }

   public SharedPrefsHelper removeById(@StringRes int resId) {
      return remove(appContext.getString(resId));
   }

   /**
    * True for any stored key, including one that putListData saved as an empty string for an empty
    * list.
    */
   public boolean hasKey(String key) {
      return preferences.contains(key);
   }

   public boolean hasKeyById(@StringRes int resId) {
      return hasKey(appContext.getString(resId));
   }

   /**
    * The runtime type of defValue picks the getter, e.g. getValue(k, 0L) reads a long; any other
    * default type, including null, returns null. A type mismatch with the stored value is printed,
    * logged and also returns null.
    */
   public Object getValue(String key, Object defValue) {
      try {
         if (defValue instanceof String) {
            return preferences.getString(key, (String) defValue);
         } else if (defValue instanceof Integer) {
            return preferences.getInt(key, (int) defValue);
         } else if (defValue instanceof Boolean) {
            return preferences.getBoolean(key, (Boolean) defValue);
         } else if (defValue instanceof Float) {
            return preferences.getFloat(key, (float) defValue);
         } else if (defValue instanceof Long) {
            return preferences.getLong(key, (Long) defValue);
         } else {
            return null;
         }
      }catch (Exception e){
         e.printStackTrace();
         ZJLog.d("EasySp1",e.getMessage());
      }

      return null;

   }

   public Object getValueById(@StringRes int resId, Object defValue) {
      return getValue(appContext.getString(resId), defValue);
   }

   /**
    * 读取以 JSON 字符串保存的 Map
    */
   public <V> HashMap<String, V> getMapData(String key, Class<V> clazz) {
      // Parses the stored string as a JSON object and converts each value to clazz, keeping the
      // keys as strings. No exception is caught here, so a stored value that is not a JSON object
      // reaches the caller.
      HashMap<String, V> map = new HashMap<>();
      String json = preferences.getString(key, "");
      if (!TextUtils.isEmpty(json)) {
         Gson gson = new Gson();
         JsonObject jsonObject = new JsonParser().parse(json).getAsJsonObject();
         for (Map.Entry<String, JsonElement> entry : jsonObject.entrySet()) {
            map.put(entry.getKey(), gson.fromJson(entry.getValue(), clazz));
         }
         Log.e(LOG_TAG, jsonObject.toString());
      }
      return map;
   }

   /**
    * 读取以 JSON 数组保存的 List
    */
   @NonNull
   public <T> List<T> getListData(String key, Class<T> clazz) {
      // Each array element is converted to clazz in order; a parse or conversion failure is logged
      // and returns the elements converted before it.
      List<T> list = new ArrayList<>();
      try {
         String json = preferences.getString(key, "");
         if (!TextUtils.isEmpty(json) && json.length() > 0) {
            Gson gson = new Gson();
            for (JsonElement element : new JsonParser().parse(json).getAsJsonArray()) {
               list.add(gson.fromJson(element, clazz));
            }
         }
      } catch (Exception e) {
         ZJLog.d("EasySp", "getListData error " + e.getMessage());
      }
      return list;
   }

   public Map<String, ?> getAll() {
      return preferences.getAll();
   }

   /**
    * File names for getInstance(context, fileName).
    */
   public interface PrefFileNames {
      String PREF_FILE_COMMON = "file_common";
      String PREF_PAIR_INFO_FILE = "sp_pair_info";
      String PREF_FULL_SCREEN_ALERT_FILE = "full_screen_alert";
      String PREF_PACKAGE_INFO_FILE = "package_info";
   }

   public interface UserPrefKeys {
      /**
       * Keys for the get and put methods; the stored strings do not always match the constant
       * names, e.g. LAST_PHONE is stored under "useraccount".
       */
      String LAST_PHONE = "useraccount";
      String is_login_by_third = "isLoginByThird";
      String nick_name = "nickname";
      String user_icon = "userIcon";

      String show_app_update_time = "show_app_update_time";
      String show_app_update_version = "show_app_update_version";
      String show_device_update_time = "show_device_update_time";
      String notification_id = "notification_id";
      String cmd_event = "Event";
      String cmd_stream_index = "StreamIndex";

      String one_video_stream = "one_video_stream";

      String show_drawoverlays_dialog = "show_drawoverlays_dialog";

      /**
       * 是否已配置wifi
       */
      String save_wifi_config = "save_wifi_config";


      String album_buy_last_time = "album_buy_last_time";

      String album_update = "album_update";

      /**
       * 插屏广告一天展示多少次
       */
      String open_interstitial_day_count = "open_interstitial_day_count";
      String last_launch_time = "last_launch_time";
      String last_hot_launch_time = "last_hot_launch_time";
      /**
       * paas登录后返回的token
       */
      String user_paas_token = "user_paas_token";


   }


}

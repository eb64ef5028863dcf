/*
 * Serves typed reads and writes against one SharedPreferences file named "flags_counter", opened
 * once in the static initializer. Every method first rejects an empty key, and most also reject a
 * null one. On rejection, getters return a fixed fallback and setters do nothing. Writes use apply
 * by default, and putBooleanCommit can choose commit instead. putString additionally records each
 * write through StatLogger.
 */
package com.MelvaLor.model;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;

import com.uc.annotation.Invoker;
import com.uc.framework.uac.impl.ContextHolder;

import preference.SharedPrefsFactory;

import statlog.StatLogger;

import q30.StringUtils2;

public class SettingFlags {

  /**
   * Shared by every method; created once when the class loads.
   */
  public static final SharedPreferences prefs;

  static {
    StatLogger.register(2, "C9CA2E4B17358FAAB3C8FDD08D43454C");

    Context tempContext = ContextHolder.appContext;
    String temp = "flags_counter";
    int tempFlag = 0;
    // tempFlag is 0, so both boolean arguments passed to the factory are false.
    prefs = SharedPrefsFactory.create(tempContext, temp, tempFlag != 0, tempFlag != 0);
  }

  public static boolean hasKey(String s) {
    if (StringUtils2.isEmpty(s)) {
      return false;
    }
    return prefs.contains(s);
  }

  public static boolean getBoolean(String s, boolean flag) {
    if ((s == null || "".equals(s))) {
      return flag;
    }
    return prefs.getBoolean(s, flag);
  }

  /**
   * The parameter order is default-then-key here and in getIntOrDefault, putInt and putLong, but
   * key-then-value in setInt. Swapping the arguments will not compile, though it is easy to
   * misread.
   */
  public static int getIntValue(int n, String key1) {
    if ("".equals(key1)) {
      return n;
    }
    return prefs.getInt(key1, n);
  }

  /**
   * Returns false for a null or empty key, an absent key, or a stored value that is not a boolean.
   * In the last case getBoolean throws and the catch turns it into null. A stored true is the only
   * way to get true.
   */
  public static boolean getBooleanSafe(String key) {
    boolean flag2 = false;
    boolean flag = flag2;
    if (((key != null) && (0 != key.length()))){
      SharedPreferences sp = prefs;
      Boolean prefSafe;
      if (sp.contains(key)) {
        try {
          prefSafe = Boolean.valueOf(sp.getBoolean(key, flag2));
        }
        catch (Exception e) {
          prefSafe = null;
        }
      }
      else {
        prefSafe = null;
      }
      if (prefSafe != null) {
        boolean result = prefSafe.booleanValue();
        flag = result;
      }
    }
    return flag;
  }

  public static int getIntOrDefault(int n1, String key) {
    String emptyString = "";
    if (emptyString.equals(key)) {
      return n1;
    }
    return prefs.getInt(key, n1);
  }

  /**
   * Same as getIntOrDefault(0, key). An absent key also yields 0.
   */
  public static int getInt(String key) {
    int nconst2 = 0;
    if ("".equals(key)) {
      return nconst2;
    }
    return prefs.getInt(key, nconst2);
  }

  public static long getLongOrDefault(long l, String key) {
    String emptyString = "";
    if (emptyString.equals(key)) {
      return l;
    }
    return prefs.getLong(key, l);
  }

  @Invoker
  private static SharedPreferences getSharedPreferences() {
    return prefs;
  }

  /**
   * The fallbacks differ: an empty key gives 0, while a missing key gives -1. Callers cannot treat
   * 0 as "not set".
   */
  public static long getLong(String key) {
    String emptyString = "";
    if (emptyString.equals(key)) {
      return 0L;
    }
    return prefs.getLong(key, -1L);
  }

  public static String getString(String key) {
    String emptyString = "";
    if (emptyString.equals(key)) {
      return emptyString;
    }
    return prefs.getString(key, emptyString);
  }

  /**
   * A null or empty key returns "" rather than defaultValue. defaultValue only applies when a
   * valid key is missing.
   */
  public static String getStringOrDefault(String key, String defaultValue) {
    String emptyString = "";
    if ((key != null && !emptyString.equals(key))) {
      return prefs.getString(key, defaultValue);
    }
    return emptyString;
  }

  /**
   * Reads, adds one and writes back. For example, a stored 4 becomes 5 and 5 is returned, while an
   * absent key becomes 1. An empty key returns 0 and writes nothing.
   */
  public static int incrementInt(String key) {
    int nconst2 = 1;
    int nconst3 = 0;
    String empty = "";
    if (empty.equals(key)) {
      return nconst3;
    }
    SharedPreferences sp = prefs;
    int res = sp.getInt(key, nconst3);
    res += nconst2;
    Editor editor = sp.edit();
    editor.putInt(key, res);
    editor.apply();
    return res;
  }

  public static void putBoolean(String key, boolean val) {
    if ((key == null || "".equals(key))) {
      return;
    }
    Editor editor = prefs.edit();
    editor.putBoolean(key, val);
    editor.apply();
    return;
  }

  public static void putInt(int n, String key) {
    if ("".equals(key)) {
      return;
    }
    Editor editor = prefs.edit();
    editor.putInt(key, n);
    editor.apply();
  }

  /**
   * flag2 true writes synchronously with commit, and false uses apply. The return value is the
   * stored flag, not whether commit succeeded.
   */
  public static boolean putBooleanCommit(String key, boolean flag, boolean flag2) {
    if ((key == null || 0 == key.length())) {
      return false;
    }
    Editor editor = prefs.edit();
    editor.putBoolean(key, flag);
    if (flag2) {
      editor.commit();
    }
    else {
      editor.apply();
    }
    return flag;
  }

  public static void setInt(String key, int n) {
    if (key == null || "".equals(key)) {
      return;
    }
    Editor editor = prefs.edit();
    editor.putInt(key, n);
    editor.apply();
  }

  public static void putLong(long n, String key) {
    if (key == null || "".equals(key)) {
      return;
    }
    Editor editor = prefs.edit();
    editor.putLong(key, n);
    editor.apply();
  }

  public static void putString(String key, String string) {
    if (key == null || "".equals(key)) {
      return;
    }
    Editor editor = prefs.edit();
    editor.putString(key, string);
    editor.apply();
    // Logged after apply, on the same channel 2 registered in the static initializer.
    StatLogger.record(2, key, string);
  }


}

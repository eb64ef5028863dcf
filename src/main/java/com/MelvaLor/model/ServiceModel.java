/*
 * Passes requests to ModelAgent and settles serial and dn identifiers from a server-supplied
 * vector. For each identifier, a value already held in SettingsStore takes precedence over the
 * incoming one. An incoming value is written only when nothing is stored. SettingsStore is saved,
 * and ModelAgent notified, only when something new was written.
 */
package com.MelvaLor.model;

import com.MelvaLor.jnibridge.ModelAgent;

import java.util.HashMap;
import java.util.Vector;

import config.UbiSettings;

import storage.UbiStorage;

import q30.StringUtils2;

import rk.StatsManager;
import rk.StringResolver;

import settings.SettingsStore;

public class ServiceModel {
  public static void doEventAfterFinishLoading() {
    StatsManager.getInstance().sendMessage(StringResolver.create(1082), 0);
  }

  /**
   * Builds a two-element argument array of the text form of nconst7 ("9") and arg. It then casts
   * the result of getDataSyn(11, ...) to a HashMap, so any other result type throws
   * ClassCastException.
   */
  public static HashMap<String, Object> loadHarcodeUsData(String arg) {
    int nconst7 = 0x09;
    Object[] dataArr = new Object[2];
    dataArr[0] = Integer.toString(nconst7);
    dataArr[1] = arg;

    return (HashMap<String, Object>)ModelAgent.getInstance().getDataSyn(11, dataArr);
  }

  /**
   * Element 0 of the vector is read as the serial and element 2 as the dn. Element 1 is never
   * read. A null or empty vector returns without touching any store.
   */
  public static void saveParamFromFoxyServer(Vector<String> vector1) {
    int flag = 0;
    if (vector1 == null) {
      return;
    }
    if (vector1.isEmpty()) {
      return;
    }
    int size = vector1.size();

    String sn = vector1.get(0);
    String settingsSn = SettingsStore.getInstance().getString("sn");

    boolean snNotEmpty = StringUtils2.isNotEmpty(sn);
    if (snNotEmpty) {
      sn.equals(settingsSn);
    }
    // If a serial is stored, it is copied to both UbiStorage and UbiSettings. Otherwise a
    // non-empty incoming serial is persisted to SettingsStore and UbiSettings only, not
    // UbiStorage.
    if (StringUtils2.isNotEmpty(settingsSn)) {
      UbiStorage.put("UBISn", settingsSn);
      UbiSettings.set("UBISn", settingsSn);
    }
    else if (snNotEmpty) {
      SettingsStore.getInstance().putString("sn", sn);
      UbiSettings.set("UBISn", sn);
      flag = 1;
    }

    // The dn is considered only when the vector holds at least three elements. A two-element
    // vector skips this block.
    if (size >= 3) {
      String dn = vector1.get(2);
      String dnSettings = SettingsStore.getInstance().getString("dn");
      if (StringUtils2.isNotEmpty(dnSettings)) {
        UbiStorage.put("UBIDn", dnSettings);
      }
      else {
        boolean dnNotEmpty = StringUtils2.isNotEmpty(dn);
        if (dnNotEmpty) {
          SettingsStore.getInstance().putString("dn", dn);
          UbiStorage.put("UBIDn", dn);
          flag = 1;
        }
      }
    }
    // Set only by a fresh write, so at most one save and one notify happen per call.
    if (flag != 0) {
      SettingsStore.getInstance().save();
      ModelAgent.getInstance().onNotify(11, 1, null);
    }
  }

}

package com.ralsadex.mibc.library.stat;

import android.content.Context;
import android.location.Location;
import android.os.Build;
import android.util.DisplayMetrics;

import com.ralsadex.mibc.common.library.TCommon;
import com.ralsadex.mibc.library.utils.LocationUtils;

import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Device registration payload sent with the FCM token; build it through Builder and serialize it
 * with toJson.
 */
public class FcmRegisterEntity {

  private String token;
  private String androidId;
  private String imei;
  private String mac;
  private String imsi;
  private String appId;
  private String uuid;
  private String model;
  private String brand;
  private String language;
  private String country;
  private String location;
  private int appVersionCode;
  private String appVersionName;
  private int osVersionCode;
  private String osVersionName;
  private String screenResolution;


  private String customerUnit;
  private String customerUnitVersion;
  private String sdkVersion;
  private String operator;

  /**
   * Always sent as "prcn", including in toJson.
   */
  private static final int PROTOCOL_VERSION = 2;

  public static class Builder {
    private FcmRegisterEntity entity;

    public Builder() {
      entity = new FcmRegisterEntity();
    }

    public Builder setToken(String token) {
      entity.token = token;
      return this;
    }

    public Builder setAppId(String appId) {
      entity.appId = appId;
      return this;
    }

    /**
     * Collects every device field at once; setToken and setAppId may be called before or after,
     * since all three write to the same instance.
     */
    public Builder collectDeviceInfo(Context context) {
      entity.androidId = InfoUtil.getAndroidId(context);
      entity.imei = InfoUtil.getImei(context);
      entity.mac = InfoUtil.getMacAddress3(context);
      entity.imsi = InfoUtil.getImsi(context);
      entity.uuid = InfoUtil.getUuid(context);
      entity.model = android.os.Build.MODEL;
      entity.language = Locale.getDefault().getLanguage();
      entity.country = Locale.getDefault().getCountry();
      Location l = LocationUtils.getLocation(context);
      if (l != null) {
        entity.location = LocationUtils.formatLocation(context, l);
      } else {
        // No location fix gives an empty string, which toJson then omits.
        entity.location = "";
      }

      entity.appVersionCode = InfoUtil.getAppVersionCode(context);
      entity.appVersionName = InfoUtil.getAppVersionName(context);
      entity.osVersionCode = Build.VERSION.SDK_INT;
      entity.osVersionName = Build.VERSION.RELEASE;
      DisplayMetrics dm = context.getResources().getDisplayMetrics();
      entity.screenResolution = dm.widthPixels + "x" + dm.heightPixels;
      entity.customerUnit = InfoUtil.getCuRef();
      entity.customerUnitVersion = InfoUtil.getCuVersion();
      entity.operator = InfoUtil.getOperatorName(context);
      entity.sdkVersion = "v7.0.0.0.0317.0";
      entity.brand = android.os.Build.BRAND;
      return this;
    }

    /**
     * Returns the same instance each time, so later Builder calls change an entity that was
     * already built.
     */
    public FcmRegisterEntity build() {
      return entity;
    }
  }

  @Override public String toString() {
    return "FcmRegisterEntity{"
        + "token='"
        + token
        + '\''
        + ", androidId='"
        + androidId
        + '\''
        + ", imei='"
        + imei
        + '\''
        + ", mac='"
        + mac
        + '\''
        + ", imsi='"
        + imsi
        + '\''
        + ", appId='"
        + appId
        + '\''
        + ", uuid='"
        + uuid
        + '\''
        + ", model='"
        + model
        + '\''
        + ", brand='"
        + brand
        + '\''
        + ", language='"
        + language
        + '\''
        + ", appVersionCode="
        + appVersionCode
        + ", appVersionName='"
        + appVersionName
        + '\''
        + ", osVersionCode="
        + osVersionCode
        + ", osVersionName='"
        + osVersionName
        + '\''
        + ", screenResolution='"
        + screenResolution
        + '\''
        + ", cu='"
        + customerUnit
        + '\''
        + ", cuVersion='"
        + customerUnitVersion
        + '\''
        + ", protocolVersion="
        + PROTOCOL_VERSION
        + ", sdkVersion="
        + sdkVersion
        + ", operator="
        + operator
        + '}';
  }

  @Override public boolean equals(Object obj) {
    // Equality is decided by the hash codes of the two JSON strings; the cast throws if obj is not
    // an FcmRegisterEntity.
    FcmRegisterEntity newEntity = (FcmRegisterEntity) obj;
    boolean isEqual;
    try {
      isEqual = (this.toJson().hashCode() == newEntity.toJson().hashCode());
    } catch (JSONException e) {
      e.printStackTrace();
      isEqual = super.equals(obj);
    }
    return isEqual;
  }

  /**
   * Keys are short codes; empty values or the string "null" are left out, and so are negative
   * ints.
   */
  public String toJson() throws JSONException {
    JSONObject obj = new JSONObject();
    InfoUtil.putStringOrSkip(obj, "tok", token);
    // Android ID, IMEI and MAC are passed through TCommon.encodeData; the other fields are sent as
    // they are.
    InfoUtil.putStringOrSkip(obj, "ad", TCommon.encodeData(androidId));
    InfoUtil.putStringOrSkip(obj, "me", TCommon.encodeData(imei));
    InfoUtil.putStringOrSkip(obj, "mc", TCommon.encodeData(mac));
    InfoUtil.putStringOrSkip(obj, "im", imsi);
    InfoUtil.putStringOrSkip(obj, "apd", appId);
    InfoUtil.putStringOrSkip(obj, "ud", uuid);
    InfoUtil.putStringOrSkip(obj, "m", model);
    InfoUtil.putStringOrSkip(obj, "l", language);
    InfoUtil.putStringOrSkip(obj, "geo", country);
    InfoUtil.putStringOrSkip(obj, "gs", location);
    InfoUtil.putIntOrSkip(obj, "ve", appVersionCode);
    InfoUtil.putStringOrSkip(obj, "vn", appVersionName);
    InfoUtil.putIntOrSkip(obj, "o", osVersionCode);
    InfoUtil.putStringOrSkip(obj, "osv", osVersionName);
    InfoUtil.putStringOrSkip(obj, "hw", screenResolution);
    InfoUtil.putStringOrSkip(obj, "cu", customerUnit);
    InfoUtil.putStringOrSkip(obj, "cv", customerUnitVersion);
    InfoUtil.putIntOrSkip(obj, "prcn", PROTOCOL_VERSION);
    InfoUtil.putStringOrSkip(obj, "sdv", sdkVersion);
    InfoUtil.putStringOrSkip(obj, "nw", operator);
    InfoUtil.putStringOrSkip(obj, "b", brand);
    InfoUtil.putStringOrSkip(obj, "ei", TCommon.getEI());
    return obj.toString();
  }
}

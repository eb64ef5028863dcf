/*
 * Wraps one ad record held as JSON and reads its fields on demand. When a key is absent or the
 * JSON could not be parsed, the default is returned instead. Every typed getter goes through the
 * org.json opt methods, so none of them throws. The named getters map fixed keys such as cover_url
 * or show_time onto these typed getters. The raw JSON text is kept for toJsonString, and an
 * InitParam can be attached alongside.
 */
package com.welvotro.sdk.ads;

import com.welvotro.sdk.utils.InitParam;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import codec.JsTagDecoder;

public class FlashAd {

    private final JSONObject mJson;
    private String mJsonString;
    public static final String FLASHAD_SHOW_EVENT = "show";
    public static final String FLASHAD_CLICK_EVENT = "click";

    private String mId;
    private String mDescription;
    private String mImageUrl;
    private String mLandingPage;
    private String mEndTime;
    private String mStartTime;
    private long mShowTime;
    private boolean mIsSkip;
    private boolean mIsJsTag;
    private String mJsTag;
    private String mSlotId;
    private int mAdTye;
    private int mAdStyle;
    private InitParam mInitParam;

    public static final String IS_JSTAG = "1";

    public FlashAd(String jsonString){
        JSONObject temp = null;
        try {
            temp = new JSONObject(jsonString);
        } catch (JSONException e) {
            /* no-op */
        }
        // A parse failure is swallowed and leaves mJson null, so every getter then returns its
        // default while the raw string is still kept.
        mJson = temp;
        mJsonString = jsonString;
    }

    public FlashAd(JSONObject json){
        mJson = json;
        // Serialized once here so that toJsonString hands back the same text on every call.
        mJsonString = json.toString();
    }

    public FlashAd(JSONObject json, InitParam initParam) {
        mJson = json;
        mJsonString = json.toString();
        mInitParam = initParam;
    }

    public String getAdStyle() {
        return getString("ad_style", "");
    }

    public boolean getBoolean(String key, boolean defValue){
        return null != mJson ? mJson.optBoolean(key, defValue) : defValue;
    }

    public String getDescription() {
        return getString("description", "");
    }

    public double getDouble(String key, double defValue){
        return null != mJson ? mJson.optDouble(key, defValue) : defValue;
    }

    /**
     * Times default to 0 when the key is absent or its value is not numeric.
     */
    public long getEndTime() {
        return getLong("end_time", 0);
    }

    public String getId() {
        return getString("id", "");
    }

    public String getImageErrorCode(){
        return getString("img_errcode", "");
    }

    public boolean getImageLoadSuccess(){
        return getBoolean("img_s",false);
    }

    public String getImageName(){
        return getString("img_name","");
    }

    public String getImageUrl() {
        return getString("cover_url", "");
    }

    public InitParam getInitParam() {
        return mInitParam;
    }

    /**
     * optInt also turns numeric strings into numbers, so "5" gives 5, while other text gives
     * defValue.
     */
    public int getInt(String key, int defValue){
        return null != mJson ? mJson.optInt(key, defValue) : defValue;
    }

    public String getIsSkipString() {
        // Returns the raw flag text, "0" when it is missing, unlike isSkip, which compares it with
        // "1".
        return getString("is_skip", "0");
    }

    public JSONArray getJSONArray(String key){
        return null != mJson ? mJson.optJSONArray(key) : null;
    }

    public JSONObject getJSONObject(String key){
        return null != mJson ? mJson.optJSONObject(key) : null;
    }

    public String getJsTag() {
        String jstag = getString("jstag", "");
        // decode the tag; keep the raw value when nothing is decoded
        byte[] bytes = JsTagDecoder.decode(jstag);
        if (null != bytes) {
            // The decoded bytes are turned into text with the platform default charset.
            jstag = new String(bytes);
        }
        //添加显示时间戳
        jstag = jstag.replace("[timestamp]", "" + System.currentTimeMillis());
        // Every placeholder is replaced, so each call returns text carrying the time of that call,
        // and two calls can differ.
        return jstag;
    }

    public String getLandingPage(){
        return getString("landingpage_url", "");
    }

    public long getLong(String key, long defValue){
        return null != mJson ? mJson.optLong(key, defValue) : defValue;
    }

    public long getShowTime() {
        return getLong("show_time", 0);
    }

    public String getSlotId() {
        return getString("asid","");
    }

    public long getStartTime() {
        return getLong("start_time", 0);
    }

    public String getString(String key, String defValue){
        return null != mJson ? mJson.optString(key, defValue) : defValue;
    }

    public String getULinkId(){
        return getString("ulink_id","");
    }

    public boolean isJsTag(){
        // Only the exact text "1" counts as a JS tag; a missing key reads as "0".
        return getString("is_jstag","0").equals("1");
    }

    public String isJsTagString(){
        return getString("is_jstag","0");
    }

    public boolean isSkip() {
        return getString("is_skip","0").equals("1");
    }

    public void setInitParam(InitParam initParam) {
        mInitParam = initParam;
    }

    public String toJsonString(){
        if(null == mJsonString){
            mJsonString = mJson.toString();
        }
        return mJsonString;
    }

    public String toString() {
        // Calls getJsTag, so the printed tag is decoded and stamped with the current time.
        return "isJag:" + isJsTag() + " jaTag:" + getJsTag()
                + " coverUrl: " + getImageUrl()
                + " ad_style:" + getAdStyle()
                + " show_time:" + getShowTime()
                + " is_skip:" + isSkip()
                + " landingPage:" + getLandingPage()
                + " getImageName:" + getImageName()
                ;
    }
}

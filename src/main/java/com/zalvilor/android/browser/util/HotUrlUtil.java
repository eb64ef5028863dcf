/*
 * Parses a JSON list of recommended URLs into one shared HotUrlList and applies each entry to the
 * database according to its status. Each call to updateHotUrls replaces the list before parsing,
 * so getHotUrlList returns the result of the most recent update, or null before the first one.
 * Status 1 inserts the entry, 2 updates the row matched by uid, 3 deletes that row, and any other
 * status is skipped.
 */
package com.zalvilor.android.browser.util;

import android.content.ContentValues;
import android.text.TextUtils;

import com.zalvilor.android.browser.DatabaseManager;
import com.zalvilor.android.browser.bean.HotUrlEntity;
import com.zalvilor.android.browser.bean.HotUrlList;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class HotUrlUtil {

    private HotUrlList hotUrlList;
    private static HotUrlUtil instance;

    private HotUrlUtil(){}

    public static HotUrlUtil getInstance(){
        if(instance==null) instance = new HotUrlUtil();
        return instance;
    }

    /**
     * Writes into the hotUrlList field, so it must be called only after that field is assigned. An
     * empty string leaves the new list untouched. Because getJSONArray throws when
     * "hotUrlBeanList" is missing, the message, result and timestamp may be set while the URL list
     * is not.
     */
    private void parseHotUrlJson(String json){
        try{
            if(!TextUtils.isEmpty(json)){
                JSONObject object1 = new JSONObject(json);

                hotUrlList.setMessage(object1.optString("message"));
                hotUrlList.setResult(object1.optInt("result"));
                hotUrlList.setTimeStamp(object1.optLong("timeStamp"));

                JSONArray jsonArray = object1.getJSONArray("hotUrlBeanList");
                ArrayList<HotUrlEntity> hotBeanUrls = new ArrayList<>();

                // optJSONObject gives null for an element that is not an object, so a non-object
                // element throws on the next line.
                for (int i = 0; i < jsonArray.length(); i++) {
                    HotUrlEntity hotUrlEntity = new HotUrlEntity();
                    JSONObject object2 = jsonArray.optJSONObject(i);

                    hotUrlEntity.setId(object2.optLong("id"));
                    hotUrlEntity.setUrl(object2.optString("url"));
                    hotUrlEntity.setDisplayName(object2.optString("displayName"));
                    hotUrlEntity.setStatus(object2.optInt("status"));
                    hotUrlEntity.setWeight(object2.optInt("weight"));
                    hotBeanUrls.add(hotUrlEntity);
                }

                hotUrlList.setRecommendUrl(hotBeanUrls);
            }
        }catch (JSONException e1){ e1.printStackTrace(); }
    }

    public HotUrlList getHotUrlList(){
        return hotUrlList;
    }

    public void updateHotUrls(String json){
        // The list is replaced before parsing, so fields from an earlier update never carry over.
        hotUrlList = new HotUrlList();
        parseHotUrlJson(json);

        DatabaseManager databaseManager = DatabaseManager.getInstance();
        for (HotUrlEntity hotUrlEntity : hotUrlList.getRecommendUrl()) {
            switch (hotUrlEntity.getStatus()){
                case 1:
                    databaseManager.insert(hotUrlEntity);//新加入
                    break;
                case 2:
                    // Only the display name, URL, weight and _id are written. Status is used only
                    // to choose the action and is not stored.
                    ContentValues cv = new ContentValues();
                    cv.put("_id",hotUrlEntity.getId());
                    cv.put("displayname",hotUrlEntity.getDisplayName());
                    cv.put("url",hotUrlEntity.getUrl());
                    cv.put("weight",hotUrlEntity.getWeight());
                    databaseManager.update(HotUrlEntity.class,cv,"uid",hotUrlEntity.getuId());//修改

                    break;
                case 3:
                    databaseManager.delete(HotUrlEntity.class,"uid",hotUrlEntity.getuId());//删除
                    break;
            }
        }
    }



}

package com.zalvilor.android.browser.util;

import android.database.Cursor;

import com.zalvilor.android.browser.DatabaseManager;
import com.zalvilor.android.browser.bean.RecommendUrlEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * The recommended sites the recommendation update stored, by weight.
 */
public class RecommendUrlUtil {

    public static List<RecommendUrlEntity> getRecommendUrls() {
        List<RecommendUrlEntity> entities = new ArrayList<>();
        Cursor cursor = DatabaseManager.getInstance().rawQuery("SELECT _id, sid, url, image_url, language,"
                + " display_name, weight FROM recommend_url ORDER BY weight", null);
        try {
            while (cursor.moveToNext()) {
                RecommendUrlEntity entity = new RecommendUrlEntity();
                entity.setId(cursor.getLong(0));
                entity.setSid(cursor.getLong(1));
                entity.setUrl(cursor.getString(2));
                entity.setImageUrl(cursor.getString(3));
                entity.setLanguage(cursor.getString(4));
                entity.setDisplayName(cursor.getString(5));
                entity.setWeight(cursor.getInt(6));
                entities.add(entity);
            }
        } finally {
            cursor.close();
        }
        return entities;
    }
}

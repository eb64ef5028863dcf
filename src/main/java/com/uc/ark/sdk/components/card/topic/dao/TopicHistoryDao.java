/*
 * Maps HistoryEntity objects to rows of the "history" table for greenDAO, keyed by the string
 * primId instead of a generated row id. Writes bind the four columns in Properties order, and
 * reads pull them back from a cursor starting at a given offset. On read, non-empty extraData is
 * also parsed as JSON into the entity's Article, so the article is stored as text and rebuilt on
 * every load. The entity's own string id is reported as its key both before and after insert.
 */
package com.uc.ark.sdk.components.card.topic.dao;

import android.database.Cursor;
import android.text.TextUtils;

import com.uc.ark.data.database.common.BaseDatabaseDao;
import com.uc.ark.data.database.common.DaoProperty;
import com.uc.ark.sdk.components.card.model.Article;

import history.HistoryEntity;

import json.JsonUtils;

import org.greenrobot.greendao.database.DatabaseStatement;

import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.internal.DaoConfig;

public class TopicHistoryDao extends BaseDatabaseDao<HistoryEntity, String> {
    public static final String TABLENAME = "history";

    public static class Indexes {
    }

    /**
     * Column ordinals here (0 to 3) must line up with the 1-based bind positions in bindValues and
     * the offset + n reads in readEntity; reordering one without the others mixes up columns.
     */
    public static class Properties {
        public static final DaoProperty primId = new DaoProperty(0, String.class, "id", true, "primID");
        public static final DaoProperty readTime = new DaoProperty(1, Integer.class, "readTime", false, "readTime");
        public static final DaoProperty lang = new DaoProperty(2, String.class, "lang", false, "lang");
        public static final DaoProperty extraData = new DaoProperty(3, String.class, "extraData", false, "extraData");
    }

    public TopicHistoryDao(DaoConfig daoConfig) {
        super(daoConfig);
    }

    public TopicHistoryDao(DaoConfig daoConfig, AbstractDaoSession daoSession) {
        super(daoConfig, daoSession);
    }

    @Override
    public void bindValues(DatabaseStatement databaseStatement, HistoryEntity historyEntity) {
        bindValues(databaseStatement, historyEntity, true);
    }

    @Override
    public String getKey(HistoryEntity historyEntity) {
        if (historyEntity != null) {
            return historyEntity.primId;
        }
        return null;
    }

    /**
     * Reports a key for every entity, including one whose primId is still null.
     */
    @Override
    public boolean hasKey(HistoryEntity historyEntity) {
        return true;
    }

    @Override
    public boolean isEntityUpdateable() {
        return true;
    }

    @Override
    public HistoryEntity readEntity(Cursor cursor, int offset) {
        HistoryEntity historyEntity = new HistoryEntity();
        readEntity(cursor, historyEntity, offset);
        return historyEntity;
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        return cursor.getString(offset);
    }

    /**
     * The SQLite rowId is ignored because the key is the string primId, not an autoincrement
     * number.
     */
    @Override
    public String updateKeyAfterInsert(HistoryEntity historyEntity, long rowId) {
        return historyEntity.primId;
    }

    public void bindValues(DatabaseStatement databaseStatement, HistoryEntity historyEntity, boolean withKey) {
        databaseStatement.clearBindings();
        // Bind positions are 1-based, so primId at 1 matches column ordinal 0 (cursor offset + 0).
        databaseStatement.bindString(1, historyEntity.primId);
        databaseStatement.bindLong(2, historyEntity.readTime);
        databaseStatement.bindString(3, historyEntity.lang);
        databaseStatement.bindString(4, getValue(historyEntity.extraData));
    }

    @Override
    public void readEntity(Cursor cursor, HistoryEntity historyEntity, int offset) {
        historyEntity.primId = cursor.getString(offset);
        historyEntity.readTime = cursor.getLong(offset + 1);
        historyEntity.lang = cursor.getString(offset + 2);
        String extraData = cursor.getString(offset + 3);
        historyEntity.extraData = extraData;
        // Null or empty extraData leaves article unset, avoiding a JSON parse of nothing.
        if (TextUtils.isEmpty(extraData)) {
            return;
        }
        // the article is stored as serialized extra data
        historyEntity.article = (Article) JsonUtils.parseObject(Article.class, historyEntity.extraData);
    }
}

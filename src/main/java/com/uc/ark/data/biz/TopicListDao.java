/*
 * Maps TopicEntity objects to rows of the topic_list table through greenDAO, keyed by the
 * caller-supplied topic_id string. bindValues writes six columns in Properties order after
 * recording bizData's class name under bizclass in the extData JSON. readEntity reads them back in
 * the same order and uses that class name to rebuild bizData from biz_data.
 */
package com.uc.ark.data.biz;

import android.database.Cursor;

import com.uc.ark.data.database.common.BaseDatabaseDao;
import com.uc.ark.data.database.common.DaoProperty;

import json.JsonException;
import json.JsonObject;
import json.JsonUtils;

import org.greenrobot.greendao.database.DatabaseStatement;

import org.greenrobot.greendao.internal.DaoConfig;

public class TopicListDao extends BaseDatabaseDao<TopicEntity, String> {

    public static final String TABLENAME = "topic_list";

    /**
     * Ordinals follow the bind and read order; topic_id is the primary key.
     */
    public static class Properties {
        public static final DaoProperty topicId = new DaoProperty(0, String.class, "topicID", true, "topic_id");
        public static final DaoProperty title = new DaoProperty(1, String.class, "title", false, "topic_title");
        public static final DaoProperty order = new DaoProperty(2, Integer.class, "order", false, "topic_order");
        public static final DaoProperty language = new DaoProperty(3, String.class, "language", false, "language");
        public static final DaoProperty extData = new DaoProperty(4, String.class, "extdata", false, "extdata");
        public static final DaoProperty bizData = new DaoProperty(5, String.class, "bizdata", false, "biz_data");
    }

    /**
     * No indexes are declared for this table.
     */
    public static class Indexes {
    }

    /**
     * Writes bizData's class name as "bizclass" so readEntity can rebuild the object; the class
     * name is added only when bizData is non-null.
     */
    private String handleExtData(TopicEntity entity) {
        JsonObject jsonObject = entity.getExtData();
        String result;
        if (entity.getExtData() == null) {
            jsonObject = new JsonObject();
        }
        // When extData already exists, the key goes into the entity's own object, so binding
        // changes the entity.
        if (entity.getBizData() != null) {
            jsonObject.put("bizclass", entity.getBizData().getClass().getName());
        }
        result = jsonObject.toJsonString();
        return result;
    }

    @Override
    public void bindValues(DatabaseStatement stmt, TopicEntity entity) {
        stmt.clearBindings();
        // The id is bound as it is, without the getValue wrapping used for the other strings.
        stmt.bindString(1, entity.getId());
        stmt.bindString(2, getValue(entity.getTitle()));
        stmt.bindLong(3, entity.getOrder());
        stmt.bindString(4, getValue(entity.getLanguage()));
        String jsonObject = handleExtData(entity);
        jsonObject = jsonObject == null ? "" : jsonObject;
        stmt.bindString(5, jsonObject);
        jsonObject = JsonUtils.toJsonString(entity.getBizData());
        // A null bizData is stored as an empty string rather than the serialiser's output for
        // null.
        jsonObject = entity.getBizData() != null ? jsonObject : "";
        stmt.bindString(6, jsonObject);
    }


    @Override
    public String getKey(TopicEntity entity) {
        return entity != null ? entity.getId() : null;
    }

    @Override
    public boolean hasKey(TopicEntity entity) {
        return false;
    }

    @Override
    public boolean isEntityUpdateable() {
        return true;
    }

    @Override
    public TopicEntity readEntity(Cursor cursor, int offset) {
        TopicEntity entity = new TopicEntity();
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, TopicEntity entity, int offset) {
        int index = offset;
        entity.setId((cursor.getString(index++)));
        // The stored title passes through setTitle again, so it is also cut at the first hyphen on
        // load; for example "News-Local" loads as "News".
        entity.setTitle(cursor.isNull(index++) ? null : cursor.getString(index - 1));
        entity.setOrder(cursor.getInt(index++));
        entity.setLanguage(cursor.isNull(index++) ? null : cursor.getString(index - 1));
        // If ext_data fails to parse, className stays empty and the class lookup below fails.
        String jsonObject = cursor.isNull(index++) ? null : cursor.getString(index - 1);
        String className = "";
        try {
            JsonObject json = JsonUtils.parseJsonObject(jsonObject);
            className = json.getString("bizclass");
            if (className == null) {
                className = "";
            }
            entity.setExtData(json);
        } catch (JsonException e) {
        }
        // biz_data is read only when bizclass names a loadable class; otherwise bizData becomes
        // null.
        try {
            Class clz = Class.forName(className);
            entity.setBizData(JsonUtils.parseObject(clz, cursor.getString(index++)));
        } catch (ClassNotFoundException e) {
            entity.setBizData(null);
        }
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        // topic_id is the first column after the offset.
        return cursor.getString(offset + 0);
    }

    @Override
    public String updateKeyAfterInsert(TopicEntity entity, long rowId) {
        // The row id is ignored because the key is the topic id already on the entity.
        return entity.getId();
    }

    public TopicListDao(DaoConfig config) {
        super(config);

    }
}

/*
 * Maps ChannelEntity objects to rows of the channel_list table through greenDAO, keyed by the
 * auto-increment ch_id. bindValues writes nine columns in Properties order, first recording
 * bizData's class name under bizclass in the extData JSON. readEntity reads the columns back in
 * the same order and uses that class name to rebuild bizData from the biz_data JSON. After an
 * insert the key comes from the row id.
 */
package com.uc.ark.data.biz;

import android.database.Cursor;

import com.uc.ark.data.database.common.BaseDatabaseDao;
import com.uc.ark.data.database.common.DaoIndex;
import com.uc.ark.data.database.common.DaoProperty;

import json.JsonException;
import json.JsonObject;
import json.JsonUtils;

import org.greenrobot.greendao.database.DatabaseStatement;

import org.greenrobot.greendao.internal.DaoConfig;

public class ChannelListDao extends BaseDatabaseDao<ChannelEntity, Long> {

    public static final String TABLENAME = "channel_list";

    /**
     * Ordinals follow the bind and read order; ch_id is the primary key.
     */
    public static class Properties {
        public static final DaoProperty id = new DaoProperty(0, Integer.class, "mId", true, "ch_id");
        public static final DaoProperty title = new DaoProperty(1, String.class, "title", false, "ch_title");
        public static final DaoProperty isFixed = new DaoProperty(2, Integer.class, "mIsFixed", false, "is_fixed");
        public static final DaoProperty isDefault = new DaoProperty(3, Integer.class, "mIsIsDefault", false, "is_default");
        public static final DaoProperty order = new DaoProperty(4, Integer.class, "mOrder", false, "ch_order");
        public static final DaoProperty ext1 = new DaoProperty(5, String.class, "ext1", false, "ext1");
        public static final DaoProperty language = new DaoProperty(6, String.class, "mLanguage", false, "language");
        public static final DaoProperty extData = new DaoProperty(7, String.class, "extdata", false, "extdata");
        public static final DaoProperty bizData = new DaoProperty(8, String.class, "bizdata", false, "biz_data");
    }

    public static class Indexes {
        /**
         * Index over ch_order alone.
         */
        public static final DaoIndex channelUniqueIndex = new DaoIndex("channel_unique_ix", Properties.order);
    }

    /**
     * Adds "bizclass" to extData, creating an empty object when none exists; the class name is
     * added only when bizData is non-null.
     */
    private String handleExtData(ChannelEntity entity) {
        JsonObject jsonObject = entity.getExtData();
        String result;
        // When extData exists, the bizclass key is put into the entity's own object, so binding
        // changes the entity.
        if (entity.getExtData() == null) {
            jsonObject = new JsonObject();
        }
        // Without bizData no class name is added, so readEntity will set bizData to null unless
        // extData already holds a class name.
        if (entity.getBizData() != null) {
            jsonObject.put("bizclass", entity.getBizData().getClass().getName());
        }
        result = jsonObject.toJsonString();
        return result;
    }

    @Override
    public void bindValues(DatabaseStatement stmt, ChannelEntity entity) {
        stmt.clearBindings();
        stmt.bindLong(1, entity.getId());
        stmt.bindString(2, getValue(entity.getTitle()));
        // Booleans become 1 or 0; readEntity treats any non-zero value as true.
        stmt.bindLong(3, entity.isFixed() ? 1L : 0L);
        stmt.bindLong(4, entity.isDefault() ? 1L : 0L);
        stmt.bindLong(5, entity.getOrder());
        stmt.bindLong(6, entity.getExt1Int());
        stmt.bindString(7, getValue(entity.getLanguage()));
        String jsonObject = handleExtData(entity);
        jsonObject = jsonObject == null ? "" : jsonObject;
        stmt.bindString(8, jsonObject);
        jsonObject = JsonUtils.toJsonString(entity.getBizData());
        // A null bizData is stored as an empty string rather than whatever the serialiser gives
        // for null.
        jsonObject = entity.getBizData() != null ? jsonObject : "";
        stmt.bindString(9, jsonObject);
    }

    @Override
    public Long getKey(ChannelEntity entity) {
        // Boxes the entity id; a null entity gives a null key.
        return entity != null ? entity.getId() : null;
    }

    @Override
    public boolean hasKey(ChannelEntity entity) {
        //因为是自增的所以没有key
        return false;
    }

    @Override
    public boolean isEntityUpdateable() {
        return true;
    }

    @Override
    public ChannelEntity readEntity(Cursor cursor, int offset) {
        ChannelEntity entity = new ChannelEntity();
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, ChannelEntity entity, int offset) {
        int index = offset;
        entity.setId(cursor.getInt(index++));
        entity.setTitle(cursor.isNull(index++) ? null : cursor.getString(index - 1));
        entity.setFixed(cursor.getInt(index++) != 0);
        entity.setDefault(cursor.getInt(index++) != 0);
        entity.setOrder(cursor.getInt(index++));
        entity.setExt1Int(cursor.getInt(index++));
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
        // biz_data is read only once bizclass names a loadable class; otherwise bizData is set to
        // null, for example when the row was written with no bizData.
        try {
            Class clz = Class.forName(className);
            entity.setBizData(JsonUtils.parseObject(clz, cursor.getString(index++)));
        } catch (ClassNotFoundException e) {
            entity.setBizData(null);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        //因为是自增的，所以mId作为key
        return cursor.getLong(offset);
    }

    @Override
    public Long updateKeyAfterInsert(ChannelEntity entity, long rowId) {
        //因为是自增的，所以entity没有key，采用rowId作为mId
        return rowId;
    }

    public ChannelListDao(DaoConfig config) {
        super(config);
    }
}

/*
 * Maps ContentEntity objects to rows of the ark222 table through greenDAO, with articleId as the
 * key. bindValues writes the columns in Properties order and serialises extData and bizData to
 * JSON. readEntity reverses this: it takes the card type and the bizclass name from the stored
 * extData JSON, then uses that class to rebuild bizData from the biz_data column. getKey, readKey
 * and updateKeyAfterInsert all take the key from articleId.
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

import serializer.SerializerFeature;

import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.internal.DaoConfig;

public class ChannelContentDao extends BaseDatabaseDao<ContentEntity, String> {

    public static final String TABLENAME = "ark222";

    /**
     * Column ordinals here match the order in which bindValues binds and readEntity reads;
     * articleId is the one marked as primary key.
     */
    public static class Properties {
        public static final DaoProperty id = new DaoProperty(0, Integer.class, "id", false, "id");
        public static final DaoProperty articleId = new DaoProperty(1, String.class, "articleId", true, "article_id");
        public static final DaoProperty channelId = new DaoProperty(2, Long.class, "channelId", false, "chl_id");
        public static final DaoProperty updateTime = new DaoProperty(3, Integer.class, "updateTime", false, "up_time");
        public static final DaoProperty bannerType = new DaoProperty(4, Short.class, "bannerType", false, "banner_type");
        public static final DaoProperty recoId = new DaoProperty(5, String.class, "recoid", false, "recoid");
        public static final DaoProperty readStatus = new DaoProperty(6, Short.class, "readStatus", false, "read_status");
        public static final DaoProperty language = new DaoProperty(7, String.class, "language", false, "language");
        public static final DaoProperty ext1Int = new DaoProperty(8, Integer.class, "ext1Int", false, "ext_1_int");
        public static final DaoProperty extData = new DaoProperty(9, String.class, "extData", false, "ext_data");
        public static final DaoProperty bizData = new DaoProperty(10, String.class, "bizData", false, "biz_data");
    }

    public static class Indexes {
        /**
         * Composite index over the id and chl_id columns.
         */
        public static final DaoIndex newsUniqueIndex = new DaoIndex("news_unique_ix", Properties.id, Properties.channelId);
    }


    @Override
    public void bindValues(DatabaseStatement stmt, ContentEntity entity) {
        // The default binding includes the id column.
        bindValues(stmt, entity, true);
    }

    /**
     * When updateBizData is true the id is bound first, giving eleven parameters, from id at 1 and
     * article_id at 2 up to biz_data at 11. When false the id is skipped and every later column
     * shifts down by one, so article_id is at 1 and biz_data at 10, and the statement must have
     * exactly those ten parameters. The flag does not control whether bizData is serialised.
     */
    public void bindValues(DatabaseStatement stmt, ContentEntity entity, boolean updateBizData) {
        String bizData = null;
        try {

            // Note: 这个地方使用了DisableCircularReferenceDetect 否则对象引用解析的时候会出现
            // "StackOverflowError"，造成解析错误
            bizData = JsonUtils.toJsonStringWithFeatures(entity.getBizData(), SerializerFeature.DisableCircularReferenceDetect);
        } catch (StackOverflowError e) {
            entity.getBizData();
            // Serialising bizData overflowed the stack, so failure is reported through
            // setBindValueSuccess and nothing is bound for this entity.
            setBindValueSuccess(false);
            return;
        }
        stmt.clearBindings();
        int index = 1;
        if (updateBizData) {
            stmt.bindLong(index++, entity.getId());
        }
        stmt.bindString(index++, getValue(entity.getArticleId()));
        stmt.bindLong(index++, entity.getChannelId());
        stmt.bindLong(index++, entity.getUpdateTime());
        stmt.bindLong(index++, entity.getBannerType());
        stmt.bindString(index++, getValue(entity.getRecoId()));
        stmt.bindLong(index++, entity.getReadStatus());
        stmt.bindString(index++, getValue(entity.getLanguage()));
        stmt.bindLong(index++, entity.getExt1());

        String json = null;

        json = JsonUtils.toJsonStringWithFeatures(entity.getExtData(), SerializerFeature.DisableCircularReferenceDetect);

        stmt.bindString(index++, getValue(json));
        // index is not incremented here because biz_data is the last column.
        stmt.bindString(index, getValue(bizData));
    }

    @Override
    public String getKey(ContentEntity entity) {
        // The key is the article id; a null entity yields a null key.
        return entity != null ? entity.getArticleId() : null;
    }

    @Override
    public boolean hasKey(ContentEntity entity) {
        return false;
    }

    @Override
    public boolean isEntityUpdateable() {
        return false;
    }

    @Override
    public ContentEntity readEntity(Cursor cursor, int offset) {
        ContentEntity entity = new ContentEntity();
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, ContentEntity entity, int offset) {
        int index = offset;
        entity.setId(cursor.getLong(index++));
        entity.setArticleId(cursor.isNull(index++) ? null : cursor.getString(index - 1));
        entity.setChannelId(cursor.getLong(index++));
        entity.setUpdateTime(cursor.getLong(index++));
        entity.setBannerType(cursor.getInt(index++));
        entity.setRecoId(cursor.isNull(index++) ? null : cursor.getString(index - 1));
        entity.setReadStatus(cursor.getInt(index++));
        entity.setLanguage(cursor.isNull(index++) ? null : cursor.getString(index - 1));
        entity.setExt1(cursor.getInt(index++));

        // ext_data is parsed for the cardtype and bizclass values as well as being kept as
        // extData.
        String jsonObject = cursor.isNull(index++) ? null : cursor.getString(index - 1);
        Class clz = null;
        String className = "";
        // If parsing fails, className stays empty, Class.forName then throws
        // ClassNotFoundException, and bizData is left as it was.
        try {
            JsonObject json = JsonUtils.parseJsonObject(jsonObject);
            int cardType = json.getIntValue("cardtype");
            className = json.getString("bizclass");
            if (className == null) {
                className = "";
            }
            entity.setCardType(cardType);
            entity.setExtData(json);
        } catch (JsonException e) {
        }
        // index advances to biz_data only inside this try, so that column is read only when the
        // class loads; bizData is built as an instance of that class and is also kept as a raw
        // JsonObject.
        try {
            clz = Class.forName(className);
            String str = cursor.getString(index++);
            entity.setBizData(JsonUtils.parseObject(clz, str));
            entity.setBizJsonData(JsonUtils.parseJsonObject(str));
        } catch (ClassNotFoundException e) {
        }
        // clz is still null here when the class could not be loaded.
        execConvertFromData(clz, entity);
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        // The column at offset + 1 is article_id, the key column.
        return cursor.getString(offset + 1);
    }

    @Override
    public String updateKeyAfterInsert(ContentEntity entity, long rowId) {
        // The row id is ignored; the key is the article id already on the entity.
        return entity.getArticleId();
    }


    public ChannelContentDao(DaoConfig config) {
        super(config);

    }

    public ChannelContentDao(DaoConfig config, AbstractDaoSession daoSession) {
        super(config, daoSession);

    }

}

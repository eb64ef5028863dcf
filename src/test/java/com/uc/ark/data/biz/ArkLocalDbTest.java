package com.uc.ark.data.biz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.database.sqlite.SQLiteDatabase;

import com.uc.ark.sdk.components.card.model.Article;
import com.uc.ark.sdk.components.card.topic.dao.TopicHistoryDao;

import java.util.List;

import history.HistoryEntity;
import json.JsonObject;
import org.greenrobot.greendao.DaoException;
import org.greenrobot.greendao.database.StandardDatabase;
import org.greenrobot.greendao.internal.DaoConfig;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ArkLocalDbTest {
    private final StandardDatabase db = new StandardDatabase(SQLiteDatabase.create(null));

    private ChannelContentDao contentDao() {
        db.execSQL("CREATE TABLE ark222 (id INTEGER, article_id TEXT PRIMARY KEY, chl_id INTEGER, up_time INTEGER,"
                + " banner_type INTEGER, recoid TEXT, read_status INTEGER, language TEXT, ext_1_int INTEGER,"
                + " ext_data TEXT, biz_data TEXT)");
        return new ChannelContentDao(new DaoConfig(db, ChannelContentDao.class));
    }

    private static ContentEntity entity(String id, Object bizData, String bizClass) {
        ContentEntity entity = new ContentEntity();
        entity.setArticleId(id);
        entity.setChannelId(100L);
        entity.setBizData(bizData);
        JsonObject extData = new JsonObject();
        extData.put("cardtype", 7);
        extData.put("bizclass", bizClass);
        entity.setExtData(extData);
        return entity;
    }

    @Test
    public void feedContentIsStoredAndReadBackWithItsArticle() {
        ChannelContentDao dao = contentDao();
        Article article = new Article();
        article.id = "a1";
        article.title = "Rain tomorrow";
        article.like_count = 3;
        dao.insert(entity("a1", article, Article.class.getName()));

        List<ContentEntity> rows = dao.loadAll();
        assertEquals(1, rows.size());
        ContentEntity read = rows.get(0);
        assertEquals("a1", read.getArticleId());
        assertEquals(100L, read.getChannelId());
        assertEquals(7, read.getCardType());
        Article readArticle = (Article) read.getBizData();
        assertEquals("Rain tomorrow", readArticle.title);
        assertEquals(3, readArticle.like_count);
        assertEquals("Rain tomorrow", read.getBizJsonData().getString("title"));
    }

    @Test
    public void unknownBizClassAndUnbindableDataLeaveNoBizData() {
        ChannelContentDao dao = contentDao();
        dao.insert(entity("b1", new Article(), "no.such.Class"));
        assertNull(dao.loadAll().get(0).getBizData());

        JsonObject cyclic = new JsonObject();
        cyclic.put("self", cyclic);
        try {
            dao.insert(entity("b2", cyclic, JsonObject.class.getName()));
            fail("a cyclic bizData cannot be bound");
        } catch (DaoException expected) {
        }
        assertEquals(1, dao.count());
    }

    @Test
    public void contentRowWithoutBizClassIsReadWithoutBizData() {
        ChannelContentDao dao = contentDao();
        dao.insert(entity("c1", new Article(), null));
        ContentEntity read = dao.loadAll().get(0);
        assertEquals(7, read.getCardType());
        assertNull(read.getBizData());
    }

    @Test
    public void channelsTopicsAndHistoryRoundTrip() {
        db.execSQL("CREATE TABLE channel_list (ch_id INTEGER PRIMARY KEY, ch_title TEXT, is_fixed INTEGER, is_default INTEGER,"
                + " ch_order INTEGER, ext1 INTEGER, language TEXT, extdata TEXT, biz_data TEXT)");
        ChannelListDao channels = new ChannelListDao(new DaoConfig(db, ChannelListDao.class));
        ChannelEntity channel = new ChannelEntity();
        channel.setId(42);
        channel.setTitle("Sports");
        channel.setFixed(true);
        channel.setBizData(new Article());
        channels.insert(channel);
        ChannelEntity readChannel = channels.loadAll().get(0);
        assertEquals(42, readChannel.getId());
        assertTrue(readChannel.isFixed());
        assertTrue(readChannel.getBizData() instanceof Article);

        db.execSQL("CREATE TABLE topic_list (topic_id TEXT PRIMARY KEY, topic_title TEXT, topic_order INTEGER,"
                + " language TEXT, extdata TEXT, biz_data TEXT)");
        TopicListDao topics = new TopicListDao(new DaoConfig(db, TopicListDao.class));
        TopicEntity topic = new TopicEntity();
        topic.setId("t1");
        topic.setTitle("Cricket-World Cup");
        topic.setBizData(new JsonObject());
        topics.insert(topic);
        assertEquals("Cricket", topics.load("t1").getTitle());

        db.execSQL("CREATE TABLE history (primID TEXT PRIMARY KEY, readTime INTEGER, lang TEXT, extraData TEXT)");
        TopicHistoryDao history = new TopicHistoryDao(new DaoConfig(db, TopicHistoryDao.class));
        HistoryEntity read = new HistoryEntity();
        read.primId = "h1";
        read.lang = "en";
        read.extraData = "{\"id\":\"a9\",\"title\":\"Read before\"}";
        history.insertOrReplace(read);
        assertEquals("Read before", history.load("h1").article.title);
    }

    @Test
    public void channelWithoutBizDataIsStoredAndReadBack() {
        db.execSQL("CREATE TABLE channel_list (ch_id INTEGER PRIMARY KEY, ch_title TEXT, is_fixed INTEGER, is_default INTEGER,"
                + " ch_order INTEGER, ext1 INTEGER, language TEXT, extdata TEXT, biz_data TEXT)");
        ChannelListDao channels = new ChannelListDao(new DaoConfig(db, ChannelListDao.class));
        ChannelEntity channel = new ChannelEntity();
        channel.setId(43);
        channel.setTitle("Local");
        channels.insert(channel);
        ChannelEntity read = channels.loadAll().get(0);
        assertEquals("Local", read.getTitle());
        assertNull(read.getBizData());
    }
}

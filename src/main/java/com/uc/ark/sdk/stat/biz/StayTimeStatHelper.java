/*
 * Times how long the user stays on content cards, comment views, arbitrary typed phases and in the
 * feed overall, and commits each duration as a stat event. Content and comment visits are kept as
 * records keyed by caller-chosen keys: a record* or save* call stamps a start, and a stat* call
 * measures up to now and commits. It then zeroes the start so the same span is never counted
 * twice. onStateChanged ties these together on app foreground and background switches, pausing and
 * resuming every timer. It also drives the device use-time clock through onUseTimeChanged.
 */
package com.uc.ark.sdk.stat.biz;

import android.os.SystemClock;
import android.text.TextUtils;

import com.uc.ark.annotation.LocalVar;
import com.uc.ark.annotation.Stat;
import com.uc.ark.sdk.components.card.model.Article;

import ij.AppNameHelper;
import ij.StatEventFactory;
import logging.ArkLog;

import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONObject;

import channel.ChannelUtils;

import statmsg.StatMessages;

import urls.UrlUtils;

import statconst.StatConstants;

/**
 * 停留属性统计
 */
public class StayTimeStatHelper {
    /**
     * Per-key visit state; startTime is an uptimeMillis stamp while timing and 0 once committed,
     * and it stays 0 when the record was created only by setContentExtra.
     */
    public final class StayRecord {
        public String key;                  //键
        public String itemId;               //item id
        public String recoId;               //item reco id
        public String refer;                //item 来源
        public String abTag;                //item  ab_tag
        public String localReco;            //item 是否是本地召回
        public String itemType;             //item_type
        public String contentType;          //content_type
        public String daoliuType;           //daoliu_type
        public String styleType;            //style_type
        public long startTime;              //开始时间
        public String url;
        public int tagPos;
        public String tagId;
        public JSONObject extraJson;        //自定义的日志
    }

    //各统计类型的开始时间
    public static final HashMap typeStartTimes = new HashMap(2);


    //阅读时常

    public boolean contentActive = false;
    /**
     * Insertion order matters: the break-after-first loops in onStateChanged act only on the
     * oldest inserted key, and re-putting an existing key keeps its place.
     */
    public final LinkedHashMap<String, StayRecord> contentRecords = new LinkedHashMap<>();

    //评论时常
    public final LinkedHashMap<String, StayRecord> commentRecords = new LinkedHashMap<>();

    /**
     * Gates only the use-time methods; content and comment stay times are recorded regardless.
     */
    public boolean enabled = true;

    //使用时长

    public final AtomicBoolean useTimeRunning = new AtomicBoolean(false);
    /**
     * elapsedRealtime stamp, so unlike the uptimeMillis stay timers, time spent in deep sleep
     * counts toward use time.
     */
    public long useTimeStartMillis = 0;

    public static final class SingletonHolder {
        /**
         * Created once, when the holder class is first initialized through getInstance.
         */
        private static final StayTimeStatHelper INSTANCE = new StayTimeStatHelper();

        public static StayTimeStatHelper getInstance() {
            return StayTimeStatHelper.SingletonHolder.INSTANCE;
        }
    }

    //记录开始时间
    public static void recordStartTime(String type) {
        Long value = (Long) typeStartTimes.get(type);
        // A running stamp is not overwritten, so repeated starts keep the earliest time; a paused
        // 0 or a missing entry gets a fresh stamp.
        if (value == null || value <= 0) {
            typeStartTimes.put(type, SystemClock.uptimeMillis());
        }
    }

    //做计算并且commit
    @Stat
    private static void statCompleteTime(String type, boolean isRemove) {
        Long value = (Long) typeStartTimes.get(type);
        if (value != null) {
            // A 0 stamp means the type was already committed on backgrounding, so nothing is sent
            // again.
            if (value > 0) {
                long nowTime = SystemClock.uptimeMillis();
                // Started at 1000 and completed at 4000 commits 3000 ms.
                long time = nowTime - value;
                StatEventFactory.create("").putString("type", type).put("", time).commit();

                // Removal ends tracking; writing 0 keeps the key so the foreground loop in
                // onStateChanged restarts it.
                if (isRemove) {
                    typeStartTimes.remove(type);
                } else {
                    typeStartTimes.put(type, 0L);
                }
            }
        }
    }

    //记录停留
    public static void handleStayEvent(int stay_event) {
        // Event 1 starts the "3" timer and event 2 commits and drops it; any other value is
        // ignored.
        if (stay_event == 1) {
            recordStartTime("3");
        } else if (stay_event == 2) {
            statCompleteTime("3", true);
        }
    }


    //前后台切换
    public final void onStateChanged(boolean enterForeground) {
        if (enterForeground) {

            // restart content and comment stay time records
            if(contentActive) {
                contentActive = false;
                for(StayRecord record : contentRecords.values()) {
                    // A stored localReco of "1" is turned back into tag code "13" so
                    // recordContentInfo derives "1" again; setStyleType false keeps the stored
                    // style and item types. Reusing the record also keeps refer, extraJson, tagPos
                    // and tagId.
                    recordContentInfo(record.key, record.itemId, record.recoId, record.abTag, record.styleType, record.itemType,
                            "1".equals(record.localReco) ? "13" : null, false, record.contentType, record.daoliuType, record.url);
                    break;
                }
                // Comment records restart only inside this branch, so they resume only when a
                // content record was active too.
                for(StayRecord record : commentRecords.values()) {
                    saveCommentContent(record.key, record.itemId, record.recoId);
                    break;
                }
            }

            //重置时间戳
            for (Object type : typeStartTimes.keySet()) {
                // Re-putting existing keys does not change the key set's structure, so this
                // iteration can write through recordStartTime.
                recordStartTime((String) type);
            }
        } else {

            // try to stat content stay time
            for(StayRecord record : contentRecords.values()) {
                // Commits without removing the record, so the foreground branch can restart it.
                contentActive = statContentStayTime(record.key, false, null);
                break;
            }
            for(StayRecord record : commentRecords.values()) {
                statCommentContentStayTimeEnd(record.key, false);
                break;
            }

            //重置时间戳
            for (Object type : typeStartTimes.keySet()) {
                // Passes false so each type stays in the map as 0 and is restarted on foreground.
                statCompleteTime((String) type, false);
            }
        }


        // Runs after the content timers so the use-time check sees the record map as it is now.
        onUseTimeChanged(enterForeground);
    }

    /**
     * Creates the record if missing but never sets key or startTime; a later recordContentInfo on
     * the same key keeps refer and extraJson.
     */
    public final void setContentExtra(JSONObject extra, String key, String refer) {
        StayRecord record = contentRecords.get(key);
        if(record == null) {
            record = new StayRecord();
        }
        record.refer = refer;
        record.extraJson = extra;
        contentRecords.put(key, record);
    }


    //使用时长
    public final void onUseTimeChanged(Boolean toForeground) {
        if(!enabled){
            return;
        }

        // Use time is tracked only while in the feed: a positive channel id, or at least one
        // content record.
        boolean enterInfoFeed = ArkFeedTimeStatLogServerHelper.SingletonHolder.getInstance().channelId > 0;
        enterInfoFeed = enterInfoFeed || !contentRecords.isEmpty();

        // A null argument commits use time without the feed check, acting as a forced stop.
        if (toForeground == null) {
            statInfoUseTime();
        } else if (!enterInfoFeed) {
            return;
        } else if (toForeground) {
            //开启使用时长
            startUseTime();
        } else {
            //关闭使用时长
            statInfoUseTime();
        }
    }


    public final void startUseTime() {
        if(!enabled) {
            return;
        }

        // Only the first start after a stop takes a stamp, so repeated foreground calls keep the
        // earlier start.
        if (!useTimeRunning.get()) {
            useTimeRunning.set(true);

            useTimeStartMillis = SystemClock.elapsedRealtime();
        }
    }

    //评论
    public final void saveCommentContent(String key, String itemId, String recoId) {
        // An existing record is reused, keeping fields such as tagId, while the start stamp is
        // always renewed.
        StayRecord record = commentRecords.get(key);
        if(record == null) {
            record = new StayRecord();
        }
        record.key = key;
        record.itemId = itemId;
        record.recoId = recoId;
        record.startTime = SystemClock.uptimeMillis();
        commentRecords.put(key, record);
    }

    @Stat
    public boolean statCommentContentStayTimeEnd(String key, boolean remove) {
        StayRecord record = commentRecords.get(key);
        if(record == null) {
            // The only false result; a record whose start is already 0 still returns true but
            // commits nothing.
            return false;
        }
        if (record.startTime > 0) {
            long now = SystemClock.uptimeMillis();
            long time = now - record.startTime;

            String channelIdStr = String.valueOf(ArkFeedTimeStatLogServerHelper.SingletonHolder.getInstance().channelId);
            String itemId = record.itemId;
            String recoId = record.recoId;
            String tagId = record.tagId;
            //base info
            StatEventFactory.create("")
                    .put("", time)
                    //extend info
                    .putString("", channelIdStr)
                    .putString("item_id", itemId)
                    .putString("reco_id", recoId)
                    .putString("tag_id", tagId)
                    .commit();
        }
        // Zeroing makes a second call with no new start a no-op, which avoids double counting.
        record.startTime = 0;

        if(remove) {
            commentRecords.remove(key);
        }

        return true;
    }

    public final void recordArticleInfo(Article article, String key) {
        // Numeric article fields are stored as strings and the url is normalized before storing;
        // style and item types are always overwritten here.
        recordContentInfo(key, article.id, article.recoid, article.abtag, String.valueOf(article.style_type),
                String.valueOf(article.item_type), article.tag_code, true, String.valueOf(article.content_type),
                String.valueOf(article.daoliu_type), UrlUtils.normalize(article.url));
    }

    public final void recordContentInfo(String key, String itemId, String recoId,
                                     String abTag, String astyle, String itype, String tagCode, boolean setStyleType,
                                     String contentType, String daoliuType, String url) {

        //本地召回
        String localReco = "0";
        // Only tag code "13" marks local recall; null or any other code gives "0".
        if ("13".equals(tagCode)) {
            localReco = "1";
        }

        StayRecord record = contentRecords.get(key);
        if(record == null) {
            record = new StayRecord();
        }
        record.key = key;
        record.itemId = itemId;
        record.recoId = recoId;
        record.startTime = SystemClock.uptimeMillis();
        record.abTag = abTag;
        record.localReco = localReco;
        record.contentType = contentType;
        record.daoliuType = daoliuType;
        // When false, style and item types from an earlier call are preserved.
        if(setStyleType) {
            record.styleType = astyle;
            record.itemType = itype;
        }
        record.url = url;
        contentRecords.put(key, record);
    }

    @Stat
    public boolean statContentStayTime(String key, boolean remove, @LocalVar Article article) {
        StayRecord record = contentRecords.get(key);
        if(record == null) {
            return false;
        }

        if (record.startTime > 0) {
            long now = SystemClock.uptimeMillis();
            long time = now - record.startTime;
            ArkLog.info(StatMessages.build(StatConstants.STAY_TIME, time));

            long channelId = ArkFeedTimeStatLogServerHelper.SingletonHolder.getInstance().channelId;
            String channelIdStr = String.valueOf(channelId);
            // A channel id of -1 falls back to the article's channel id, but only when an article
            // is given and its id passes validation.
            if (channelId == -1 && article != null && ChannelUtils.isValidChannelId(article.ch_id)) {
                channelIdStr = article.ch_id;
            }

            String recoId = record.recoId;
            String itemId = record.itemId;
            String refer = record.refer;
            String localReco = record.localReco;
            String app = "";
            // A non-empty app on the article wins; otherwise the app name comes from
            // AppNameHelper.
            if (article != null && !TextUtils.isEmpty(article.app)) {
                app = article.app;
            } else {
                app = AppNameHelper.getAppName("");
            }

            String itemType = record.itemType;
            String contentType = record.contentType;
            String daoliuType = record.daoliuType;
            String styleType = record.styleType;
            // Stamped at commit time, so it reflects when the visit ended rather than
            // record.startTime.
            String enterCardTime = String.valueOf(SystemClock.uptimeMillis());
            String url = record.url;
            // Positions of 0 or less are sent as null.
            String position = record.tagPos > 0 ? String.valueOf(record.tagPos) : null;
            String tagId = record.tagId;

            HashMap<String, String> extMap = new HashMap<>();
            if(record.extraJson != null) {
                // Every extra JSON value is flattened to a string with optString and appended
                // after the fixed fields.
                Iterator iterator = record.extraJson.keys();
                while(iterator.hasNext()) {
                    String jKey = (String) iterator.next();
                    extMap.put(jKey, record.extraJson.optString(jKey));
                }
            }

            //base info
            StatEventFactory.create("", "")
                    .put("", article)
                    .put("", time)
                    //extend info
                    .putString("", channelIdStr)
                    .putString("", channelIdStr)
                    .putString("reco_id", recoId)
                    .putString("item_id", itemId)
                    .putString("", refer)
                    .putString("local_reco", localReco)
                    .putString("app", app)
                    .putString("item_type", itemType)
                    .putString("content_type", contentType)
                    .putString("", daoliuType)
                    .putString("style_type", styleType)
                    .putString("", null)
                    .putString("", null)
                    .putString("", enterCardTime)
                    .putString("track_entry", url)
                    .putString("tag_pos", position)
                    .putString("tag_id", tagId)
                    .putAll(extMap)
                    .commit();
        }
        record.startTime = 0;

        if(remove) {
            contentRecords.remove(key);
        }

        return true;
    }
    /**
     * 设备使用时长
     */
    @Stat
    public void statInfoUseTime() {
        if(!enabled){
            return;
        }
        // Clearing the flag makes repeated calls commit only once per started span.
        if (useTimeRunning.get()) {
            useTimeRunning.set(false);
            long currentTimeMillis = SystemClock.elapsedRealtime();

            long time = currentTimeMillis - useTimeStartMillis;

            StatEventFactory.create("").put("", time).commit();
        }
    }

    @Stat
    public boolean statVideoArticleStayTime(String key, boolean remove, @LocalVar Article article) {
        StayRecord record = contentRecords.get(key);
        if(record == null) {
            return false;
        }

        if (record.startTime > 0) {
            long now = SystemClock.uptimeMillis();
            long time = now - record.startTime;
            ArkLog.info(StatMessages.build(StatConstants.STAY_TIME, time));

            String channelIdStr = String.valueOf(ArkFeedTimeStatLogServerHelper.SingletonHolder.getInstance().channelId);
            String recoId = record.recoId;
            String itemId = record.itemId;
            String refer = record.refer;
            String localReco = record.localReco;
            String app = "";
            if (article != null && !TextUtils.isEmpty(article.app)) {
                app = article.app;
            } else {
                app = AppNameHelper.getAppName("");
            }

            String itemType = record.itemType;
            String contentType = record.contentType;
            String daoliuType = record.daoliuType;
            String styleType = record.styleType;
            String enterCardTime = String.valueOf(SystemClock.uptimeMillis());
            String url = record.url;

            String position = record.tagPos > 0 ? String.valueOf(record.tagPos) : null;
            String tagId = record.tagId;
            HashMap<String, String> extMap = new HashMap<>();
            if(record.extraJson != null) {
                Iterator iterator = record.extraJson.keys();
                while(iterator.hasNext()) {
                    String key0 = (String) iterator.next();
                    extMap.put(key0, record.extraJson.optString(key0));
                }
            }

            //base info
            StatEventFactory.create("")
                    .put("", article)
                    .put("", time)
                    //extend info
                    .putString("", channelIdStr)
                    .putString("", channelIdStr)
                    .putString("reco_id", recoId)
                    .putString("item_id", itemId)
                    .putString("", refer)
                    .putString("local_reco", localReco)
                    .putString("app", app)
                    .putString("item_type", itemType)
                    .putString("content_type", contentType)
                    .putString("", daoliuType)
                    .putString("style_type", styleType)
                    .putString("", null)
                    .putString("", null)
                    .putString("", enterCardTime)
                    .putString("track_entry", url)
                    .putString("tag_pos", position)
                    .putString("tag_id", tagId)
                    .putAll(extMap)
                    .commit();
        }
        record.startTime = 0;

        if(remove) {
            contentRecords.remove(key);
        }

        return true;
    }


}

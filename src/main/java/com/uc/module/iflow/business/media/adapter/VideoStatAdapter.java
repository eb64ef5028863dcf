/*
 * Turns video feed events into statistics events. A host calls onItemExposure when an item is
 * exposed and calls onVideoEvent with a string map of event fields. onVideoEvent picks a branch by
 * the map's client code, forwards the whole map as one event, and for some codes also sends
 * derived events, click stats or stay-time records. Both paths look articles up through the
 * ArticleSource given to the constructor, and shouldStatClick gates statItemClk before
 * markClickStatted or resetClickState updates the source.
 */
package com.uc.module.iflow.business.media.adapter;

import com.uc.ark.annotation.LocalVar;
import com.uc.ark.annotation.Stat;
import com.uc.ark.sdk.components.card.model.Article;
import com.uc.ark.sdk.stat.biz.StayTimeStatHelper;
import com.uc.ark.sdk.stat.expo.ExpoStatHelper;

import videoarticle.ArticleSource;

import videoplayer.PlayerType;

import videoevent.VideoEventListener;

import arkcommon.AppNameHelper;
import arkcommon.StatEventFactory;

import java.util.HashMap;

import textutil.StringUtils2;

import statlog.StatModule.StatEvent;

import urlutil.UrlHelper;

public class VideoStatAdapter implements VideoEventListener {
    /**
     * Declared as the empty StatSource interface, but every use casts it to ArticleSource. The
     * constructor only stores an ArticleSource, which keeps those casts valid. When it is null,
     * article lookups and click stats are skipped.
     */
    private StatSource source;

    public VideoStatAdapter(ArticleSource source) {
        this.source = source;
    }

    /**
     * Sends a click stat only when the id is non-empty, a source is set, the source returns an
     * article, shouldStatClick allows it and the position is at least 2. For example, position 1
     * returns without an event while position 2 sends one. markClickStatted is called only after
     * that event has been sent.
     */
    public final void onItemExposure(int expo_postion, String id) {
        if (StringUtils2.isNotEmpty(id) && source != null) {
            Article article = ((ArticleSource) this.source).getArticle(id);
            if (!((ArticleSource) this.source).shouldStatClick(id) || article == null || expo_postion < 2) {
                return;
            }
            statItemClk(article, expo_postion);
            ((ArticleSource) this.source).markClickStatted(id);
        }
    }

    /**
     * Builds one event from the article, the position, an app name and exposure identifiers. The
     * app name defaults to AppNameHelper's value and is replaced by article.app when that is
     * non-null. A null article yields an empty item id.
     */
    @Stat
    private void statItemClk(@LocalVar Article article, int position) {
        String app = AppNameHelper.getAppName("");
        String item_id;
        if (article != null) {
            item_id = article.article_id;
            if (article.app != null) {
                app = article.app;
            }
        } else {
            item_id = "";
        }
        // A single read of the expo limit feeds both the scene field and getExpoId, so the two
        // fields always agree.
        int scene = ExpoStatHelper.getExpoLimit();
        String expo_id = ExpoStatHelper.getExpoId(scene, item_id);
        StatEvent evt = StatEventFactory.create("");
        evt.putArticle("", article);
        evt.putInt(position, "");
        evt.putString("app", app);
        evt.putInt(scene, "scene");
        evt.putString("expo_id", expo_id);
        evt.send();
    }

    /**
     * Only the first branch whose client code matches runs. A null map or an unmatched code sends
     * nothing. Every matching branch first forwards the whole map as one event before doing any
     * derived work.
     */
    public final void onVideoEvent(HashMap<String, String> data) {
        if (data != null) {
            String client_code = data.get("");
            String item_id = data.get("item_id");
            Article article = null;
            if (StringUtils2.areEqual(client_code, "")) {
                StatEvent evt = StatEventFactory.create("");
                evt.putAll(data);
                evt.send();
                // parseInt throws NumberFormatException when either value is missing or not
                // numeric. The method then exits after the forwarded event but before the article
                // lookup and the second event.
                int player = Integer.parseInt(data.get("player"));
                int code = Integer.parseInt(data.get(""));
                // YouTube iframe playback errors are also reported on their own
                if (player == PlayerType.YT_IFRAME.ordinal()) {
                    switch (code) {
                        case 2:
                        case 7:
                        case 8:
                        case 9:
                        case 10:
                            statYTPlayErrorByRefluxer(data);
                            break;
                        default:
                            break;
                    }
                }
                if (this.source != null) {
                    article = ((ArticleSource) this.source).getArticle(item_id);
                }
                // Content info is recorded only for code 0 with a found article. Numeric article
                // fields are passed as strings, and the URL goes through toStatUrl first.
                if (article != null && code == 0) {
                    StayTimeStatHelper.SingletonHolder.getInstance().recordContentInfo("video", article.id, article.recoid, article.abtag, String.valueOf(article.style_type), String.valueOf(article.item_type), article.tag_code, true, String.valueOf(article.content_type), String.valueOf(article.daoliu_type), UrlHelper.toStatUrl(article.url));
                }
                String value = data.get("source");
                String value2 = data.get("");
                String value3 = data.get("");
                String client_code2 = data.get("");
                // A second, narrower event carries four selected fields. Any field absent from the
                // map is passed on as null.
                StatEvent evt2 = StatEventFactory.create("");
                evt2.putString("source", value);
                evt2.putString("", value2);
                evt2.putString("", value3);
                evt2.putString("client_code", client_code2);
                evt2.send();
            } else if (StringUtils2.areEqual(client_code, "")) {
                StatEvent evt = StatEventFactory.create("");
                evt.putAll(data);
                evt.send();
                // resetClickState runs on every call with a source, whether or not a click stat
                // was sent.
                if (this.source != null) {
                    article = ((ArticleSource) this.source).getArticle(item_id);
                    // The position is parsed only when shouldStatClick allows a stat. A click is
                    // sent only for a found article at position 2 or later, the same rule
                    // onItemExposure applies.
                    if (((ArticleSource) this.source).shouldStatClick(item_id)) {
                        int expo_pos = Integer.parseInt(data.get(""));
                        if (!(article == null || expo_pos < 2)) {
                            statItemClk(article, expo_pos);
                        }
                    }
                    ((ArticleSource) this.source).resetClickState(item_id);
                }
                // Stay time is reported only when the source returned an article for item_id.
                if (article != null) {
                    StayTimeStatHelper.SingletonHolder.getInstance().statContentStayTime("video", true, article);
                }
            } else if (StringUtils2.areEqual(client_code, "v_err")) {
                StatEvent evt = StatEventFactory.create("");
                evt.putAll(data);
                evt.send();
            } else if (StringUtils2.areEqual(client_code, "")) {
                StatEvent evt = StatEventFactory.create("");
                evt.putAll(data);
                evt.send();
                String value = data.get("source");
                String value2 = data.get("");
                // A value of "0" becomes result "1". Any other value, null included, gives "0", so
                // "3" also gives "0".
                String result = "0".equals(value2) ? "1" : "0";
                StatEvent evt2 = StatEventFactory.create("");
                evt2.putString("source", value);
                evt2.putString("client_code", value2);
                evt2.putString("result", result);
                evt2.send();
            } else if (StringUtils2.areEqual(client_code, "")) {
                StatEvent evt = StatEventFactory.create("");
                evt.putAll(data);
                evt.send();
            } else if (StringUtils2.areEqual(client_code, "v_preload")) {
                StatEvent evt = StatEventFactory.create("");
                evt.putAll(data);
                evt.send();
            } else if (StringUtils2.areEqual(client_code, "v_preload_hit")) {
                StatEvent evt = StatEventFactory.create("");
                evt.putAll(data);
                evt.send();
            }
        }
    }

    /**
     * Copies four fields into a separate event. String.valueOf turns a missing entry into the text
     * "null" rather than a null value.
     */
    @Stat
    private void statYTPlayErrorByRefluxer(HashMap<String, String> map) {
        String id = String.valueOf(map.get("item_id"));
        String cpn = String.valueOf(map.get(""));
        String code = String.valueOf(map.get(""));
        String source = String.valueOf(map.get("psource"));
        StatEvent evt = StatEventFactory.create("");
        evt.putString("item_id", id);
        evt.putString("", cpn);
        evt.putString("", code);
        evt.putString("psource", source);
        evt.send();
    }

    /**
     * Empty marker type that serves only as the declared type of the source field.
     */
    public interface StatSource {}
}

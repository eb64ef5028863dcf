package com.uc.ark.sdk.stat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.uc.ark.data.biz.ContentEntity;
import com.uc.ark.proxy.share.entity.ShareDataEntity;
import com.uc.ark.proxy.share.stat.ShareStatHelper;
import com.uc.ark.sdk.components.card.model.Article;
import com.uc.ark.sdk.stat.biz.ArkFeedTimeStatWaHelper;
import com.uc.ark.sdk.stat.biz.StayTimeStatHelper;
import com.uc.ark.sdk.stat.expo.ExpoStatHelper;
import com.uc.ark.sdk.stat.pipe.rule.DynamicUTRuleFinderImpl;
import com.uc.ark.sdk.stat.pipe.rule.StatRuleEntity;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import expolimit.ExpoLimitProvider;
import ij.StatEventFactory;
import logcenter.LogCenter;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import service.ServiceLocator;
import stats.StatEvent;
import stats.StatReporter;
import uttag.UtTagUtils;

@RunWith(RobolectricTestRunner.class)
public class ArkStatsTest {
    @Test
    public void shareIsReportedThroughItsRuleWithOnlyTheRuleKeys() {
        List<StatEvent> seen = new ArrayList<>();
        LogCenter.get().addSink(seen::add);
        Article article = new Article();
        article.id = "a1";
        article.recoid = "r9";
        article.title = "Rain tomorrow";
        ShareDataEntity.Builder builder = new ShareDataEntity.Builder();
        builder.fillFromArticle(article);
        builder.setPos("4");

        ShareStatHelper.statShare(builder.build());

        StatEvent event = seen.get(seen.size() - 1);
        assertEquals("logserver", event.getCategory());
        assertEquals("share", event.get("ev_ct"));
        assertEquals("a1", event.get("item_id"));
        assertEquals("r9", event.get("reco_id"));
        assertEquals("4", event.get("pos"));
        assertEquals("0-4-3", event.get("entry"));
        assertEquals("text_plain", event.get("share_content_type"));
        assertNull(event.get("share_id"));
        assertNull(event.get("bizData"));
    }

    @Test
    public void eventsWithoutARuleAreDropped() {
        List<StatEvent> seen = new ArrayList<>();
        LogCenter.get().addSink(seen::add);
        StatEventFactory.create("").putString("item_id", "a1").commit();
        ShareStatHelper.statShareMenuFrom("");
        StatReporter.flush(0);
        assertTrue(seen.isEmpty());
    }

    @Test
    public void stayTimeIsMeasuredOnceForRecordedContentAndResumesInForeground() {
        StayTimeStatHelper helper = StayTimeStatHelper.SingletonHolder.getInstance();
        Article article = new Article();
        article.id = "a1";
        article.tag_code = "13";
        assertFalse(helper.statContentStayTime("reader", true, article));
        helper.recordArticleInfo(article, "reader");
        assertEquals("1", helper.contentRecords.get("reader").localReco);

        helper.onStateChanged(false);
        assertEquals(0, helper.contentRecords.get("reader").startTime);
        helper.onStateChanged(true);
        assertTrue(helper.contentRecords.get("reader").startTime > 0);
        assertTrue(helper.statContentStayTime("reader", true, article));
        assertFalse(helper.statContentStayTime("reader", true, article));
    }

    @Test
    public void configuredRulesAreParsedIntoTheFinder() {
        DynamicUTRuleFinderImpl finder = new DynamicUTRuleFinderImpl();
        UTRulesManager rules = new UTRulesManager(finder);
        // The spm key of an item is blank in the code, so the config carries it under "".
        rules.parseUTRules("cfg", "{\"data\":{\"items\":["
                + "{\"eventId\":\"19999\",\"pageCode\":\"page_feed\",\"arg1\":\"card.click\",\"\":\"a2s16.wa\",\"args\":["
                + "{\"code\":\"item_id\"},{\"code\":\"ch\",\"rule\":\"isEqual\",\"ch\":\"7\"},"
                + "{\"code\":\"upload_str\",\"value\":\"{\\\"priority\\\":3,\\\"realtime\\\":1}\"}]},"
                + "{\"eventId\":\"1\",\"pageCode\":\"page_feed\",\"arg1\":\"card.show\",\"\":\"a2s16.wa\"}]}}");

        StatRuleEntity rule = rules.find("cfg", UtTagUtils.toTag("19999card.click"));
        assertEquals("card", rule.category);
        assertEquals("click", rule.action);
        assertEquals(3, rule.priority);
        assertTrue(rule.realTime);
        assertEquals(Set.of("item_id", "ch"), rule.getKeys());
        assertEquals("7", rule.equalArgs.get("ch"));
        assertNull(rules.find("cfg", UtTagUtils.toTag("1card.show")));
    }

    @Test
    public void aRuleWithoutSpmDoesNotStopTheRulesAfterIt() {
        UTRulesManager rules = new UTRulesManager(new DynamicUTRuleFinderImpl());
        rules.parseUTRules("cfg", "{\"data\":{\"items\":["
                + "{\"eventId\":\"19999\",\"pageCode\":\"page_feed\",\"arg1\":\"card.show\"},"
                + "{\"eventId\":\"19999\",\"pageCode\":\"page_feed\",\"arg1\":\"card.click\",\"\":\"a2s16.wa\"}]}}");
        assertEquals("click", rules.find("cfg", UtTagUtils.toTag("19999card.click")).action);
    }

    @Test
    public void anEndStatClearsTheChannelEvenForAShortStay() {
        ArkFeedTimeStatWaHelper helper = new ArkFeedTimeStatWaHelper();
        helper.switchChannel(5);
        helper.statChannelStayTime(true);
        assertEquals(-1L, helper.channelId);
    }

    @Test
    public void aLocalRecallArticleStaysLocalAfterComingBackToTheForeground() {
        StayTimeStatHelper helper = new StayTimeStatHelper();
        Article article = new Article();
        article.id = "a2";
        article.tag_code = "13";
        helper.recordArticleInfo(article, "reader");
        helper.contentActive = true;
        helper.onStateChanged(true);
        assertEquals("1", helper.contentRecords.get("reader").localReco);
    }

    @Test
    public void anExposureWithoutRecoIdIsRecorded() {
        ServiceLocator.register(ExpoLimitProvider.class, () -> 3);
        Article article = new Article();
        article.id = "a3";
        ContentEntity entity = new ContentEntity();
        entity.setBizData(article);
        ExpoStatHelper.INSTANCE.recordExpo(entity, "feed");
        assertTrue(ExpoStatHelper.reportedKeys.contains("a3_3"));
        ServiceLocator.clear();
    }
}

/*
 * Routes rule lookups, additions and removals to the finder registered for each page name, so one
 * finder can serve several pages. Calls with an empty page name, or for a page with no registered
 * finder, do nothing, and find returns null for them.
 */
package com.uc.ark.sdk.stat.pipe.rule;

import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;

public class UTRulesFinderManager implements UTRuleFinder {

    /**
     * One finder per page name; registering the same page again replaces the earlier finder.
     */
    private Map<String, UTRuleFinder> mRuleFinderMap = new HashMap<>();

    /**
     * 按页面添加规则查找器
     */
    public void addRuleFinder(String pageName, UTRuleFinder ruleFinder) {
        if (TextUtils.isEmpty(pageName) || ruleFinder == null) {
            return;
        }
        mRuleFinderMap.put(pageName, ruleFinder);
    }

    /**
     * 取出该页面的规则
     *
     * @return StatRuleEntity 有可能为空
     */
    @Override
    public StatRuleEntity find(String pageName, String eventId) {
        if (TextUtils.isEmpty(pageName) || mRuleFinderMap.get(pageName) == null) {
            return null;
        }
        // The page name is passed along too, so the delegate sees the same arguments the caller
        // gave.
        return mRuleFinderMap.get(pageName).find(pageName, eventId);
    }


    /**
     * 添加新规则
     */
    @Override
    public void put(String pageName, String eventId, StatRuleEntity statRuleEntity) {
        if (TextUtils.isEmpty(pageName) || mRuleFinderMap.get(pageName) == null) {
            return;
        }
        // A rule for a page with no registered finder is silently dropped, so register the finder
        // first.
        mRuleFinderMap.get(pageName).put(pageName, eventId, statRuleEntity);
    }

    /**
     * 删除规则
     */
    @Override
    public void remove(String pageName, String eventId) {
        if (TextUtils.isEmpty(pageName) || mRuleFinderMap.get(pageName) == null) {
            return;
        }
        mRuleFinderMap.get(pageName).remove(pageName, eventId);
    }

}

/*
 * Turns a JSON rule configuration into StatRuleEntity objects and stores them in a wrapped
 * UTRuleFinder, to which find, put and remove are all delegated. The constructor copies the
 * ignore-key and valid-event-ID constant arrays into lists that parseUTRules then checks for every
 * item. Each entry of data.items yields at most one entity, built from its event ID, page code,
 * spm parts and arg1, plus the control codes found in its args array.
 */
package com.uc.ark.sdk.stat;

import android.text.TextUtils;

import androidx.fragment.app.d_2;

import com.uc.ark.sdk.stat.pipe.rule.StatRuleEntity;
import com.uc.ark.sdk.stat.pipe.rule.UTRuleConstants;
import com.uc.ark.sdk.stat.pipe.rule.UTRuleFinder;

import json.JsonArray;
import json.JsonObject;
import json.JsonUtils;

import logging.ArkLog;

import paths.PathUtils;

import uttag.UtTagUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

class UTRulesManager implements UTRuleFinder, UTRuleConstants {
    private static final String TAG = "UTRulesManager";
    /**
     * Backing store for the rules; every lookup and change made here goes through it.
     */
    private UTRuleFinder mUTRuleFinder;
    /**
     * Codes kept out of an entity's keys and module key sets; like mValidEventIds, it is only
     * assigned in the constructor.
     */
    private List<String> mIgnoreKeys;
    private List<String> mValidEventIds;

    /**
     * Copies the constant arrays into lists so that parsing can test membership with contains().
     */
    public UTRulesManager(UTRuleFinder ruleManager) {
        mUTRuleFinder = ruleManager;
        List<String> configList = new ArrayList();
        String[] ignoreKeys = UTRuleConstants.IGNORE_KEYS;
        for (int i = 0; i < ignoreKeys.length; i++) {
            configList.add(ignoreKeys[i]);
        }
        mIgnoreKeys = configList;
        List<String> eventIds = new ArrayList();
        String[] ids = UTRuleConstants.VALID_EVENT_IDS;
        for (int i = 0; i < ids.length; i++) {
            eventIds.add(ids[i]);
        }
        mValidEventIds = eventIds;
    }

    @Override
    public StatRuleEntity find(String pageCode, String eventId) {
        return mUTRuleFinder.find(pageCode, eventId);
    }

    /**
     * Expects content shaped like {"data":{"items":[...]}} and returns quietly when the text does
     * not parse, data is missing, or items is missing or empty; null items are skipped. The same
     * key is passed to put for every entity built from this content.
     */
    public void parseUTRules(String key, String content) {
        JsonObject jsonObject = JsonUtils.parseObject(content);
        if (jsonObject == null) {
            ArkLog.info("utOriginalData content invalid");
            return;
        }
        JsonObject dataObj = jsonObject.getJsonObject("data");
        if (dataObj == null) {
            return;
        }

        JsonArray dataArray = dataObj.getJsonArray("items");
        if (dataArray == null || dataArray.size() == 0) {
            return;
        }
        ArkLog.info("parseUTRules size: " + dataArray.size());
        for (int i = 0; i < dataArray.size(); i++) {
            JsonObject currentObj = dataArray.getJsonObject(i);
            if (currentObj == null) {
                continue;
            }
            String arg1 = currentObj.getString("arg1");
            String eventId = currentObj.getString("eventId");
            String pageCode = currentObj.getString("pageCode");
            String spmA = "";
            String spmB = "";
            String spmC = "";
            String spmD = "";

            // Items without an eventId or a pageCode, or whose eventId is not in the valid list,
            // produce no rule.
            if (TextUtils.isEmpty(eventId) ||
                TextUtils.isEmpty(pageCode) ||
                !mValidEventIds.contains(eventId) ||
                (pageCode.contains("") || pageCode.contains("_logserver")) && "2001".equals(eventId)) {
                continue;
            }

            String spm = currentObj.getString("");
            String[] spmArray = (spm != null ? spm : "").split("\\.");
            // One to three parts fill spmA to spmC in order; four or more take only the first
            // four, so "a.b.c.d.e" gives a, b, c and d and drops e.
            switch (spmArray.length) {
                case 1: {
                    spmA = spmArray[0];
                    break;
                }
                case 2: {
                    spmA = spmArray[0];
                    spmB = spmArray[1];
                    break;
                }
                case 3: {
                    spmA = spmArray[0];
                    spmB = spmArray[1];
                    spmC = spmArray[2];
                    break;
                }
                default: {
                    spmA = spmArray[0];
                    spmB = spmArray[1];
                    spmC = spmArray[2];
                    spmD = spmArray[3];
                    break;
                }
            }
            String pageEventArg = PathUtils.join(pageCode, eventId, arg1);
            if (pageCode.contains("") || pageCode.contains("_logserver")) {
                pageEventArg = d_2.b(eventId, arg1);
            }
            String utTag = UtTagUtils.toTag(pageEventArg);
            ArkLog.debug(TAG, "utTag: " + utTag);

            // Both exposure fields default to arg1; a non-empty arg1 with exactly two dot parts is
            // split instead, e.g. "Card.click" gives class Card and arg click, while "a.b.c"
            // leaves both as "a.b.c".
            String exposureClassName = arg1;
            String exposureArg = arg1;
            if (spmB.contains("") && !TextUtils.isEmpty(arg1)) {
                String[] argArray = arg1.split("\\.");
                if (argArray.length == 2) {
                    exposureClassName = argArray[0];
                    exposureArg = argArray[1];
                }
            }

            Map<String, String> isEqualMap = new HashMap();
            Map<String, Set<String>> moduleKeyMap = new HashMap();
            Map<String, String> valuesMap = new HashMap();
            JsonArray args = currentObj.getJsonArray("args");
            // Defaults kept unless an upload_str arg supplies its own values; if several items
            // carry upload_str, the last one read wins.
            int priority = 5;
            boolean realTimeUpload = false;
            String aggsum = null;
            Set<String> keys = new HashSet();
            if (args != null) {
                for (int j = 0; j < args.size(); j++) {
                    JsonObject itemObj = args.getJsonObject(j);
                    if (itemObj == null) {
                        continue;
                    }
                    String code = itemObj.getString("code");
                    String value = itemObj.getString("value");
                    String rule = itemObj.getString("rule");
                    if (TextUtils.isEmpty(code)) {
                        continue;
                    }
                    // upload_str carries a nested JSON string; when it parses, its priority,
                    // realtime and aggsum replace the defaults, otherwise the defaults stay.
                    if ("upload_str".equals(code)) {
                        JsonObject uploadJson = JsonUtils.parseObject(value);
                        if (uploadJson != null) {
                            priority = uploadJson.getIntValue("priority");
                            realTimeUpload = uploadJson.getBooleanValue("realtime");
                            aggsum = uploadJson.getString("aggsum");
                            ArkLog.debug(TAG, "priority: " + priority + ", realTime: " + realTimeUpload + ", aggsum: " + aggsum);
                        }
                    }
                    // values_str maps each log key to an expression string; empty keys or
                    // expressions are dropped, and a repeated key keeps the last expression read.
                    if ("values_str".equals(code)) {
                        JsonObject valuesJson = JsonUtils.parseObject(value);
                        if (valuesJson != null) {
                            Set<String> logKeys = valuesJson.keySet();
                            for (String logKey : logKeys) {
                                if (TextUtils.isEmpty(logKey)) {
                                    continue;
                                }
                                String elExp = valuesJson.getString(logKey);
                                if (TextUtils.isEmpty(elExp)) {
                                    continue;
                                }
                                ArkLog.debug(TAG, "values str, logKey: " + logKey + ", elExp: " + elExp);
                                valuesMap.put(logKey, elExp);
                            }
                        }
                    }
                    // module_str maps module names to "|"-separated key lists, e.g. "a|b| c|a"
                    // becomes the set {a, b, c}: empty and ignore-listed keys are dropped, the
                    // rest trimmed and de-duplicated by the set. A module whose list is empty gets
                    // no entry.
                    if ("module_str".equals(code)) {
                        JsonObject moduleJson = JsonUtils.parseObject(value);
                        if (moduleJson != null) {
                            Set<String> moduleNames = moduleJson.keySet();
                            for (String moduleName : moduleNames) {
                                if (TextUtils.isEmpty(moduleName)) {
                                    continue;
                                }
                                value = moduleJson.getString(moduleName);
                                ArkLog.debug(TAG, "moduleName: " + moduleName + ", moduleKeys: " + value);
                                if (!TextUtils.isEmpty(value)) {
                                    Set<String> ignoreDuplicateSet = new HashSet();
                                    for (String moduleKey : value.split("\\|")) {
                                        if (!TextUtils.isEmpty(moduleKey) &&
                                            !mIgnoreKeys.contains(moduleKey)) {
                                            ignoreDuplicateSet.add(moduleKey.trim());
                                        }
                                    }
                                    moduleKeyMap.put(moduleName, ignoreDuplicateSet);
                                }
                            }
                        }
                    }
                    // The special codes above are handled before this check, so they take effect
                    // even when ignore-listed; every code not on the list, special or not, goes
                    // into keys.
                    if (mIgnoreKeys.contains(code)) {
                        continue;
                    }
                    keys.add(code);
                    // For an isEqual rule the expected value is read from a field named after the
                    // code itself, not from value, e.g. {"code":"ch","rule":"isEqual","ch":"7"}
                    // stores ch=7; an empty expected value is not stored.
                    if ("isEqual".equals(rule)) {
                        String isEqual = itemObj.getString(code);
                        if (!TextUtils.isEmpty(isEqual)) {
                            isEqualMap.put(code, isEqual);
                        }
                    }
                }
            }

            StatRuleEntity ruleEntity = new StatRuleEntity(
                utTag,
                eventId, pageCode,
                spmA, spmB, spmC, spmD,
                arg1, spmB, exposureClassName, exposureArg,
                priority, realTimeUpload,
                aggsum
            );
            ruleEntity.equalArgs.putAll(isEqualMap);
            ruleEntity.valueExpressions.putAll(valuesMap);
            // All retained codes go under the "keys" entry; the module map is added afterwards, so
            // a module named "keys" would replace it.
            ruleEntity.moduleKeys.put("keys", keys);
            ruleEntity.moduleKeys.putAll(moduleKeyMap);
            // Hands the entity to the wrapped finder under the caller's key and the computed tag.
            put(key, utTag, ruleEntity);
            ArkLog.debug(TAG, "ruleEntity: " + ruleEntity);
        }
    }

    @Override
    public void put(String key, String utKey, StatRuleEntity ruleEntity) {
        mUTRuleFinder.put(key, utKey, ruleEntity);
    }

    @Override
    public void remove(String key, String utKey) {
        mUTRuleFinder.remove(key, utKey);
    }
}

/*
 * Collects exposure records for feed items and sends them as stat events in batches. recordExpo
 * expands an entity into its items, skips items without an id or already recorded under the same
 * key, and queues an ExpoRecord for each of the rest. Once the queue reaches the configured batch
 * size, uploadCacheData groups the queued records by reco id and position, emits one event per
 * group and empties the queue. The maps, set and list are plain collections shared across all
 * calls, and config holds the visibility thresholds used by meetsExpoThreshold.
 */
package com.uc.ark.sdk.stat.expo

import com.uc.ark.annotation.Stat
import com.uc.ark.data.biz.ContentEntity
import com.uc.ark.sdk.components.card.model.Article
import com.uc.ark.sdk.components.card.model.IFlowItem
import com.uc.ark.sdk.components.card.model.TopicCards
import ij.AppNameHelper
import ij.StatEventFactory
import expolimit.ExpoLimitProvider
import expodata.ExpoConfig
import expodata.ExpoRecord
import stat.StatModule
import java.util.UUID
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

/**
 * 曝光帮助类，负责管理曝光上报
 */
object ExpoStatHelper {

    /**
     * 曝光数据缓存，以 recoid+position作为key
     */
    @JvmField
    val jsonArrayCache = HashMap<String, JSONArray>()
    /**
     * 已经记录过的曝光，以itemId_position作为标识
     */
    @JvmField
    val reportedKeys = HashSet<String>()

    /**
     * 待上报的曝光记录
     */
    @JvmField
    val cacheData = arrayListOf<ExpoRecord>()

    /**
     * itemId_index 对应的 expoId
     */
    @JvmField
    val expoIdCache = HashMap<String, String>()

    /**
     * 生成uuid ，如果当前itemId在内存中没有则重新生成一个新的，否则取缓存中的uuid作为返回值
     * itemId和index查询规则:item_id_index 以_作为分隔符
     */
    @JvmStatic
    fun getExpoId(index: Int, itemId: String): String {
        // Example: itemId "a1" with index 3 gives key "a1_3"; the first call stores a new
        // 32-character hex UUID with its dashes removed, and later calls with the same pair return
        // that stored value.
        val cacheKey = itemId + "_" + index
        return if (expoIdCache.containsKey(cacheKey)) {
            expoIdCache[cacheKey].toString()
        } else {
            val uuid = UUID.randomUUID().toString().replace("-", "")
            expoIdCache[cacheKey] = uuid
            uuid
        }
    }

    /**
     * Turns each queued record into a JSON object, groups them under "recoId_position" keys, then
     * sends one stat event per key; the reco-id lookup reads cacheData, so the queue is cleared
     * only after every event is built.
     */
    @Stat
    private fun uploadCacheData() {
        // tmpMap gathers only item ids per key for this upload, while the matching JSON objects go
        // into the shared jsonArrayCache.
        val tmpMap = HashMap<String, JSONArray>()
        cacheData.forEach {
            //一个item_id对应一个对象，由于item_id是一个array，所以解析负责一些
            val jsonObj = JSONObject()
            val key = it.recoId + "_" + it.position
            // A JSONException here is ignored, so the object is still grouped with whatever fields
            // were set.
            try {
                jsonObj.put("item_id", it.itemId)
                jsonObj.put("expo_id", it.expoId)
                jsonObj.put("special_id", it.specialId)
            } catch (e: JSONException) {
            }
            // Grouping checks tmpMap rather than jsonArrayCache, so the first record for a key in
            // an upload replaces that key's jsonArrayCache entry with a new array.
            if (tmpMap.containsKey(key)) {
                //如果存在item则添加itemId
                tmpMap[key]?.put(it.itemId)
                //添加对应的jsonobject
                jsonArrayCache[key]?.put(jsonObj)
            } else {
                val jsonArray = JSONArray()
                jsonArray.put(it.itemId)
                tmpMap[key] = jsonArray
                val jsonObjArray = JSONArray()
                jsonObjArray.put(jsonObj)
                jsonArrayCache.put(key, jsonObjArray)
            }
        }
        tmpMap.forEach { entry ->
            val recoIdAndScene = entry.key
            val idStr = entry.value.toString()
            // Example: key "r9_4" gives recoId "r9" and scene "4"; a key with more underscores
            // keeps only its first two parts, and a key with none becomes the recoId with an empty
            // scene.
            val split = recoIdAndScene.split("_").toTypedArray()
            var recoId: String
            var scene = ""
            if (split.size >= 2) {
                recoId = split[0]
                scene = split[1]
            } else {
                recoId = recoIdAndScene
            }
            val array = jsonArrayCache[recoIdAndScene]?.toString()
            var item: Article? = null
            // The event's item comes from the first queued record whose reco id matches ignoring
            // case; records with a null reco id never match.
            val iFlowItem: IFlowItem? = cacheData.find {
                it.recoId?.equals(recoId, true) == true
            }?.getItem()
            // Only an Article supplies the app name; with any other item, or none, AppNameHelper
            // provides it.
            if (iFlowItem is Article)
                item = iFlowItem
            val statEvent: StatModule.StatEvent = StatEventFactory.create("")
            statEvent.put("", iFlowItem)
            statEvent.put(
                "app",
                item?.app ?: AppNameHelper.getAppName("")
            )
            statEvent.put("reco_id", recoId)
            statEvent.put("scene", scene)
            androidx.fragment.app.a_2.c(statEvent, "item_ids", idStr, "item_list", array)
        }
        cacheData.clear()
    }

    /**
     * 记录当前数据的曝光，缓存数量达到上报批量时上报
     * @param data 内容参数
     * @param identity 当前场景
     */
    fun recordExpo(data: ContentEntity, identity: String) {
        // TopicCards contribute all their items and an IFlowItem contributes itself; any other
        // bizData leaves the list empty, so nothing is recorded.
        val items = arrayListOf<IFlowItem>()
        when (val bizData = data.bizData) {
            is TopicCards -> {
                val tmpItems = bizData.items
                items.addAll(tmpItems)
            }
            is IFlowItem -> {
                items.add(bizData)
            }
        }
        items.forEach { iFlowItem ->
            val itemId = iFlowItem.id
            val recoId: String? = iFlowItem.recoid
            // The limit is read once per item and used in the dedup key, as the record's position
            // and as the expo-id index; a limit of zero or below records nothing.
            val expoLimit = getExpoLimit()
            if (expoLimit > 0) {
                val key = itemId + "_" + expoLimit
                // Example: id "a1" with limit 5 uses key "a1_5", so that item is queued at most
                // once per limit value for as long as reportedKeys keeps the key.
                if (itemId != null && !reportedKeys.contains(key)) {
                    //处理上报
                    val expoId = getExpoId(expoLimit, itemId)
                    cacheData.add(ExpoRecord().apply {
                        this.itemId = itemId
                        this.recoId = recoId
                        this.position = expoLimit
                        this.expoId = expoId
                        this.setItem(iFlowItem)
                        this.specialId = iFlowItem.special_id
                    })
                    // Reaching uploadBatchSize flushes the queue at once, including the record
                    // just added.
                    if (cacheData.size >= config.uploadBatchSize) {
                        uploadCacheData()
                    }
                    reportedKeys.add(key)
                }
            }
        }
    }

    /**
     * Object properties and init run in declaration order, so config exists before init sets it.
     */
    private val config = ExpoConfig()

    init {
        // Defaults are at least 500 ms, at least half visible and 8 records per upload; refresh
        // runs after these are set.
        config.minDurationMs = 500L
        config.minRatio = 0.5
        config.uploadBatchSize = 8
        //刷新配置
        config.refresh()
    }

    /**
     * Returns the shared instance, so changes made through it affect the thresholds and batch size
     * used here.
     */
    @JvmStatic
    fun getConfig() = config

    @JvmStatic
    fun refreshConfig() {
        config.refresh()
    }

    @JvmStatic
    fun meetsExpoThreshold(ratio: Float, duration: Long): Boolean {
        // Both bounds are inclusive: under the defaults ratio 0.5 with 500 ms passes, while 0.49
        // or 499 ms fails.
        return ratio >= config.minRatio && duration >= config.minDurationMs
    }


    /**
     * Reads the current limit from the provider on every call; recordExpo treats only values above
     * zero as enabled.
     */
    @JvmStatic
    fun getExpoLimit(): Int =
        (androidx.fragment.app.a_2.a(ExpoLimitProvider::class.java) as ExpoLimitProvider).getLimit()
}

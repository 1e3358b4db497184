/*
 * Keeps scan history as one JSON array in MMKV under a single key. Every change reads the whole
 * list through getHistoryList, edits it in memory and writes it back through setHistoryList. An
 * empty string in storage stands for no history.
 */
package com.calbevo.superpower.scan.king.util

import android.text.TextUtils
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.calbevo.superpower.scan.king.bean.HistoryBeanSI

object ScanResultUtilsSI {
    private const val HISTORY_KEY = "history_manager"


    /**
     * 设置历史
     */
    fun setHistoryList(list: List<HistoryBeanSI>) {
        // An empty list is never written. Callers that must store an empty history write the empty
        // string directly, as deleteHistory and clearHistory do.
        if (list.isEmpty() == true) {
            return
        }
        MmkvUtilSI.set(HISTORY_KEY, Gson().toJson(list))
    }

    /**
     * 获取历史记录
     */
    fun getHistoryList(): MutableList<HistoryBeanSI> {
        val json = MmkvUtilSI.getString(HISTORY_KEY)
        // Covers both a key that was never set and the cleared empty-string state.
        if (TextUtils.isEmpty(json)) {
            return mutableListOf()
        }
        val type = object : TypeToken<List<HistoryBeanSI>>() {}.type
        return Gson().fromJson(json, type)
    }

    /**
     * 插入一条历史
     */
    fun insertHistory(historyEntity: HistoryBeanSI) {
        val saveList = getHistoryList()
        saveList.add(historyEntity)
        setHistoryList(saveList)
    }

    /**
     * 删除一条历史记录
     */
    fun deleteHistory(bean: HistoryBeanSI): Boolean {
        try {
            val saveList = getHistoryList()
            var delete: HistoryBeanSI? = null
            // If several entries share the id, only the last one matched is removed.
            for (entity in saveList) {
                if (entity.id == bean.id) {
                    delete = entity
                }
            }
            if (delete != null) {
                saveList.remove(delete)
            }
            // Uses the empty-string path when the list drains, because setHistoryList would skip
            // an empty list and leave the old entry stored.
            if (saveList.size > 0) {
                setHistoryList(saveList)
            } else {
                MmkvUtilSI.set(HISTORY_KEY, "")
            }
            return true
        } catch (e: Exception) {
            return false
        }
    }

    /**
     * 通过id获取一条历史记录
     */
    fun findHistoryById(id: String): HistoryBeanSI? {
        var findHistor: HistoryBeanSI? = null
        val saveList = getHistoryList()
        if (saveList.size > 0) {
            for (entity in saveList) {
                // Ids are compared through their toString form, and the last match wins.
                if (TextUtils.equals(id, entity.id.toString())) {
                    findHistor = entity
                }
            }
        }
        return findHistor
    }

    /**
     * 更新一条历史
     */
    fun updateHistory(historyEntity: HistoryBeanSI): Boolean {
        try {
            val saveList = getHistoryList()
            for (entity in saveList) {
                if (entity.id == historyEntity.id) {
                    // Only the result field is copied. If no id matches, the list is still written
                    // back unchanged.
                    entity.result = historyEntity.result
                }
            }
            setHistoryList(saveList)
            return true
        } catch (e: Exception) {
            return false
        }
    }

    /**
     * 清空历史
     */
    fun clearHistory() {
        MmkvUtilSI.set(HISTORY_KEY, "")
    }
}

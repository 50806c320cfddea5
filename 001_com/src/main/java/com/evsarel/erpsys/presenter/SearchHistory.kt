/*
 * Keeps the search history in memory, newest first, backed by a greenDAO table. The constructor
 * gets the DAO from the app's DaoSession and loads the list once. addHistory and clearHistories
 * write to the table and keep the cached list in step, and the getters read that cache. If the
 * session is null every DAO call is skipped and the list stays null.
 */
package com.evsarel.erpsys.presenter

import com.anye.greendao.gen.HistoryEntityDao
import com.evsarel.App
import com.evsarel.erpsys.entity.HistoryEntity

class SearchHistory private constructor() {
    private var histories: MutableList<HistoryEntity>? = null
    private var historyDao: HistoryEntityDao? = null

    init {
        val session = App.instance.daoSession
        historyDao = session?.historyEntityDao
        histories = reloadHistories()
    }

    fun reloadHistories(): MutableList<HistoryEntity>? {
        val newHistories = historyDao?.loadAll()
        histories = newHistories
        // Sorts by date in descending order, so the most recent search comes first.
        histories?.sortWith(Comparator { historyEntity, t1 -> if (historyEntity.date > t1.date) -1 else 1 })
        return histories
    }

    fun getHistories(): List<HistoryEntity>? {
        return histories
    }

    fun getHistoryNames(): Array<String?>? {
        val historys = histories
        if (historys != null) {
            val historyNames = arrayOfNulls<String>(historys.size)
            for (i in historys.indices) {
                historyNames[i] = historys[i].name
            }
            return historyNames
        }
        return null
    }

    /**
     * An existing name only gets a new timestamp and is re-sorted in memory. A new name is
     * inserted, and the whole list is then reloaded from the table.
     */
    fun addHistory(trim: String): List<HistoryEntity>? {
        val historys = histories
        if (historys != null) {
            for (i in historys.indices) {
                val history = historys[i]
                if (history.name == trim) {
                    history.date = System.currentTimeMillis()
                    historyDao?.update(history)
                    histories?.sortWith(Comparator { historyEntity, t1 -> if (historyEntity.date > t1.date) -1 else 1 })
                    return histories
                }
            }
        }
        val newHistory = HistoryEntity()
        newHistory.name = trim
        newHistory.date = System.currentTimeMillis()
        historyDao?.insert(newHistory)
        histories = reloadHistories()
        return histories
    }

    fun clearHistories(): List<HistoryEntity>? {
        historyDao?.deleteAll()
        // Returns the same list object, now empty, rather than null.
        histories?.clear()
        return histories
    }

    companion object {
        /**
         * Holder delays construction, and with it the database load, until instance is first read.
         */
        private val instanceLazy: Lazy<SearchHistory> = lazy { Holder.instance }
        val instance: SearchHistory by instanceLazy
    }

    private object Holder {
        val instance = SearchHistory()
    }
}

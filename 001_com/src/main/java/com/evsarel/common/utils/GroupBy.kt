/*
 * Groups entity lists by a shared key: orderid for the schedule and search entities, and
 * configuration_id for company domains. Each function uses a LinkedHashMap, so groups come out in
 * the order each key is first seen and items keep their input order. The first three functions
 * return only the list of groups, while group and groupDomain return the key-to-list map itself.
 * Empty input gives an empty result.
 */
package com.evsarel.common.utils

import com.evsarel.erpsys.entity.CompanyDomainEntity
import com.evsarel.erpsys.entity.PhotoSchemeSearchEntity
import com.evsarel.erpsys.entity.SearchDressOrderEntity
import com.evsarel.erpsys.entity.SearchOptionPanelEntity

import java.util.ArrayList
import java.util.LinkedHashMap

fun groupPhotoSchedule(al: List<PhotoSchemeSearchEntity.DataBean>): ArrayList<ArrayList<PhotoSchemeSearchEntity.DataBean>> {
    //combine the same schedule
    val groups = LinkedHashMap<String, ArrayList<PhotoSchemeSearchEntity.DataBean>>()
    // Example: items with orderids A, B, A produce [[A1, A3], [B2]].
    for (item in al) {
        val key = item.orderid
        var group = groups[key]
        if (group == null) {
            group = ArrayList()
            // The new list is stored in the map before the add, so later items with the same key
            // append to it.
            groups[key] = group
        }
        group!!.add(item)
    }
    val res = ArrayList<ArrayList<PhotoSchemeSearchEntity.DataBean>>()
    // Every key was inserted with a non-null list, so the `!!` below cannot fail.
    for (key in groups.keys) {
        res.add(groups[key]!!)
    }
    return res
}

fun groupDressSchedule(al: List<SearchDressOrderEntity.DataBean>): ArrayList<ArrayList<SearchDressOrderEntity.DataBean>> {
    //combine the same schedule
    val res = ArrayList<ArrayList<SearchDressOrderEntity.DataBean>>()
    val groups = LinkedHashMap<String, ArrayList<SearchDressOrderEntity.DataBean>>()
    for (item in al) {
        val key = item.orderid
        var group = groups[key]
        if (group == null) {
            group = ArrayList()
            groups[key] = group
        }
        group!!.add(item)
    }
    for (key in groups.keys) {
        res.add(groups[key]!!)
    }
    return res
}

fun groupOptionPanelSchedule(al: List<SearchOptionPanelEntity.DataBean>): ArrayList<ArrayList<SearchOptionPanelEntity.DataBean>> {
    //combine the same schedule
    val res = ArrayList<ArrayList<SearchOptionPanelEntity.DataBean>>()
    val groups = LinkedHashMap<String, ArrayList<SearchOptionPanelEntity.DataBean>>()
    for (item in al) {
        val key = item.orderid
        var group = groups[key]
        if (group == null) {
            group = ArrayList()
            groups[key] = group
        }
        group!!.add(item)
    }
    for (key in groups.keys) {
        // Every value is an ArrayList, so this cast has the same effect as the `!!` in the other
        // functions.
        res.add(groups[key] as ArrayList<SearchOptionPanelEntity.DataBean>)
    }
    return res
}

fun group(al: List<PhotoSchemeSearchEntity.DataBean>): Map<String, List<PhotoSchemeSearchEntity.DataBean>> {
    //combine the same schedule
    val groups = LinkedHashMap<String, ArrayList<PhotoSchemeSearchEntity.DataBean>>()
    for (item in al) {
        val key = item.orderid
        var group = groups[key]
        if (group == null) {
            group = ArrayList()
            groups[key] = group
        }
        group!!.add(item)
    }
    // The mutable LinkedHashMap is handed back under the read-only Map type and keeps orderid
    // insertion order.
    return groups
}

fun groupDomain(data: List<CompanyDomainEntity.DataBean>): Map<String, List<CompanyDomainEntity.DataBean>> {
    //group the domains by configuration id
    val groups = LinkedHashMap<String, ArrayList<CompanyDomainEntity.DataBean>>()
    for (item in data) {
        // Domains that share a configuration_id land in one list, in input order.
        val key = item.configuration_id
        var group = groups[key]
        if (group == null) {
            group = ArrayList()
            groups[key] = group
        }
        group!!.add(item)
    }
    return groups
}

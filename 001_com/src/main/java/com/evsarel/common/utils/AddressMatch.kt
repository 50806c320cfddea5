/*
 * Reads the all_city.json asset into one string, parses it as a JSON array of objects and returns
 * those objects grouped by their "type" value. Within each group the objects keep the order they
 * have in the file.
 */
package com.evsarel.common.utils

import android.content.Context

import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject

import java.io.BufferedReader
import java.io.IOException
import java.io.InputStreamReader
import java.util.ArrayList

object AddressMatch {

    fun initAddress(context: Context): Map<Any?, ArrayList<JSONObject>> {
        val sb = StringBuilder()
        try {
            val assetManager = context.assets
            val bf = BufferedReader(InputStreamReader(
                    assetManager.open("all_city.json")))
            var line = bf.readLine()
            while (line != null) {
                sb.append(line)
                line = bf.readLine()
            }
        } catch (e: IOException) {
            // On an IOException the text read up to that point is still parsed below.
            e.printStackTrace()
        }
        val ja = JSON.parseArray(sb.toString(), JSONObject::class.java)

        // group the entries by their "type" field
        val addressMap = mutableMapOf<Any?, ArrayList<JSONObject>>()
        for (jo in ja) {
            // Objects without a "type" field get a null key, so they all share one group.
            val jo2 = jo["type"]
            var arrNamesSilver = addressMap[jo2]
            // The first object seen for a type creates and stores that type's list.
            if (arrNamesSilver == null) {
                arrNamesSilver = ArrayList()
                addressMap[jo2] = arrNamesSilver
            }
            arrNamesSilver!!.add(jo)
        }
        return addressMap
    }
}

/*
 * Gson fills dataX from the JSON key "Data"; each item holds wycount as text, defaulting to empty.
 */
package com.evsarel.erpsys.entity

import com.google.gson.annotations.SerializedName

class UnremarkCustomerCountEntity : BaseResultDataArray<UnremarkCustomerCountEntity.DataBean>() {
    @SerializedName("Data")
    var dataX: List<DataBean>?= null

    class DataBean {
        /**
         * wycount : 0
         */

        var wycount: String? = ""
    }
}

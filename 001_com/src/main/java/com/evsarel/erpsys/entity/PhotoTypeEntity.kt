/*
 * Response with a nullable list of photo types, each an id plus a type label.
 */
package com.evsarel.erpsys.entity

class PhotoTypeEntity : BaseResult() {
    var data: List<DataBean>? = null

    class DataBean {
        //id号
        var id: Int = 0
        //类型
        var phototype: String? = null
    }
}

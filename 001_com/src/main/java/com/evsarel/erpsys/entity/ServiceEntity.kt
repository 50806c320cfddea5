/*
 * Response listing room records with shop code, house and area names and a VIP flag; fields
 * default to zero or null, which stays when a JSON key is absent.
 */
package com.evsarel.erpsys.entity

class ServiceEntity : BaseResultDataArray<ServiceEntity.DataBean>() {
    class DataBean {
        var id = 0
        var shop_code: String? = null
        var selecthouse: String? = null
        var makeuproom: String? = null
        var setkey: String? = null
        var maxcount = 0
        var subarea_name: String? = null
        var housename: String? = null
        //是否是贵宾级别：1 - 贵宾房间，2 - 普通房间
        var isvip = 0
        var warntime = 0
    }
}

/*
 * Response listing dress themes, each item an id plus a name.
 */
package com.evsarel.erpsys.entity

class DressThemeEntity : BaseResultDataArray<DressThemeEntity.DataBean>() {
    //服饰主题
    class DataBean {
        var id = 0 //id号
        var dresstheme: String? = null  //主题名
    }
}

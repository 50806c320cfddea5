/*
 * Response carrying a nullable list of selectable panels, each an id plus a name.
 */
package com.evsarel.erpsys.entity

class OptionPanelTypeEntity : BaseResult() {
    //数据
    var data: List<DataBean>? = null

    class DataBean {
        //id号
        var id: Int = 0
        //面板名
        var selectordername: String? = null
    }
}

/*
 * Response listing entries; each item holds a numeric id plus type name, sender, creation time,
 * info and order id strings, each defaulting to empty.
 */
package com.evsarel.erpsys.entity

class EmployeeIssueEntity : BaseResultDataArray<EmployeeIssueEntity.DataBean>() {
    /**
     * id : 14
    typename : 营销中心
    createtime : 2018-04-02 00:00:00
    info : 全场7折活动
     */
    class DataBean {
        var id = 0
        var typename: String? = ""
        var sendman: String? = ""
        var createtime: String? = ""
        var info: String? = ""
        var orderid: String? = ""
    }
}

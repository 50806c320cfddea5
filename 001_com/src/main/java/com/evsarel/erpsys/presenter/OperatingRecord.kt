/*
 * Sends a record of a user's add, update or delete action to the server as a request whose reply
 * is not read. recordRequest and recordChanges turn their input into a block of text, and
 * recordChange formats a single before/after pair. All three end in sendRecord, which adds the
 * current user and an operation label and posts through one shared DefaultRequest. Callers reach
 * the single instance through get(), passing 1 for add, 2 for update or 3 for delete as the type.
 */
package com.evsarel.erpsys.presenter

import androidx.annotation.IntRange
import com.evsarel.App
import com.evsarel.common.nohttp.Contact
import com.evsarel.common.nohttp.DefaultRequest
import com.evsarel.common.nohttp.FastJsonRequest
import com.evsarel.common.nohttp.ext.BaseRequest
import com.evsarel.getCurrentUser

class OperatingRecord
/*构造方法私有化*/
private constructor() {
    // Built once for the instance from the application context and reused for every record sent.
    private val defaultRequest = DefaultRequest(App.instance)

    /**
     * 发送请求执行的参数生成数据表到服务器
     * @param customerID 客户ID
     * @param title 功能模块名:例如合同登记
     * @param type  add 1 upDate 2 delete 3
     * @param request 发送请求的参数
     */
    fun recordRequest(customerID: String?, request: BaseRequest<*>, title: String, @IntRange(from = 1, to = 3) type: Int) {
        // A LinkedHashMap keeps insertion order, so the text that recordChanges builds lists url,
        // bodyJson and body in that order.
        val hashMap = LinkedHashMap<String, String>()
        val bodyJson = request.getdefineRequestBody()
        val body = request.paramKeyValueJSONString
        val url = request.url()
        hashMap["url"] = url
        hashMap["bodyJson"] = bodyJson
        hashMap["body"] = body
        recordChanges(customerID, hashMap, title, type)
    }

    /**
     * 发送操作记录 只记录修改的
     * @param customerID 客户ID
     * @param title 功能模块名:例如合同登记
     * @param type  add 1 upDate 2 delete 3
     * @param newData 修改后的数据
     * @param oldData 原数据
     */
    @JvmOverloads
    fun recordChange(customerID: String?, newData: String = "", oldData: String = "", title: String, @IntRange(from = 1, to = 3) type: Int) {
        // Unchanged data is not sent except for deletes, which always go out: recordChange(id,
        // "A", "A", t, 2) sends nothing, while the same call with type 3 still records.
        if (newData == oldData && type != 3) {
            return
        }
        sendRecord(customerID, title, type, "原信息:" + oldData + " 现信息:" + newData)
    }

    /**
     * 发送操作记录 只记录修改的
     * @param customerID 客户ID
     * @param title 功能模块名:例如合同登记
     * @param type  add 1 upDate 2 delete 3
     * @param allStatus  key :原信息 value:新信息
     */
    fun recordChanges(customerID: String?, allStatus: Map<String, String>, title: String, @IntRange(from = 1, to = 3) type: Int) {
        // Each entry's key is read as the old value and its value as the new one, and entries
        // whose two sides are equal are dropped. Type 2 uses the labelled before/after line, other
        // types use the bare form, and every line ends in CRLF.
        val stringBuffer = StringBuffer()
        if (type == 2) {
            for ((key, value) in allStatus) {
                if (key != value) {
                    stringBuffer.append("原信息:" + key + " 现信息:" + value + "\r\n")
                }
            }
        } else {
            for ((key, value) in allStatus) {
                if (key != value) {
                    stringBuffer.append(" :" + key + "  :" + value + "\r\n")
                }
            }
        }
        // An empty map, or one holding only equal pairs, still sends a record with empty text.
        sendRecord(customerID, title, type, stringBuffer.toString())
    }

    /**
     * 根据传入参数请求操作记录接口
     */
    fun sendRecord(customerID: String?, className: String?, @IntRange(from = 1, to = 3) type: Int, oldData: String?) {
        val iRequst = FastJsonRequest(Contact.getFullUrl("__EPR__/SXWebErpAppStaff/SX_OpRecordAdd?Token=%s", Contact.TOKEN))
        iRequst.addBodyJson("UserID", getCurrentUser()?.staff_id)
        iRequst.addBodyJson("UserName", getCurrentUser()?.staffname)
        iRequst.addBodyJson("ClassName", className)
        iRequst.addBodyJson("Customer_id", customerID)
        iRequst.addBodyJson("Model", "APP")
        // For deletes the passed text is ignored and replaced by the class name, the delete marker
        // and the customer ID.
        iRequst.addBodyJson("OldData", if (type == 3) "$className  删除  $customerID" else oldData)
        // A type outside 1..3 is sent with an empty operation type.
        iRequst.addBodyJson("OperationType", if (type == 1) "add" else if (type == 2) "update" else if (type == 3) "delete" else "")
        iRequst.param2Json()
        // No callback is passed, so the caller never sees the result of the post.
        defaultRequest.request(iRequst, null, false, false)
    }

    companion object {
        /**
         * The getter creates the instance on first read, so it never returns null and the !! in
         * get() cannot throw.
         */
        private var instance: OperatingRecord? = null
            get() {
                if (field == null)
                    field = OperatingRecord()
                return field
            }

        @JvmStatic
        @Synchronized
        fun get(): OperatingRecord {
            return instance!!
        }
    }
}

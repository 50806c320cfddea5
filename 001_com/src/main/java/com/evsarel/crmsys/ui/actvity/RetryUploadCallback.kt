/*
 * Handles a retried upload: success decrements the shared cont, while failure reopens the failure
 * dialog for the same item.
 */
package com.evsarel.crmsys.ui.actvity

class RetryUploadCallback(private val retry: RetryUploadListener) : (Boolean, String?) -> Unit{
    override fun invoke(success: Boolean, message: String?) {
        if (success){
            retry.failure.cont.set(retry.failure.cont.get()!! - 1) // 重试成功  次数-1
            // For example, with 2 failed pictures the first successful retry leaves 1, and only
            // the second resubmits.
            if (retry.failure.cont.get() ==0 ){
                retry.failure.activity.submitCustomer() // 全部重试上传成功,再次提交.
            }
        }else{
            retry.failure.invoke(retry.item,message?: "上传中断异常") // 重试依然失败,再次弹出对话框执行失败操作.
        }
    }
}

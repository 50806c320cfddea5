/*
 * Finishes one retried image upload. Success lowers the handler's shared count of pending images
 * and calls onAllPicUploaded once the count reaches zero. Failure reopens the failure dialog for
 * the same item, using a fallback text when no message came back. The count must be non-null when
 * a success arrives.
 */
package com.evsarel.crmsys.ui.actvity

/**
 * 重传回来的
 */
internal class CommintPicRetryCallback(private val listener: CommintPicRetryListener) : (Boolean, String?) -> Unit{
    override operator fun invoke(success: Boolean, message: String?) {
        if (success) {
            //成功就减
            listener.handler.cont.set(listener.handler.cont.get()!! - 1)
            //减到0后，图片全部上传完成
            if (listener.handler.cont.get() == 0) {
                listener.handler.activity.onAllPicUploaded()
            }
        } else {
            //如果失败再次弹出提示
            listener.handler.invoke(listener.item, message ?: "上传中断异常")
        }
    }
}

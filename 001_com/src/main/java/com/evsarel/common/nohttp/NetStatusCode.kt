/*
 * Maps an HTTP status code to a Chinese description with one when expression, keeping the
 * unknown-error label for any code not listed.
 */
package com.evsarel.common.nohttp

//各种http状态码getSatusByCode
// @param statusCode
// @return 对应状态码的描述
fun getSatusByCode(statusCode: Int): String? {
        // This default survives for unlisted codes such as 306, 418 or 0, and every branch assigns
        // a non-null string, so the result is never null despite the String? type.
        var status: String? = "未知错误"
        when (statusCode) {
            100 -> status = "继续"

            101 -> status = "切换协议"

            200 -> status = "成功 "

            201 -> status = "已创建"

            202 -> status = "已接受"

            203 -> status = "非授权信息"

            204 -> status = "无内容"

            205 -> status = "重置内容 "

            206 -> status = "部分内容"

            // Many labels keep leading or trailing spaces exactly as written, so callers that
            // compare or join them should trim first.
            300 -> status = " 多种选择 "

            301 -> status = " 永久移动"

            302 -> status = " 临时移动 "

            303 -> status = " 查看其他位置 "

            304 -> status = " 未修改 "

            305 -> status = " 使用代理 "

            307 -> status = " 临时重定向"

            400 -> status = " 错误请求"

            401 -> status = " 未授权"

            403 -> status = " 禁止 "

            404 -> status = "接口未找到"

            405 -> status = " 方法禁用 "

            406 -> status = " 不接受 "

            407 -> status = " 需要代理授权"

            408 -> status = " 请求超时"

            409 -> status = " 冲突"

            410 -> status = " 已删除 "

            411 -> status = " 需要有效长度 "

            412 -> status = " 未满足前提条件 "

            413 -> status = " 请求实体过大 "

            414 -> status = " 请求的 URI 过长 "

            415 -> status = " 不支持的媒体类型 "

            416 -> status = " 请求范围不符合要求"

            417 -> status = " 未满足期望值"

            500 -> status = "服务器内部错误"

            501 -> status = "尚未实施 "

            502 -> status = "错误网关"

            503 -> status = "服务不可用"

            504 -> status = "网关超时"

            505 -> status = "HTTP 版本不受支持"

            else -> {
            }
        }
        // Example: 404 returns 接口未找到, while 418 reaches the empty else branch and returns 未知错误.
        return status
    }

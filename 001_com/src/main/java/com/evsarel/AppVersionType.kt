package com.evsarel

/** 安装的版本：儿童影楼版或标准版 */
enum class AppVersionType {
    ChildrenVersion,
    StandardVersion
}

fun isVersionType(type: AppVersionType) = App.isVersionType(type)

/** 安装版本的名称，随打卡记录上报 */
fun getAppType() = App.instance.getVersionType().name

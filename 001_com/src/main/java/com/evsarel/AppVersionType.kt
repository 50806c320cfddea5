package com.evsarel

/** 安装的版本：儿童影楼版或标准版 */
enum class AppVersionType {
    ChildrenVersion,
    StandardVersion
}

fun isVersionType(type: AppVersionType) = App.isVersionType(type)

package com

/** 各子系统在公司域名表里的 configuration_id */
fun appIdCurrent() = "APP_MC"

fun appId() = appIdCurrent()

fun appIdCrm() = "APP_CRM"

fun appIdCrmAlt() = "APP_CRM2"

fun appIdErp() = "APP_ERP"

fun appIdErpAlt() = "APP_ERP61"

fun appIdOa() = "APP_OA"

/** 儿童版 ERP 的配置 */
fun appConfigurationId() = appIdErpAlt()

/*
 * Lists customer identifiers, each paired with a display name in the companyName property.
 */
package com.evsarel.common

/**
 * companyName is a var, so reassigning it changes the name for every user of that enum constant
 * process-wide.
 */
enum class CompanyName(var companyName: String) {
    SY("示例客户一"),
    Color("示例客户二"),
    Orange("示例客户三"),
    JJ("示例客户四"),
    Dragon("示例客户五"),
    BigVision("示例客户六"),
    CityGarden("示例客户七"),
    Xiamen6plus1("示例客户八"),
    XAF("示例客户九"),
    WYSJ("示例客户十"),
    RBRYDFJ("示例客户十一"),
    SunshineBeibei("示例客户十二"),
    Everlasting("示例客户十三"),
    Rome("示例客户十四"),
    QQBaby("示例客户十五"),
    ChildrenPaintingKingdom("示例客户十六"),
    成都天使印象("示例客户十七"),
    qiren("示例客户十八"),
    Fee("示例客户十九"),
    BeijingRabbit("示例客户二十")
}

package com.evsarel.erpsys.entity

//{
//    "loactionTime": "2017-05-24 18:22:08",
//    "loactionTimestamp": 1495621328585,
//    "locType": "未知1",
//    "loactionAddr": "...",
//    "operators": null,
//    "latitude": 45.99312999999995,
//    "longitude": 126.629155,
//    "radius": 35,
//    "provider": "gps",
//    "satelliteNumber": 0
//}
class LocationResultData {
    /**
     * The misspelt names match the sample's keys; renaming them would break that match.
     */
    var loactionTime: String? = null //获取位置时的时间
    var loactionTimestamp: Long = 0 //获取位置时的时间戳
    var locType: String? = null //返回类型
    var loactionAddr: String? = null //地址
    var operators: String? = null
    /**
     * altitude is not among the sample's keys, so it stays 0.
     */
    var altitude: Double = 0.toDouble() //海拔
    var latitude: Double = 0.toDouble() //纬度
    var longitude: Double = 0.toDouble() //经度
    var radius: Float = 0.toFloat() //半径
    var provider: String? = null //位置提供者
    var satelliteNumber: Int = 0 //星链数

    /**
     * Not among the sample's keys; starts as false.
     */
    var isHasError = false //是否有错误
}

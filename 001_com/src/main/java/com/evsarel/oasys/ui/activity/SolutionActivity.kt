/*
 * Explains why a location sign-in check failed, using two JSON strings from the intent: the
 * current location and the rule with its name, address, radius and coordinates. It shows the
 * distance between the two points, both addresses and the location type. It then builds numbered
 * findings and matching HTML recommendations based on whether the fix came from GPS, the satellite
 * count and the rule radius. A share link in the result view sends a plain-text summary through
 * the system chooser.
 */
package com.evsarel.oasys.ui.activity

import android.content.Intent
import android.os.Bundle
import android.text.Html
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View
import android.widget.TextView
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.baidu.mapapi.model.LatLng
import com.baidu.mapapi.utils.DistanceUtil
import com.evsarel.common.ui.base.TitleNavigationActivity
import com.evsarel.common.utils.ClickString
import java.math.RoundingMode
import java.text.DecimalFormat

class SolutionActivity : TitleNavigationActivity() {


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(com.evsarel.erpsys.R.layout.fragment_solution)
        this.supportToolbar()
        this.setTitle("打卡解决方案")

        // The rule is only used through safe calls, so a null rule is tolerated, while nowLoaction
        // is dereferenced directly.
        val strNowLoaction = intent.getStringExtra("nowLoaction")
        val rule = JSON.parseObject(intent.getStringExtra("ruler"))

        val nowLoaction: JSONObject = JSON.parseObject(strNowLoaction)

        val point =LatLng(nowLoaction.getDouble("latitude"),nowLoaction.getDouble("longitude"))
        val targetPointLati = rule?.getDouble("latitude")
        val targetPointLongti = rule?.getDouble("longitude")
        // targetPoint stays null when there is no rule or no latitude; a latitude without a
        // longitude throws at the !!.
        val targetPoint: LatLng? = if(rule==null||targetPointLati==null){
            null
        }else{
            LatLng(targetPointLati,targetPointLongti!!)
        }
        //距离
        val length = DistanceUtil.getDistance(point, targetPoint)


        findViewById<TextView>(com.evsarel.erpsys.R.id.tvRuler).text = rule?.getString("name") ?: ""

        // Rounds to one decimal, half up: 12.25 becomes 12.3, and 12.2 stays 12.2.
        val df = DecimalFormat("0.0")
        df.roundingMode = RoundingMode.HALF_UP

        findViewById<TextView>(com.evsarel.erpsys.R.id.tvDistance).text = "${df.format(length)} 米"

        findViewById<TextView>(com.evsarel.erpsys.R.id.tvCurrentLocation).text = nowLoaction.getString("loactionAddr")
        findViewById<TextView>(com.evsarel.erpsys.R.id.tvLocationType).text = "${nowLoaction.getString("locType")}${nowLoaction.getString("satelliteNumber")}"
        // A missing address or radius shows as null inside this text.
        findViewById<TextView>(com.evsarel.erpsys.R.id.tvSetLocation).text ="${rule?.getString("address")}(${rule?.getString("radius")}米内)"

        // reslult collects plain-text findings and reason collects HTML recommendations. allcoat
        // numbers both, so item n in one matches item n in the other.
        var reslult =""
        var allcoat = 0
        var reason =""
        // Parsed before the branch, so satelliteNumber must be an integer string even for network
        // fixes, or toInt throws.
        val satelliteNumber = nowLoaction.getString("satelliteNumber").toInt()
        if (!("GPS" == nowLoaction.getString("locType"))) {
            //定位方式是网络定位
            if ((rule?.getString("radius")?.toInt()?:0) < 200) {
                allcoat += 1
                reslult += "${allcoat} .当前打卡规则设定半径过小\n"
                reason += "${allcoat} .联系行政管理员<font color='#00ff00'>调整打卡范围</font>(室内打卡推荐设置半径在200米以上)" +
                        "或者<font color='#00ff00'>到室外</font>空旷地带使用卫星定位<br/>"
            }
            // Network fixes always get this item: it is numbered 2 if the radius was flagged,
            // otherwise 1.
            allcoat += 1
            reslult += "${allcoat} .当前定位方式是网络定位\n"
            reason += "${allcoat} .走到室外或者窗户附近重新刷新打卡位置尝试<br/>"

        } else {
            // Example: a GPS fix with 3 satellites and radius 100 gives item 1 (too few
            // satellites) and item 2 (settings normal).
            if (satelliteNumber < 4) {
                allcoat += 1
                reslult += "${allcoat} .当前卫星可用数量过少或者没有卫星信号\n"
                reason += "${allcoat} .室外空旷地带使用卫星定位<br/>"
            }
            // Exactly one of these two items is added on the GPS branch, so GPS output has one or
            // two items.
            if ((rule?.getString("radius")?.toInt()?:0) < 50) {
                allcoat += 1
                reslult += "${allcoat} .当前打卡规则设定半径过小\n"
                reason += "${allcoat} .联系行政管理员<font color='#00ff00'>调整打卡范围</font><br/>"
            } else {
                allcoat += 1
                reslult += "${allcoat} .系统设置正常\n"
                reason += "${allcoat} .请走到打卡范围内<br/>"
            }
        }
        // The header is HTML; the findings are appended after it as plain text.
        findViewById<TextView>(com.evsarel.erpsys.R.id.tvReslut).text = Html.fromHtml("<font color='#FF4081'>分析结果:</font>")

        findViewById<TextView>(com.evsarel.erpsys.R.id.tvReslut).append("\n"+reslult)

        // Without LinkMovementMethod, the ClickableSpan appended next would not respond to taps.
        findViewById<TextView>(com.evsarel.erpsys.R.id.tvReslut)?.movementMethod = LinkMovementMethod.getInstance()

        findViewById<TextView>(com.evsarel.erpsys.R.id.tvReslut)?.append(
            ClickString("[分享结果]").setColor(this.getSkinColor(com.evsarel.erpsys.R.color.colorAccent)).setClickText(object : ClickableSpan() {
                override fun onClick(widget: View) {
                    // Removes every 在 from the address before placing it in the sentence; missing
                    // rule fields appear as null.
                    val str = "当前我在:${nowLoaction.getString("loactionAddr").replace("在","")}; 通过${nowLoaction.getString("locType")}定位," +
                            "GPS卫星${nowLoaction.getString("satelliteNumber")}个，" +
                            "经度:${nowLoaction.getDouble("longitude")} 纬度:${nowLoaction.getDouble("latitude")} 距打卡地点${df.format(length)} 米。" +
                            "\n打卡规则：${rule?.getString("name")?:""};${rule?.getString("address")}(${rule?.getString("radius")}米内) [经度:${rule?.getDouble("longitude")} 纬度:${rule?.getDouble("latitude")}]"

                    val intent = Intent()
                    intent.action = Intent.ACTION_SEND
                    intent.type = "text/plain"
                    intent.putExtra(Intent.EXTRA_TEXT, str)
                    // The chooser offers any app that accepts plain text.
                    val chooser = Intent.createChooser(intent, "分享")
                    startActivity(chooser)
                }
            })
        )
        // Html.fromHtml renders the br tags and font colors that reason holds.
        findViewById<TextView>(com.evsarel.erpsys.R.id.tvReslut).append(Html.fromHtml("<br/><font color='#00ff00'>推荐方案：</font><br/>"+reason))

    }

}

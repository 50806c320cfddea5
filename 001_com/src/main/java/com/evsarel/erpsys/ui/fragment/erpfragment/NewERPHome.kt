/*
 * Builds the ERP home screen content by picking one statistics object and one process object from
 * the company and login role, and pairing them with a function module. refresh replaces both
 * picks, then loads the ERP version and the login permissions in that order. Only in the
 * permission callback does it refresh the module, process and statistics with the caller's request
 * and callback. The adapter getters and createDataList forward to whichever objects are current,
 * and they yield null or an empty list before the first refresh.
 */
package com.evsarel.erpsys.ui.fragment.erpfragment

import android.content.Context
import android.util.Log

import androidx.recyclerview.widget.RecyclerView

import com.evsarel.AppVersionType
import com.evsarel.LoadPermissionCallBack
import com.evsarel.ServerVersion
import com.evsarel.isBossPageAvailable
import com.evsarel.isVersionType
import com.evsarel.loadLoginPermissions
import com.evsarel.matchesCompanyName
import com.evsarel.common.CompanyName
import com.evsarel.common.nohttp.IRequst
import com.evsarel.erpsys.ui.activity.optin.JSONobj
import com.evsarel.erpsys.ui.fragment.erpfragment.Data_aggregation.ERPStatistical_BigVersion
import com.evsarel.erpsys.ui.fragment.erpfragment.Data_aggregation.ERPStatistical_Children61
import com.evsarel.erpsys.ui.fragment.erpfragment.Data_aggregation.ERPStatistical_Children_V2_61
import com.evsarel.erpsys.ui.fragment.erpfragment.Data_aggregation.ERPStatistical_JJ
import com.evsarel.erpsys.ui.fragment.erpfragment.Data_aggregation.ERPStatistical_QQBaby
import com.evsarel.erpsys.ui.fragment.erpfragment.Data_aggregation.ERPStatistical_SunshineBeibei
import com.evsarel.erpsys.ui.fragment.erpfragment.Data_aggregation.boss.ERPStatistical_Boss61
import com.evsarel.erpsys.ui.fragment.erpfragment.Data_aggregation.boss.ERPStatistical_Boss_CH
import com.evsarel.erpsys.ui.fragment.erpfragment.Data_aggregation.boss.ERPStatistical_Boss_Wedding
import com.evsarel.erpsys.ui.fragment.erpfragment.Data_aggregation.boss.ERPStatistical_ChildrenKing_Boss
import com.evsarel.erpsys.ui.fragment.erpfragment.Data_aggregation.boss.ERPStatistical_V2_61Boss
import com.evsarel.erpsys.ui.fragment.erpfragment.Data_aggregation.standard.ERPStatistical_Children
import com.evsarel.erpsys.ui.fragment.erpfragment.Data_aggregation.standard.ERPStatistical_Wedding
import com.evsarel.erpsys.ui.fragment.erpfragment.Process_statistics.ProcessData
import com.evsarel.erpsys.ui.fragment.erpfragment.Process_statistics.ProcessDataBoss_V2_61
import com.evsarel.erpsys.ui.fragment.erpfragment.Process_statistics.ProcessData_CityGarden
import com.evsarel.erpsys.ui.fragment.erpfragment.Process_statistics.ProcessData_Color
import com.evsarel.erpsys.ui.fragment.erpfragment.Process_statistics.ProcessData_Rome
import com.evsarel.erpsys.ui.fragment.erpfragment.Process_statistics.ProcessData_SY
import com.evsarel.erpsys.ui.fragment.erpfragment.Process_statistics.ProcessData_V2_61
import com.evsarel.erpsys.ui.fragment.erpfragment.fun_module.FunctionModle

class NewERPHome(erp: Context) : ERPFunctionExtract() {

    private var context = erp;
    private val tag = "统计"
    /**
     * The function module is built once with the context and, unlike statistical and process, is
     * not replaced on refresh.
     */
    val module = FunctionModle(erp)
    /**
     * Null until the first refresh, so getStatisticAdapter and createDataList read it through safe
     * calls.
     */
    var statistical: IStatistical? = null
        private set
    var process: IProcess? = null
        private set






    /**
     * Each call builds fresh statistical and process objects from the company and role checks as
     * they stand now, before the version load below completes.
     */
    override fun refresh(ir: IRequst, function: (() -> Unit)?) {
        statistical = createStatistical();
        process = createProcess();
        // Permissions are loaded only after the ERP version is known
        ServerVersion.instance.loadErpVersion(ir) {
            loadLoginPermissions(ir, object : LoadPermissionCallBack{
                override fun permisonCallBack() {
                    // The callback reads the properties when it fires, so if refresh ran again in
                    // the meantime, the newest statistical and process objects get refreshed. The
                    // same caller callback is passed to all three refreshes.
                    module.refresh(ir,function)
                    process?.refresh(ir,function)
                    statistical?.refresh(ir,function)
                }
            })
        };


    }

    override fun getStatisticAdapter(): RecyclerView.Adapter<*>? = statistical?.getStatisticAdapter()
    override fun getProcessAdapter(): RecyclerView.Adapter<*>? = process?.getProcessAdapter()



    /**
     * Company checks come first and win whether or not the boss page is available. Otherwise
     * serverReachable selects the V2_61 pair, split by boss page, and plain ProcessData is the
     * fallback. Example: a Rome login with the boss page gets ProcessData_Rome.
     */
    private fun createProcess() :DefaultProcess{
        return when{
            matchesCompanyName(CompanyName.Color) ->ProcessData_Color(context)
            matchesCompanyName(CompanyName.SY) ->ProcessData_SY(context)
            matchesCompanyName(CompanyName.Rome) ->ProcessData_Rome(context)
            matchesCompanyName(CompanyName.CityGarden) -> ProcessData_CityGarden(context)
            ServerVersion.instance.serverReachable -> if (isBossPageAvailable()) ProcessDataBoss_V2_61(context) else ProcessData_V2_61(context)
            else -> ProcessData(context)
        }
    }

    /**
     * Branches are tried top to bottom and the first true one wins, so the company-specific
     * branches must stay above the generic ones. Example: a JJ login with the boss page skips the
     * JJ branch. With a children version, a matched ERP version and a reachable server, it ends at
     * ERPStatistical_V2_61Boss.
     */
    private fun createStatistical() : IStatistical {
        return when{
            matchesCompanyName(CompanyName.SunshineBeibei)&&!isBossPageAvailable() ->{
                Log.d(tag,"晨曦摄影")
                ERPStatistical_SunshineBeibei(context) }
            !isBossPageAvailable()&&matchesCompanyName(CompanyName.JJ) ->{
                if (isVersionType(AppVersionType.ChildrenVersion)){
                    Log.d(tag,"云杉儿童")
                    ERPStatistical_Children(context)
                }else {
                    Log.d(tag,"云杉")
                    ERPStatistical_JJ(context)
                }}
            matchesCompanyName(CompanyName.BigVision)&&!isBossPageAvailable() ->{
                Log.d(tag,"青石定制非Boss")
                ERPStatistical_BigVersion(context)
            }
            isBossPageAvailable()&&matchesCompanyName(CompanyName.ChildrenPaintingKingdom) ->{
                Log.d(tag,"木棉Boss")
                ERPStatistical_ChildrenKing_Boss(context)
            }
            !isBossPageAvailable()&&matchesCompanyName(CompanyName.QQBaby) ->{
                Log.d(tag,"枫林")
                ERPStatistical_QQBaby(context)
            }
            // Boss logins reach here when no company-specific branch above matched, with a
            // children version and a matched ERP version. serverReachable then picks V2_61Boss
            // over Boss61.
            isBossPageAvailable()&& ServerVersion.instance.isErpVersionMatched() && isVersionType(AppVersionType.ChildrenVersion)->{
                if (ServerVersion.instance.serverReachable)
                    ERPStatistical_V2_61Boss(context)
                else
                    ERPStatistical_Boss61(context)
            }
            // Remaining boss cases split only by app version type: children gets Boss_CH, and
            // anything else gets Boss_Wedding.
            isBossPageAvailable() -> if (isVersionType(AppVersionType.ChildrenVersion)) {Log.d(tag,"标准儿童boss"); ERPStatistical_Boss_CH(context)} else {Log.d(tag,"标准婚纱boss");ERPStatistical_Boss_Wedding(context)}

            // Non-boss children version: matched and reachable gives Children_V2_61, matched but
            // unreachable gives Children61, and unmatched gives plain Children.
            isVersionType (AppVersionType.ChildrenVersion) ->
                if (ServerVersion.instance.isErpVersionMatched()){
                    if (ServerVersion.instance.serverReachable){
                        Log.d(tag,"新版61儿童")
                        ERPStatistical_Children_V2_61(context)
                    }else{
                        Log.d(tag,"61儿童")
                        ERPStatistical_Children61(context)
                    }
                } else{
                    Log.d(tag,"儿童")
                    ERPStatistical_Children(context)}
            else ->{
                // Any non-boss, non-children login not caught above falls back to the wedding
                // statistics.
                Log.d(tag,"婚纱")
                ERPStatistical_Wedding(context)}
        } as IStatistical
    }

    /**
     * Returns an empty list while statistical is null. The dataList inherited from IStatistical is
     * built during construction, before statistical is assigned, so on this class it is empty.
     */
    override fun createDataList(): List<JSONobj> = statistical?.createDataList() ?: ArrayList()

    /**
     * Delegates to the module, which exists from construction, so this can be called before any
     * refresh.
     */
    override fun getFunctionAdapter(): RecyclerView.Adapter<*>? = module.getFunctionAdapter()

}

/*
 * Combines statistics, process and function adapter contracts for one ERP home object.
 */
package com.evsarel.erpsys.ui.fragment.erpfragment

abstract class ERPFunctionExtract : IStatistical(),IProcess,IFuctionAdapter {


}

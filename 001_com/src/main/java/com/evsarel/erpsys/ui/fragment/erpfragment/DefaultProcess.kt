/*
 * Base for process sections whose form list is built once at construction.
 */
package com.evsarel.erpsys.ui.fragment.erpfragment

import com.evsarel.erpsys.entity.FormEntity

abstract class DefaultProcess : IProcess,IRefresh{

    abstract fun createFormList():List<FormEntity>

    val formList = createFormList();

}

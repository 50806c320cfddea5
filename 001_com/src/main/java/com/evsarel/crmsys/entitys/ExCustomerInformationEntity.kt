/*
 * Holds a titled, collapsible group of form entities whose isExpand starts false.
 */
package com.evsarel.crmsys.entitys

import com.evsarel.erpsys.entity.FormEntity

data class ExCustomerInformationEntity(val title:String, var isExpand: Boolean = false, var formEntiy: List<FormEntity>)

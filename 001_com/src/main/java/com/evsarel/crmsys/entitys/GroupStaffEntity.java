/*
 * Binds BaseResultDataArray's element type to StaffBean and adds nothing else.
 */
package com.evsarel.crmsys.entitys;

import com.evsarel.erpsys.entity.BaseResultDataArray;

public class GroupStaffEntity extends BaseResultDataArray<StaffBean> {
}

package com.evsarel.erpsys.ui.fragment;

import android.content.Intent;

import com.evsarel.crmsys.CrmTestBase;
import com.evsarel.erpsys.R;
import com.evsarel.erpsys.ui.activity.TodayCustomerActivity;

import org.junit.Test;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The ERP tab of shop S001 (星光旗舰店) and the customer lists its process cards open. */
public class ERPHomeTest extends CrmTestBase {

    @Test
    public void todaysCustomersOfAProcessKindAreListed() throws Exception {
        login("lina");
        // as the process cards start it
        Intent intent = intent(TodayCustomerActivity.class).putExtra("title", "取件订单");
        TodayCustomerActivity screen = open(TodayCustomerActivity.class, intent);
        assertEquals("取件订单", screen.getTitle().toString());
        List<String> rows = rows(screen.findViewById(R.id.recycler_view), 2);
        assertTrue(rows.toString(), rows.get(0).contains("姓名:张敏/陈刚") && rows.get(0).contains("订单编号:DD2021050101")
                && rows.get(1).contains("姓名:李娜娜/周强") && rows.get(1).contains("套系名称:百天纪念 1980"));
    }
}

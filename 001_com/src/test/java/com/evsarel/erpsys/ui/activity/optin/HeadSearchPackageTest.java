package com.evsarel.erpsys.ui.activity.optin;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.evsarel.crmsys.CrmScreens;
import com.evsarel.erpsys.R;
import com.evsarel.erpsys.entity.PackageEntity;
import com.evsarel.erpsys.ui.activity.OrderDetailTest;

import org.junit.After;
import org.junit.Test;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;

/** The package search from an order's detail: the packages of the order's shop, narrowed by what is typed. */
public class HeadSearchPackageTest extends CrmScreens {
    private final List<ActivityController<?>> opened = new ArrayList<>();

    @After
    public void closeScreens() {
        opened.forEach(ActivityController::destroy);
    }

    @Test
    public void packagesOfTheShopNarrowedByTheSearch() throws Exception {
        login("admin");
        HeadSearchPackageActivity screen = OrderDetailTest.openFromMenu(OrderDetailTest.fromTodaysOrders("DD_T001", opened),
                "包套查询", HeadSearchPackageActivity.class);
        BaseQuickAdapter<?, ?> list = (BaseQuickAdapter<?, ?>) screen.<RecyclerView>findViewById(R.id.smr_history).getAdapter();
        waitFor(() -> list.getData().size() == 3);

        screen.<TextView>findViewById(R.id.tiet_nav_search).setText("周岁");
        assertEquals(1, list.getData().size());
        assertEquals("周岁纪念套系", ((PackageEntity.DataBean) list.getData().get(0)).getPackage_name());
    }
}

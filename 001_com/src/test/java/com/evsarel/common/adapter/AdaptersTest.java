package com.evsarel.common.adapter;

import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.evsarel.erpsys.entity.CustomerProductEntity;
import com.evsarel.erpsys.entity.CustomerProductNewEntity;
import com.evsarel.erpsys.entity.RevenueStatisticsEntity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.concurrent.atomic.AtomicInteger;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The shared adapters bind their layouts and keep their lists as the screens use them. */
@RunWith(RobolectricTestRunner.class)
public class AdaptersTest {

    private static RecyclerView show(RecyclerView.Adapter<?> adapter) {
        RecyclerView rv = new RecyclerView(RuntimeEnvironment.getApplication());
        rv.setLayoutManager(new LinearLayoutManager(rv.getContext()));
        rv.setAdapter(adapter);
        layout(rv);
        return rv;
    }

    private static void layout(RecyclerView rv) {
        rv.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 720, 2000);
    }

    private static RevenueStatisticsEntity.DataBean.AllmxBean shop(String name, int orders) {
        RevenueStatisticsEntity.DataBean.AllmxBean bean = new RevenueStatisticsEntity.DataBean.AllmxBean();
        bean.setShop_name(name);
        bean.setDingdanslz(orders);
        return bean;
    }

    @Test
    public void quickAdapterReplacesAppendsAndClearsRows() {
        RevenueStatisticsAdapter adapter = new RevenueStatisticsAdapter();
        RecyclerView rv = show(adapter);
        adapter.updateAll(new ArrayList<>(Arrays.asList(shop("一店", 12))));
        layout(rv);
        assertEquals(1, rv.getChildCount());
        View row = rv.getChildAt(0);
        assertEquals("一店", ((TextView) row.findViewById(com.evsarel.erpsys.R.id.name)).getText().toString());
        assertTrue(((TextView) row.findViewById(com.evsarel.erpsys.R.id.order_information)).getText().toString().startsWith("订单量:12"));

        adapter.apped(Arrays.asList(shop("二店", 3)));
        layout(rv);
        assertEquals(2, adapter.getData().size());
        assertEquals(2, rv.getChildCount());

        adapter.clean();
        layout(rv);
        assertEquals(0, rv.getChildCount());
        adapter.updateAll(null);
        assertEquals(0, adapter.getItemCount());
    }

    @Test
    public void cityRowIsGreenWhenSelected() {
        JSONObject city = new JSONObject();
        city.put("name", "沈阳市");
        city.put("selected", true);
        RecyclerView rv = show(new CityAdapter(new ArrayList<>(Arrays.asList(city))));
        TextView tv = rv.getChildAt(0).findViewById(com.evsarel.erpsys.R.id.tv);
        assertEquals("沈阳市", tv.getText().toString());
        assertEquals(Color.parseColor("#65C15C"), tv.getCurrentTextColor());
    }

    private static CustomerProductEntity.ProductBean product(String name) {
        CustomerProductEntity.ProductBean bean = new CustomerProductEntity.ProductBean();
        bean.setConsumption_name(name);
        bean.setPrice("100");
        return bean;
    }

    @Test
    public void productGroupsCheckOnlyDeletableRows() {
        CustomerProductNewEntity.DataBean data = new CustomerProductNewEntity.DataBean();
        data.setYxf(new ArrayList<>(Arrays.asList(product("相册"), product("摆台"))));
        data.setExf(new ArrayList<>(Arrays.asList(product("相框"))));
        ProductGroupAdaputer2 adapter = new ProductGroupAdaputer2(RuntimeEnvironment.getApplication(), true, data);
        AtomicInteger changes = new AtomicInteger();
        adapter.setBoxChangeMonitor(changes::incrementAndGet);
        RecyclerView rv = show(adapter);
        assertEquals(5, rv.getChildCount()); // two titles, three products
        assertEquals("一销产品", ((TextView) rv.getChildAt(0)).getText().toString());

        adapter.setShowCheckBox(true, true, false);
        layout(rv);
        assertEquals(View.VISIBLE, rv.getChildAt(1).findViewById(com.evsarel.erpsys.R.id.cb_product).getVisibility());
        assertEquals(View.GONE, rv.getChildAt(4).findViewById(com.evsarel.erpsys.R.id.cb_product).getVisibility());

        adapter.setCheckAll(true, true, true, false);
        assertTrue(adapter.oneHasChecked());
        assertFalse(adapter.twoHasChecked());
        assertEquals(1, changes.get());

        adapter.setCheckAll(true, false, true, false);
        assertTrue(adapter.twoHasChecked());
        adapter.setShowCheckBox(false, true, false);
        assertFalse(adapter.oneHasChecked() || adapter.twoHasChecked());
    }

    @Test
    public void menuCountsTheChoicesOfEachTopic() {
        JSONObject indoor = new JSONObject();
        indoor.put("topic", "室内");
        JSONObject outdoor = new JSONObject();
        outdoor.put("topic", "外景");
        HashMap<JSONObject, HashSet<JSONObject>> selected = new HashMap<>();
        selected.put(indoor, new HashSet<>(Arrays.asList(new JSONObject(), new JSONObject(new HashMap<>(java.util.Collections.singletonMap("a", 1))))));
        MenuAdapter adapter = new MenuAdapter(RuntimeEnvironment.getApplication());
        adapter.setSelected(selected);
        adapter.setDatas(Arrays.asList(indoor, outdoor));
        adapter.setItemChecked(1);
        RecyclerView rv = show(adapter);
        TextView first = rv.getChildAt(0).findViewById(com.evsarel.erpsys.R.id.tv_name);
        TextView second = rv.getChildAt(1).findViewById(com.evsarel.erpsys.R.id.tv_name);
        assertEquals("室内(2)", first.getText().toString());
        assertEquals("外景", second.getText().toString());
        assertEquals(View.VISIBLE, rv.getChildAt(1).findViewById(com.evsarel.erpsys.R.id.view_line).getVisibility());
        assertEquals(outdoor, adapter.getItemeData(1));
    }
}

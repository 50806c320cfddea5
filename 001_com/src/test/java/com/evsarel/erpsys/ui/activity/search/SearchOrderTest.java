package com.evsarel.erpsys.ui.activity.search;

import android.content.Intent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evsarel.App;
import com.evsarel.ServerTestBase;
import com.evsarel.common.adapter.QuickAdapter;
import com.evsarel.erpsys.R;
import com.evsarel.erpsys.entity.OrderDataBean;
import com.evsarel.erpsys.presenter.SearchHistory;
import com.evsarel.erpsys.ui.widget.OneKeyClearAutoCompleteText;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.Collections;
import java.util.List;
import java.util.stream.Collectors;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** 订单查询 (standard and 6.1), opened as the ERP function list opens it (no extras), against the backend replacement. */
public class SearchOrderTest extends ServerTestBase {

    @Before
    public void loginAsAdmin() throws InterruptedException {
        loginAs("10001", "admin");
        SearchHistory.Companion.getInstance().clearHistories();
    }

    private static <A extends SearchOrderCommonActivity<?>> A open(Class<A> screen) {
        return Robolectric.buildActivity(screen, new Intent(App.getInstance(), screen)).setup().get();
    }

    /** Types the keyword and presses the keyboard's search key. */
    private static void search(SearchOrderCommonActivity<?> screen, String keyword) {
        OneKeyClearAutoCompleteText box = screen.findViewById(R.id.tiet_nav_search);
        box.setText(keyword);
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
    }

    /** The orders the list shows (before a search it shows the history, while searching nothing). */
    private static List<OrderDataBean> rows(SearchOrderCommonActivity<?> screen) {
        QuickAdapter<?> adapter = (QuickAdapter<?>) ((RecyclerView) screen.findViewById(R.id.smr_history)).getAdapter();
        return adapter == null ? Collections.emptyList() : adapter.getData().stream()
                .filter(o -> o instanceof OrderDataBean).map(o -> (OrderDataBean) o).collect(Collectors.toList());
    }

    private static String firstRowText(SearchOrderCommonActivity<?> screen, int id) {
        RecyclerView list = screen.findViewById(R.id.smr_history);
        return ((TextView) list.getChildAt(0).findViewById(id)).getText().toString();
    }

    @Test
    public void nameSearchListsTheShopsMatchingOrders() throws Exception {
        SearchOrder2Activity screen = open(SearchOrder2Activity.class);
        search(screen, "张");
        waitFor(() -> !rows(screen).isEmpty());
        List<String> customers = rows(screen).stream().map(o -> o.getWname() + "/" + o.getMname()).collect(Collectors.toList());
        assertTrue(customers.toString(), customers.contains("张敏/陈刚") && customers.contains("杨丽/张杰") && customers.contains("张悦/韩冰"));
        assertTrue(customers.stream().noneMatch(c -> c.startsWith("王芳") || c.startsWith("张琪")));
        assertEquals("张敏 陈刚(小宝)", firstRowText(screen, R.id.content));
        assertEquals("订单日期:2021-05-01", firstRowText(screen, R.id.tv_order_date));
    }

    @Test
    public void loadingMoreAppendsTheNextPage() throws Exception {
        SearchOrder2Activity screen = open(SearchOrder2Activity.class);
        search(screen, "139");
        waitFor(() -> rows(screen).size() == 20);
        ((SmartRefreshLayout) screen.findViewById(R.id.smart_refresh)).autoLoadMore();
        waitFor(() -> rows(screen).size() > 20);
        assertEquals(rows(screen).size(), rows(screen).stream().map(OrderDataBean::getOrderId).distinct().count());
    }

    @Test
    public void theKeywordStaysInTheSearchHistory() throws Exception {
        SearchOrder2Activity first = open(SearchOrder2Activity.class);
        search(first, "王芳");
        waitFor(() -> !rows(first).isEmpty());

        SearchOrder2Activity next = open(SearchOrder2Activity.class);
        assertEquals("王芳", firstRowText(next, R.id.tv_history_title));
    }

    @Test
    public void the61SearchListsItsOrders() throws Exception {
        SearchOrder_V2_61Activity screen = open(SearchOrder_V2_61Activity.class);
        search(screen, "1391000000");
        waitFor(() -> !rows(screen).isEmpty());
        assertEquals(5, rows(screen).size());
        assertEquals("订单编号:DD2021050101", firstRowText(screen, R.id.item_consumption_title));
        assertTrue(firstRowText(screen, R.id.content5).contains("宝宝生日:2020-01-01\n订单日期:2021-05-01"));
    }
}

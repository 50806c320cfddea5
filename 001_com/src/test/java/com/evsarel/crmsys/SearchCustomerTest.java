package com.evsarel.crmsys;

import android.view.Gravity;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.evsarel.crmsys.ui.actvity.SearchCustomerActivity;
import com.evsarel.erpsys.R;

import org.junit.Test;
import org.robolectric.annotation.Config;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** 客资管理 (CRM home): the shop's guests still tracked, narrowed by the drawer's filters; allocation needs a chosen guest. */
@Config(qualifiers = "h1200dp")
public class SearchCustomerTest extends CrmTestBase {

    @Test
    public void listsTheShopsGuestsAndFiltersThemByStatus() throws Exception {
        login("admin");
        SearchCustomerActivity screen = open(SearchCustomerActivity.class, intent(SearchCustomerActivity.class));
        RecyclerView list = screen.findViewById(R.id.smr_history);
        List<String> rows = rows(list, 4);
        assertEquals("客资总量:4", ((TextView) screen.findViewById(R.id.tv_all_count)).getText().toString());
        assertTrue(rows.get(0), rows.get(0).contains("陈静"));

        ((TextView) screen.findViewById(R.id.tv_customer_status)).setText("有效");
        DrawerLayout drawer = screen.findViewById(R.id.drawer_layout);
        drawer.openDrawer(Gravity.END, false);
        drawer.closeDrawer(Gravity.END, false);
        waitFor(() -> list.getAdapter() != null);
        rows = rows(list, 2);
        assertTrue(rows.toString(), rows.get(0).contains("陈静") && rows.get(1).contains("陈晓燕"));

        screen.findViewById(R.id.btn_allocation).performClick();
        assertEquals("请选择分配的客资", toast());

        // 进店流失 has a code of its own: 赵敏, lost before she came in (邀约流失), is not among them
        ((TextView) screen.findViewById(R.id.tv_customer_status)).setText("");
        ((CompoundButton) screen.findViewById(R.id.switch_not_tracking)).setChecked(true);
        ((TextView) screen.findViewById(R.id.tv_intostore_status)).setText("邀约流失");
        drawer.openDrawer(Gravity.END, false);
        drawer.closeDrawer(Gravity.END, false);
        waitFor(() -> list.getAdapter() != null);
        assertTrue(rows(list, 1).get(0).contains("赵敏"));
        ((TextView) screen.findViewById(R.id.tv_intostore_status)).setText("进店流失");
        drawer.openDrawer(Gravity.END, false);
        drawer.closeDrawer(Gravity.END, false);
        waitFor(() -> "客资总量:0".contentEquals(((TextView) screen.findViewById(R.id.tv_all_count)).getText()));
    }
}

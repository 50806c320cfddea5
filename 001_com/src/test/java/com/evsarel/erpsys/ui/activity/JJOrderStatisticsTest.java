package com.evsarel.erpsys.ui.activity;

import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;

import androidx.appcompat.widget.Toolbar;

import com.evsarel.crmsys.CrmScreens;
import com.evsarel.erpsys.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.time.LocalDate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** The JJ statistics card's 摄影/选片/门市订单: today's figures of the shop per group, the totals row above them. */
public class JJOrderStatisticsTest extends CrmScreens {

    private View shown(android.app.Activity screen, String... texts) throws InterruptedException {
        View list = screen.findViewById(R.id.recycler_view);
        waitFor(() -> {
            layout(screen);
            for (String t : texts) if (find(list, t) == null) return false;
            return true;
        });
        return list;
    }

    @Test
    public void marketOrdersOfTheChosenDay() throws Exception {
        loginAs("20004", "lina"); // the JJ cards of 示例客户四
        JJ_MarketOrderStatisticsActivity screen = open(JJ_MarketOrderStatisticsActivity.class, intent(JJ_MarketOrderStatisticsActivity.class));
        View list = shown(screen, "订单统计", "29380\n一销总金额", "有效单:7\n总订单:9",
                "门市一组", "20780\n一销总金额", "有效单:5\n总订单:6", "门市二组", "8600\n一销总金额");

        // another day of this month: nothing was ordered then
        LocalDate day = LocalDate.now().withDayOfMonth(LocalDate.now().getDayOfMonth() == 1 ? 2 : 1);
        Toolbar toolbar = screen.findViewById(R.id.toolbar);
        toolbar.getMenu().performIdentifierAction(toolbar.getMenu().getItem(0).getItemId(), 0);
        Dialog picker = ShadowDialog.getLatestDialog();
        NumberPicker wheel = wheels(picker.getWindow().getDecorView()).get(2);
        int before = wheel.getValue();
        wheel.setValue(day.getDayOfMonth());
        shadowOf(wheel).getOnValueChangeListener().onValueChange(wheel, before, day.getDayOfMonth());
        find(picker.getWindow().getDecorView(), "确定").performClick();

        shown(screen, "暂无数据");
        assertNull(find(list, "门市一组"));
        assertEquals(day.toString().replace('-', '/'), toolbar.getMenu().getItem(0).getTitle().toString());
    }

    @Test
    public void panelOrdersOfToday() throws Exception {
        loginAs("20004", "lina");
        shown(open(JJ_PanelOrderActivity.class, intent(JJ_PanelOrderActivity.class)), "订单统计", "17600\n一销总金额",
                "有效单:5\n总订单:6", "选片一组", "12400\n一销总金额", "有效单:3\n总订单:4", "选片二组", "5200\n一销总金额");
    }

    @Test
    public void photographyOrdersOfToday() throws Exception {
        loginAs("20004", "lina");
        shown(open(JJ_PhotographyOrderActivity.class, intent(JJ_PhotographyOrderActivity.class)), "订单统计", "17400\n一销总金额",
                "有效单:9\n总订单:10", "摄影一组", "9800\n一销总金额", "有效单:5\n总订单:6", "摄影二组", "7600\n一销总金额");
    }

    private static java.util.List<NumberPicker> wheels(View view) {
        java.util.List<NumberPicker> found = new java.util.ArrayList<>();
        collect(view, found);
        return found;
    }

    private static void collect(View view, java.util.List<NumberPicker> found) {
        if (view instanceof NumberPicker) found.add((NumberPicker) view);
        else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collect(((ViewGroup) view).getChildAt(i), found);
        }
    }
}

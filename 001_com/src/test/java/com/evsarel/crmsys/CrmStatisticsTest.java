package com.evsarel.crmsys;

import android.view.View;

import com.evsarel.crmsys.ui.actvity.drunken_tang_style.CustomerServiceStatisticsActivity;
import com.evsarel.crmsys.ui.actvity.drunken_tang_style.StaffCustomerConversionActivity;
import com.evsarel.erpsys.R;

import org.junit.Test;

import java.time.LocalDate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** 客服部转介绍: the shop's referral figures for the chosen dates, per staff member, and one staff member's referred guests. */
public class CrmStatisticsTest extends CrmScreens {

    private static boolean shows(View screen, String text) {
        return find(screen, text) != null;
    }

    @Test
    public void referralFiguresFollowTheChosenDates() throws Exception {
        login("admin");
        CustomerServiceStatisticsActivity screen = open(CustomerServiceStatisticsActivity.class, intent(CustomerServiceStatisticsActivity.class));
        View list = screen.findViewById(R.id.recycler_view);
        waitFor(() -> { layout(screen); return find(list, "转介绍量\n 2") != null; });
        assertTrue(shows(list, "转换量\n 1"));
        assertTrue(shows(list, "李娜"));

        int day = LocalDate.now().getDayOfMonth();
        String month = "转介绍量\n " + (2 + (day > 1 ? 1 : 0) + (day > 3 ? 1 : 0));
        ((View) find(screen.findViewById(R.id.rvQuickDate), "本月").getParent()).performClick();
        waitFor(() -> { layout(screen); return find(list, month) != null; });

        ((View) find(screen.findViewById(R.id.rvQuickDate), "当天").getParent()).performClick();
        waitFor(() -> { layout(screen); return find(list, "转介绍量\n 2") != null; });
        View staff = find(list, "李娜");
        while (staff.getParent() != list) staff = (View) staff.getParent();
        staff.performClick();
        StaffCustomerConversionActivity guests = openStarted(screen);
        assertEquals(2, listed(guests).getData().size());
        assertTrue(shows(guests.findViewById(R.id.recycler_view), "转介绍量\n 2"));
    }
}

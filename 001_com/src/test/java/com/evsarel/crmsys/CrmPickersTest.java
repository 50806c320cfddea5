package com.evsarel.crmsys;

import android.app.Activity;

import com.evsarel.crmsys.ui.actvity.AccessModelActivity;
import com.evsarel.crmsys.ui.actvity.ChannelNameActivity;
import com.evsarel.crmsys.ui.actvity.ConsumptionTypeActivity;
import com.evsarel.crmsys.ui.actvity.CustomerIntentionActivity;
import com.evsarel.crmsys.ui.actvity.CustomerSourceActivity;
import com.evsarel.crmsys.ui.actvity.GuestInformationActivity;
import com.evsarel.crmsys.ui.actvity.IntroduceGuestInformationActivity;
import com.evsarel.crmsys.ui.actvity.OrderSourceActivity;
import com.evsarel.crmsys.ui.actvity.PhotoShopActivity;
import com.evsarel.crmsys.ui.actvity.StaffActivity;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

/** The CRM pickers list the options of the user's shop; a pick goes back to the screen that opened the picker only. */
public class CrmPickersTest extends CrmScreens {

    @Test
    public void eachPickerListsTheOptionsOfTheUsersShop() throws Exception {
        login("lina");
        Object[][] pickers = {{AccessModelActivity.class, 3}, {ChannelNameActivity.class, 3}, {ConsumptionTypeActivity.class, 3},
                {CustomerIntentionActivity.class, 3}, {CustomerSourceActivity.class, 3}, {OrderSourceActivity.class, 2},
                {PhotoShopActivity.class, 2}};
        for (Object[] p : pickers) {
            @SuppressWarnings("unchecked") Class<Activity> picker = (Class<Activity>) p[0];
            assertEquals(picker.getSimpleName(), (int) (Integer) p[1], listed(open(picker, intent(picker))).getData().size());
        }
    }

    @Test
    public void staffPickReachesOnlyTheScreenThatAsked() throws Exception {
        login("lina");
        IntroduceGuestInformationActivity other = open(IntroduceGuestInformationActivity.class, intent(IntroduceGuestInformationActivity.class));
        settle();
        GuestInformationActivity asking = open(GuestInformationActivity.class, intent(GuestInformationActivity.class));
        row(asking, "追踪人").performClick();
        StaffActivity picker = openStarted(asking);
        assertEquals(3, listed(picker).getData().size());
        tap(picker, "陈静");
        assertEquals("陈静", value(asking, "追踪人").getText().toString());
        assertEquals("", value(other, "追踪人").getText().toString());
    }
}

package com.evsarel.crmsys;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.evsarel.crmsys.ui.actvity.ChannelsCostActivity;
import com.evsarel.erpsys.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

import static org.junit.Assert.assertEquals;

/** 渠道花费: the day's channel costs of the shop with their total; a changed cost is stored. */
public class ChannelsCostTest extends CrmScreens {

    private String cost(String id) {
        for (JSONObject r : server.records("crm_channel_costs")) {
            if (id.equals(r.getString("id"))) return r.getString("cost");
        }
        return null;
    }

    @Test
    public void showsTheDaysCostsAndStoresAChangedOne() throws Exception {
        login("lina");
        ChannelsCostActivity screen = open(ChannelsCostActivity.class, intent(ChannelsCostActivity.class));
        settle();
        screen.findViewById(R.id.button).performClick();
        TextView total = screen.findViewById(R.id.tv_channel_sum_money);
        waitFor(() -> "230.5".contentEquals(total.getText()));
        assertEquals(3, listed(screen).getData().size());

        View row = find(screen.findViewById(R.id.recycler_view), "美团");
        ((View) row.getParent()).findViewById(R.id.tv_channels_cost_count).performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        EditText amount = (EditText) find(dialog.getWindow().getDecorView(), "80.0");
        amount.setText("95");
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> "95.0".equals(cost("2")));
        waitFor(() -> "245.5".contentEquals(total.getText()));
    }
}

package com.evsarel.erpsys.ui.activity.list;

import android.app.Dialog;
import android.os.Looper;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.evsarel.common.adapter.QuickAdapter;
import com.evsarel.erpsys.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ListDateIntervalTest {

    /** A date-interval list as the statistics screens make one: it loads the interval of the dialog. */
    public static class IntervalList extends ListDateIntervalActivity {
        final List<String> loads = new ArrayList<>();
        private final QuickAdapter<String> adapter = new QuickAdapter<>(R.layout.item_string);

        @Override
        public void loadData() {
            loads.add(getStartDate() + "~" + getEndDate());
            loadSucceed(true, false);
        }

        @Override
        public void loadMore() {
        }

        @Override
        public RecyclerView.Adapter<?> getAdapter() {
            return adapter;
        }
    }

    @Test
    public void choosingAnIntervalReloadsTheListForIt() {
        IntervalList list = Robolectric.buildActivity(IntervalList.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, list.loads.size());

        ((Toolbar) list.findViewById(R.id.toolbar)).getMenu().performIdentifierAction(1, 0);
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((TextView) dialog.findViewById(R.id.tv_start_day)).setText("2024-05-01");
        ((TextView) dialog.findViewById(R.id.tv_end_day)).setText("2024-05-31");
        dialog.findViewById(R.id.sure).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("2024-05-01~2024-05-31", list.loads.get(list.loads.size() - 1));
        assertFalse(dialog.isShowing());
    }
}

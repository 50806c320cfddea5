package com.evsarel.erpsys.ui.activity.list;

import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;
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

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
/** The list shells that load for a chosen interval or day. */
public class DatedListsTest {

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

    /** A one-day list as the channel-cost screen makes one: it loads the day shown in its menu. */
    public static class DayList extends DateSelectListDataActivity {
        final List<String> loads = new ArrayList<>();
        private final QuickAdapter<String> adapter = new QuickAdapter<>(R.layout.item_string);

        @Override
        public void loadData() {
            loads.add(getSelectDay());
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

    private static List<NumberPicker> wheels(View view, List<NumberPicker> found) {
        if (view instanceof NumberPicker) found.add((NumberPicker) view);
        else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) wheels(((ViewGroup) view).getChildAt(i), found);
        }
        return found;
    }

    @Test
    public void choosingADayReloadsTheListForIt() {
        DayList list = Robolectric.buildActivity(DayList.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        LocalDate day = LocalDate.now().withDayOfMonth(LocalDate.now().getDayOfMonth() == 1 ? 2 : 1);

        ((Toolbar) list.findViewById(R.id.toolbar)).getMenu().performIdentifierAction(0, 0);
        Dialog picker = ShadowDialog.getLatestDialog();
        NumberPicker dayWheel = wheels(picker.getWindow().getDecorView(), new ArrayList<>()).get(2);
        int before = dayWheel.getValue();
        dayWheel.setValue(day.getDayOfMonth());
        shadowOf(dayWheel).getOnValueChangeListener().onValueChange(dayWheel, before, day.getDayOfMonth());
        picker.findViewById(R.id.btnSubmit).performClick();

        assertEquals(day.toString(), list.loads.get(list.loads.size() - 1));
        assertEquals(day.toString(), ((Toolbar) list.findViewById(R.id.toolbar)).getMenu().getItem(0).getTitle().toString());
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

package com.evsarel.erpsys.ui.activity.optin;

import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evsarel.erpsys.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class FormBaseActivityTest {

    private static TextView value(RecyclerView form, int row) {
        return form.getChildAt(row).findViewById(R.id.edittext_value);
    }

    private static View find(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    @Test
    public void formShowsItsRowsAndTheSexRowTakesTheChoice() {
        FormBaseActivity activity = Robolectric.buildActivity(FormBaseActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        RecyclerView form = activity.findViewById(R.id.recycler);
        assertEquals("请输入姓名(必填)", value(form, 0).getHint().toString());
        assertEquals("请选择性别", value(form, 1).getHint().toString());

        form.getChildAt(1).performClick();
        Dialog sheet = ShadowDialog.getLatestDialog();
        find(sheet.getWindow().getDecorView(), "女").performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals("女", value(form, 1).getText().toString());
    }
}

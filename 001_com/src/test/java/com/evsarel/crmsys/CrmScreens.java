package com.evsarel.crmsys;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.evsarel.ServerTestBase;
import com.evsarel.erpsys.R;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;


import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** The CRM screens' tests: login, opening a screen as the app does, form rows, picker rows, toasts. */
public abstract class CrmScreens extends ServerTestBase {

    protected void login(String name) throws InterruptedException {
        loginAs("10001", name);
    }

    /** Lets the replies of the requests sent so far arrive. */
    protected static void settle() throws InterruptedException {
        long end = System.currentTimeMillis() + 500;
        waitFor(() -> System.currentTimeMillis() > end);
    }

    protected static Intent intent(Class<?> screen) {
        return new Intent(RuntimeEnvironment.getApplication(), screen);
    }

    /** The screen, created and resumed, its lists laid out tall enough to hold every row. */
    protected static <A extends Activity> A open(Class<A> screen, Intent intent) {
        A activity = Robolectric.buildActivity(screen, intent).setup().get();
        layout(activity);
        return activity;
    }

    /** The picker the screen started last, opened with the intent it was given. */
    @SuppressWarnings("unchecked")
    protected static <A extends Activity> A openStarted(Activity from) throws ClassNotFoundException {
        Intent started = shadowOf(from).getNextStartedActivity();
        return open((Class<A>) Class.forName(started.getComponent().getClassName()), started);
    }

    protected static void layout(Activity activity) {
        for (int id : new int[]{R.id.recycler, R.id.recycler_view}) {
            RecyclerView rv = activity.findViewById(id);
            if (rv != null) {
                rv.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                        View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
                rv.layout(0, 0, 720, 20000);
            }
        }
    }

    /** The form row whose label is key. */
    protected static View row(Activity form, String key) {
        layout(form);
        RecyclerView rv = form.findViewById(R.id.recycler);
        for (int i = 0; i < rv.getChildCount(); i++) {
            TextView label = rv.getChildAt(i).findViewById(R.id.key);
            if (label != null && key.contentEquals(label.getText())) return rv.getChildAt(i);
        }
        throw new AssertionError("no row " + key);
    }

    protected static EditText value(Activity form, String key) {
        return row(form, key).findViewById(R.id.value);
    }

    protected static void submit(Activity form) {
        form.findViewById(R.id.btn_submint_order).performClick();
    }

    /** The items of the picker's list once the server's answer is in. */
    protected static BaseQuickAdapter<?, ?> listed(Activity picker) throws InterruptedException {
        RecyclerView list = picker.findViewById(R.id.recycler_view);
        waitFor(() -> !((BaseQuickAdapter<?, ?>) list.getAdapter()).getData().isEmpty());
        layout(picker);
        return (BaseQuickAdapter<?, ?>) list.getAdapter();
    }

    /** Taps the list row showing text. */
    protected static void tap(Activity screen, String text) {
        layout(screen);
        View view = find(screen.findViewById(R.id.recycler_view), text);
        if (view == null) throw new AssertionError("no row " + text);
        while (!(view.getParent() instanceof RecyclerView)) view = (View) view.getParent();
        view.performClick();
    }

    /** Clicks the text in the dialog. */
    protected static void tap(Dialog dialog, String text) {
        find(dialog.getWindow().getDecorView(), text).performClick();
    }

    protected static View find(View v, String text) {
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) return v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = find(((ViewGroup) v).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    protected static String toast() {
        return ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.toast_utils_text)).getText().toString();
    }
}

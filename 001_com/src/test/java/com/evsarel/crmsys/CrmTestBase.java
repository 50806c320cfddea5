package com.evsarel.crmsys;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.evsarel.App;
import com.evsarel.ServerTestBase;
import com.evsarel.UserPermissionsKt;
import com.evsarel.common.nohttp.DefaultRequest;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** The CRM screens' tests: a staff member logged in with their CRM permissions loaded, as the CRM tab loads them. */
public abstract class CrmTestBase extends ServerTestBase {

    protected void login(String name) throws InterruptedException {
        loginAs("10001", name);
        AtomicBoolean loaded = new AtomicBoolean();
        UserPermissionsKt.loadMenuPermissions(new DefaultRequest(App.getInstance()), () -> loaded.set(true));
        waitFor(loaded::get);
    }

    protected static Intent intent(Class<?> screen) {
        return new Intent(RuntimeEnvironment.getApplication(), screen);
    }

    protected static <A extends Activity> A open(Class<A> screen, Intent intent) {
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /** The texts of the list's rows (each row's texts joined) once its adapter holds count items. */
    protected static List<String> rows(RecyclerView list, int count) throws InterruptedException {
        waitFor(() -> (list.getAdapter() instanceof BaseQuickAdapter ? ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData().size()
                : list.getAdapter().getItemCount()) == count);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            rows.add(text(list.getChildAt(i)));
        }
        return rows;
    }

    /** The text of the latest toast (ToastUtils' toasts carry it in their own view). */
    protected static String toast() {
        shadowOf(Looper.getMainLooper()).idle();
        return ((TextView) ShadowToast.getLatestToast().getView().findViewById(com.evsarel.erpsys.R.id.toast_utils_text)).getText().toString();
    }

    /** All texts of the view and its children, joined by " | ". */
    protected static String text(View view) {
        if (view instanceof TextView) {
            return ((TextView) view).getText().toString();
        }
        StringBuilder out = new StringBuilder();
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                String t = text(((ViewGroup) view).getChildAt(i));
                if (!t.isEmpty()) {
                    out.append(out.length() == 0 ? "" : " | ").append(t);
                }
            }
        }
        return out.toString();
    }
}

package com.evsarel.common.ui.activity;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evsarel.common.utils.ToastUtils;
import com.evsarel.crmsys.FormLoader;
import com.evsarel.crmsys.adapters.FormAdaputer;
import com.evsarel.erpsys.R;
import com.evsarel.erpsys.ui.activity.optin.JSONobj;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A form asset shown through FormActivity and FormAdaputer, checked and collected as the form screens do. */
@RunWith(RobolectricTestRunner.class)
public class FormEngineTest {

    /** What every form screen adds to FormActivity: its asset, the required check, each formKey sent with its value. */
    public static class Form extends FormActivity {
        FormLoader loader;
        FormAdaputer adapter;
        final Map<String, String> sent = new LinkedHashMap<>();

        @Override
        public RecyclerView.Adapter<?> getAdapter() {
            if (adapter == null) {
                loader = new FormLoader(getIntent().getStringExtra("form"));
                adapter = new FormAdaputer(loader.getShownItems());
            }
            return adapter;
        }

        @Override
        public void commintButtnClick() {
            for (JSONobj item : loader.getAllItems()) {
                if (FormLoader.Companion.isMissing(item)) {
                    ToastUtils.showImageToastCenter(FormLoader.Companion.getKey(item) + "不能为空");
                    return;
                }
            }
            for (JSONobj item : loader.getAllItems()) {
                sent.put(FormLoader.Companion.getFormKey(item), FormLoader.Companion.getValue(item));
            }
        }
    }

    private static Form open(String asset) {
        Form form = Robolectric.buildActivity(Form.class, new Intent().putExtra("form", asset)).setup().get();
        RecyclerView rv = form.findViewById(R.id.recycler);
        rv.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 720, 20000);
        return form;
    }

    /** The row whose label is key. */
    private static View row(Form form, String key) {
        RecyclerView rv = form.findViewById(R.id.recycler);
        for (int i = 0; i < rv.getChildCount(); i++) {
            TextView label = rv.getChildAt(i).findViewById(R.id.key);
            if (label != null && key.contentEquals(label.getText())) return rv.getChildAt(i);
        }
        return null;
    }

    private static EditText value(Form form, String key) {
        return row(form, key).findViewById(R.id.value);
    }

    private static String toast() {
        return ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.toast_utils_text)).getText().toString();
    }

    /** Clicks the text in the dialog (picker button or sheet item). */
    private static void tap(Dialog dialog, String text) {
        assertTrue(dialog.isShowing());
        find(dialog.getWindow().getDecorView(), text).performClick();
    }

    private static View find(View v, String text) {
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) return v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = find(((ViewGroup) v).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** The value the form holds under formKey. */
    private static String held(Form form, String formKey) {
        for (JSONobj item : form.loader.getAllItems()) {
            if (formKey.equals(FormLoader.Companion.getFormKey(item))) return FormLoader.Companion.getValue(item);
        }
        return null;
    }

    @Test
    public void showsTheAssetRowsWithTheirHints() {
        Form form = open("register_children.json");
        assertEquals("请输入客户姓名(必填)", value(form, "客户姓名").getHint().toString());
        assertEquals("请选择消费类型", value(form, "消费类型").getHint().toString());
        assertTrue(row(form, "备注") != null);
        assertNull(row(form, "登录人id"));
    }

    @Test
    public void emptyRequiredFieldIsRefused() {
        Form form = open("register_children.json");
        value(form, "客户姓名").setText("王芳");
        form.findViewById(R.id.btn_submint_order).performClick();
        assertEquals("客户电话不能为空", toast());
        assertTrue(form.sent.isEmpty());
    }

    @Test
    public void typedValuesAreSentUnderTheirFormKeys() {
        Form form = open("register_children.json");
        value(form, "客户姓名").setText("王芳");
        value(form, "客户电话").setText("13800001111");
        value(form, "备注").setText("周末来店");
        form.findViewById(R.id.btn_submint_order).performClick();
        assertEquals("王芳", form.sent.get("Customer_name"));
        assertEquals("13800001111", form.sent.get("Customer_tel"));
        assertEquals("周末来店", form.sent.get("Remark"));
        assertEquals("", form.sent.get("Consultation_type_id"));
    }

    @Test
    public void pickerRowOpensItsPickerWithTheFormKey() {
        Form form = open("register_children.json");
        row(form, "门市").performClick();
        Intent started = shadowOf(form).getNextStartedActivity();
        assertEquals("com.evsarel.erpsys.ui.activity.optin.OutletsReceptionActivity", started.getComponent().getClassName());
        assertEquals("Sales_staff", started.getStringExtra("request_TAG"));
    }

    @Test
    public void dateRowWritesTheChosenDay() {
        Form form = open("register_children.json");
        row(form, "宝宝生日").performClick();
        tap(ShadowDialog.getLatestDialog(), "确定");
        String today = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(new Date());
        assertEquals(today, held(form, "Baby_birthday"));
    }

    @Test
    public void choiceRowWritesTheChosenItem() {
        Form form = open("create_order_childen.json");
        row(form, "宝宝性别").performClick();
        tap(ShadowDialog.getLatestDialog(), "女");
        assertEquals("女", held(form, "bbsex"));
    }

    @Test
    public void pictureRowOpensTheAlbum() {
        Form form = open("jsons/customer_res/introducing/childen_customer.json");
        row(form, "照片").findViewById(R.id.next_page).performClick();
        Intent started = shadowOf(form).getNextStartedActivity();
        assertTrue(started.getComponent().getClassName(), started.getComponent().getClassName().startsWith("com.yanzhenjie.album"));
    }
}

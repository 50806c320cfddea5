// Stand-in for the zbarscanner demo module's ScanActivity (not served): batch scanning; the codes are given, not filmed.
package cn.lzq.zbarscanner.demo;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;

/**
 * There is no camera here: the codes come in the intent extra {@link #EXTRA_CODES} (a String array a test puts
 * there), or a person types each one and presses 确定. Each code goes to {@link #resultCallBack}, which answers
 * whether it is marked bad; the list shows every code with that mark, and toggling it tells
 * {@link #statusCallBack}. 提交 calls {@link #onSubmitListener}. The caller sets the three fields.
 */
public class ScanActivity extends Activity {
    public static final String EXTRA_CODES = "codes";

    public static View.OnClickListener onSubmitListener;
    public static ResultCallBack resultCallBack;
    public static CbStaus statusCallBack;

    public interface ResultCallBack {
        /** One scanned code; returns whether it is marked bad. */
        boolean onResult(String value);
    }

    public interface CbStaus {
        /** The person marked the code bad (true) or good (false). */
        void onStatusChanged(String value, boolean status);
    }

    private LinearLayout list;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        final EditText input = new EditText(this);
        root.addView(input);
        Button ok = new Button(this);
        ok.setText("确定");
        ok.setOnClickListener(v -> {
            onScanned(input.getText().toString());
            input.setText("");
        });
        root.addView(ok);
        list = new LinearLayout(this);
        list.setOrientation(LinearLayout.VERTICAL);
        root.addView(list);
        Button submit = new Button(this);
        submit.setText("提交");
        submit.setOnClickListener(v -> onSubmitListener.onClick(v));
        root.addView(submit);
        setContentView(root);
        String[] codes = getIntent().getStringArrayExtra(EXTRA_CODES);
        if (codes != null) {
            for (String code : codes) {
                onScanned(code);
            }
        }
    }

    private void onScanned(final String code) {
        boolean bad = resultCallBack.onResult(code);
        CheckBox box = list.findViewWithTag(code);
        if (box == null) {
            box = new CheckBox(this);
            box.setTag(code);
            box.setText(code);
            list.addView(box);
        }
        box.setOnCheckedChangeListener(null);
        box.setChecked(bad);
        box.setOnCheckedChangeListener((b, checked) -> statusCallBack.onStatusChanged(code, checked));
    }
}

// Stand-in for zBarLibary's QRActivity (not served): the scan screen; the code it "sees" is given, not filmed.
package cn.bertsir.zbar;

import android.app.Activity;
import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.bertsir.zbar.Qr.ScanResult;

/**
 * There is no camera here: the text of the code comes in the intent extra {@link #EXTRA_CONTENT} (a test puts it
 * there), or a person types it and presses 确定. Either way the screen closes and QrManager's callback gets it.
 */
public class QRActivity extends Activity {
    public static final String EXTRA_CONTENT = "content";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String content = getIntent().getStringExtra(EXTRA_CONTENT);
        if (content != null) {
            onScanned(content);
            return;
        }
        QrConfig config = QrManager.getInstance().getConfig();
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        if (config != null && config.showTitle) {
            TextView title = new TextView(this);
            title.setText(config.titleText);
            title.setTextColor(config.titleTextColor);
            title.setBackgroundColor(config.titleBackgroudColor);
            root.addView(title);
        }
        if (config != null && config.showDes) {
            TextView des = new TextView(this);
            des.setText(config.desText);
            root.addView(des);
        }
        final EditText input = new EditText(this);
        root.addView(input);
        Button ok = new Button(this);
        ok.setText("确定");
        ok.setOnClickListener(v -> onScanned(input.getText().toString()));
        root.addView(ok);
        setContentView(root);
    }

    private void onScanned(String content) {
        finish();
        QrManager.getInstance().getResultCallback().onScanSuccess(new ScanResult(content));
    }
}

package com.evsarel.start;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.blankj.utilcode.util.SPUtils;
import com.evsarel.ServerTestBase;
import com.evsarel.common.ui.activity.GuideActivity;
import com.evsarel.common.ui.activity.LoginActivity;
import com.evsarel.common.ui.activity.MainActivity;
import com.evsarel.erpsys.R;
import com.evsarel.erpsys.SplashScreenActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.FileOutputStream;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start command (README "Starting the app"): launches the launcher activity against stubs/server, follows
 * the chain for a first start and for a logged-in start, prints each screen and saves a picture of where it
 * stops under target/. Not a test of its own (surefire runs it only when named: -Dtest=StartApp).
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartApp extends ServerTestBase {

    @Test
    public void start() throws Exception {
        SPUtils.getInstance().remove(" consent_agreement");
        System.out.println("== first start");
        Activity splash = show(Robolectric.buildActivity(SplashScreenActivity.class).setup().get());
        GuideActivity guide = show(Robolectric.buildActivity(GuideActivity.class, StartTest.next(splash)).setup().get());
        picture(guide, "start-1-guide.png");
        ViewPager pager = guide.findViewById(R.id.vp_guide);
        pager.setCurrentItem(3, false);
        shadowOf(Looper.getMainLooper()).idle();
        ((Fragment) pager.getAdapter().instantiateItem(pager, 3)).requireView().findViewById(R.id.bt_guide_start).performClick();
        LoginActivity login = show(Robolectric.buildActivity(LoginActivity.class, shadowOf(guide).getNextStartedActivity()).setup().get());
        picture(login, "start-2-login-terms.png");
        ShadowAlertDialog.getLatestAlertDialog().dismiss();
        shadowOf(Looper.getMainLooper()).idle();
        picture(login, "start-3-login.png");

        System.out.println("== logging in as lina (company 10001) and starting again");
        login = login("10001", "lina", "123456");
        StartTest.next(login);
        splash = show(Robolectric.buildActivity(SplashScreenActivity.class).setup().get());
        Intent next = StartTest.next(splash);
        MainActivity main = show(StartTest.main(next));
        for (int i = 0; i < 40; i++) { // the tab's figures come from the server
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        System.out.println("   tabs: " + StartTest.tabs(main));
        picture(main, "start-4-main.png");
    }

    private static <T extends Activity> T show(T activity) {
        System.out.println("-> " + activity.getClass().getName());
        return activity;
    }

    /** Draws the activity's window (and a dialog over it, if one shows) into target/<name>. */
    private static void picture(Activity activity, String name) throws Exception {
        View root = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        root.draw(canvas);
        android.app.AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        if (dialog != null && dialog.isShowing()) {
            View d = dialog.getWindow().getDecorView();
            canvas.translate((root.getWidth() - d.getWidth()) / 2f, (root.getHeight() - d.getHeight()) / 2f);
            d.draw(canvas);
        }
        try (FileOutputStream out = new FileOutputStream("target/" + name)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("   picture: target/" + name);
    }
}

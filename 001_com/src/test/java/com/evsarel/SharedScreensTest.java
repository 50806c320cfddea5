package com.evsarel;

import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;

import com.alibaba.fastjson.JSON;
import com.evsarel.common.chat.ImageActivity;
import com.evsarel.common.mobpush.MobActivity;
import com.evsarel.common.ui.activity.BrowserActivity;
import com.evsarel.common.ui.activity.ThemeActivity;
import com.evsarel.erpsys.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import solid.ren.skinlibrary.loader.SkinManager;
import solid.ren.skinlibrary.utils.SkinResourcesUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.function.BooleanSupplier;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The image viewer, push notices, theme and settings screens, started as the app starts them. */
@RunWith(RobolectricTestRunner.class)
public class SharedScreensTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /** Runs the main looper until the condition holds or 10 s pass (work done on other threads posts back to it). */
    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 10_000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertTrue("timed out", done.getAsBoolean());
    }

    @Test
    public void imageActivityShowsThePictureOfItsUri() throws Exception {
        File picture = folder.newFile("photo.png");
        try (OutputStream out = new FileOutputStream(picture)) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        Intent intent = new Intent(app(), ImageActivity.class).putExtra("uri", picture.getPath());
        ImageActivity activity = Robolectric.buildActivity(ImageActivity.class, intent).setup().get();
        ImageView big = activity.findViewById(R.id.big_img);
        waitFor(() -> big.getDrawable() instanceof BitmapDrawable && ((BitmapDrawable) big.getDrawable()).getBitmap().getWidth() == 40);
        assertEquals(30, ((BitmapDrawable) big.getDrawable()).getBitmap().getHeight());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.imgShare).getVisibility());
    }

    @Test
    public void pushPayloadNamingAUrlOpensTheBrowser() {
        Intent push = new Intent(app(), MobActivity.class).putExtra("url", "http://127.0.0.1/notice/7");
        Robolectric.buildActivity(MobActivity.class, push).setup();
        Intent started = shadowOf(app()).getNextStartedActivity();
        assertEquals(BrowserActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("http://127.0.0.1/notice/7", JSON.parseObject(started.getStringExtra("data")).getString("url"));
    }

    @Test
    public void purpleThemeButtonSkinsThePrimaryColour() throws InterruptedException {
        ThemeActivity activity = Robolectric.buildActivity(ThemeActivity.class).setup().get();
        activity.findViewById(R.id.btn_red).performClick();
        try {
            waitFor(SkinManager.getInstance()::isExternalSkin);
            assertEquals(Color.parseColor("#7B4BC8"), SkinResourcesUtils.getColor(R.color.colorPrimary));
        } finally {
            SkinManager.getInstance().restoreDefaultTheme();
        }
    }
}

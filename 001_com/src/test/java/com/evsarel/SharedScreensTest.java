package com.evsarel;

import android.app.Application;
import android.content.Intent;
import android.graphics.Color;
import android.os.Looper;

import com.alibaba.fastjson.JSON;
import com.evsarel.common.mobpush.MobActivity;
import com.evsarel.common.ui.activity.BrowserActivity;
import com.evsarel.common.ui.activity.ThemeActivity;
import com.evsarel.erpsys.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import solid.ren.skinlibrary.loader.SkinManager;
import solid.ren.skinlibrary.utils.SkinResourcesUtils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The image viewer, push notices, theme and settings screens, started as the app starts them. */
@RunWith(RobolectricTestRunner.class)
public class SharedScreensTest {

    private static Application app() {
        return RuntimeEnvironment.getApplication();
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
        long end = System.currentTimeMillis() + 10_000;
        while (!SkinManager.getInstance().isExternalSkin() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        try {
            assertTrue(SkinManager.getInstance().isExternalSkin());
            assertEquals(Color.parseColor("#7B4BC8"), SkinResourcesUtils.getColor(R.color.colorPrimary));
        } finally {
            SkinManager.getInstance().restoreDefaultTheme();
        }
    }
}

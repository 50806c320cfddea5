package com.evsarel.common;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.text.TextPaint;
import android.view.View;
import android.widget.FrameLayout;

import com.bumptech.glide.request.target.Target;
import com.evsarel.common.rxresult.AvoidOnResult;
import com.evsarel.common.utils.NoLineCllikcSpan;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Small pieces of common: scroll ends, Glide file target, Kotlin helpers, link span, results by callback. */
@RunWith(RobolectricTestRunner.class)
public class CommonRootTest {

    @Test
    public void stretchScrollViewKnowsTopAndBottom() {
        StretchScrollView scroll = new StretchScrollView(RuntimeEnvironment.getApplication());
        scroll.setPadding(0, 10, 0, 10);
        View content = new View(scroll.getContext());
        content.setMinimumHeight(1000);
        scroll.addView(content);
        scroll.measure(View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(420, View.MeasureSpec.EXACTLY));
        scroll.layout(0, 0, 100, 420);
        scroll.scrollTo(0, 300);
        assertFalse(scroll.isScrolledToTop() || scroll.isScrolledToBottom());
        scroll.scrollTo(0, 600); // 1000 high content in a 400 high window
        assertTrue(scroll.isScrolledToBottom());
        scroll.scrollTo(0, 0);
        assertTrue(scroll.isScrolledToTop());
        assertFalse(scroll.isScrolledToBottom());
    }

    @Test
    public void smallHelpers() {
        int[] size = new int[2];
        new ImageTarget().getSize((w, h) -> { size[0] = w; size[1] = h; });
        assertEquals(Target.SIZE_ORIGINAL, size[0]);
        assertEquals(Target.SIZE_ORIGINAL, size[1]);

        assertEquals(new BigDecimal("0.1"), JavaCallKTinline.INSTANCE.toBigDecimal(0.1));
        FrameLayout parent = new FrameLayout(RuntimeEnvironment.getApplication());
        View child = new View(parent.getContext());
        parent.addView(child);
        JavaCallKTinline.INSTANCE.removeParent(child);
        JavaCallKTinline.INSTANCE.removeParent(child);
        assertNull(child.getParent());
        assertEquals(0, parent.getChildCount());

        TextPaint paint = new TextPaint();
        paint.setColor(Color.RED);
        paint.setUnderlineText(true);
        new NoLineCllikcSpan() {
            public void onClick(View widget) {
            }
        }.updateDrawState(paint);
        assertFalse(paint.isUnderlineText());
        assertEquals(Color.RED, paint.getColor());
    }

    @Test
    public void avoidOnResultHandsTheResultToTheCallback() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        List<String> results = new ArrayList<>();
        Intent pick = new Intent(Intent.ACTION_PICK);
        new AvoidOnResult(activity).startForResult(pick, 7,
                (requestCode, resultCode, data) -> results.add(requestCode + " " + resultCode + " " + data.getStringExtra("name")));
        ShadowActivity shadow = shadowOf(activity);
        assertEquals(7, shadow.peekNextStartedActivityForResult().requestCode);
        shadow.receiveResult(pick, Activity.RESULT_OK, new Intent().putExtra("name", "张三"));
        assertEquals(List.of("7 -1 张三"), results);
        new AvoidOnResult(activity); // the same headless fragment is found again
        assertEquals(1, activity.getFragmentManager().getFragments().size());
    }
}

package com.alnonor.pieviewlibrary;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PieViewTest {

    @Test
    public void drawsEachValueAsARingSliceInItsColour() {
        Context context = RuntimeEnvironment.getApplication();
        PieView pie = new PieView(context, Robolectric.buildAttributeSet()
                .addAttribute(R.attr.circleWidth, "60px").build());
        // 2 : 1 : 1 -> red from 0° to 180°, green to 270°, blue to 360° (clockwise from 3 o'clock)
        pie.setData(new int[]{2, 1, 1}, new String[]{"一销", "二销", "VIP"}, new int[]{Color.RED, Color.GREEN, Color.BLUE});
        pie.measure(View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        pie.layout(0, 0, 800, 800);
        Bitmap bitmap = Bitmap.createBitmap(800, 800, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.WHITE);
        pie.draw(new Canvas(bitmap));

        // the ring: centre (400, 400), radius 800 / 4, 60 px wide
        assertEquals(Color.RED, pixelAt(bitmap, 30));
        assertEquals(Color.RED, pixelAt(bitmap, 150));
        assertEquals(Color.GREEN, pixelAt(bitmap, 200));
        assertEquals(Color.BLUE, pixelAt(bitmap, 340));
        assertEquals(Color.WHITE, bitmap.getPixel(400, 400 - 200 + 40)); // inside the ring
    }

    private static int pixelAt(Bitmap bitmap, double degrees) {
        double a = Math.toRadians(degrees);
        return bitmap.getPixel((int) Math.round(400 + 200 * Math.cos(a)), (int) Math.round(400 + 200 * Math.sin(a)));
    }
}

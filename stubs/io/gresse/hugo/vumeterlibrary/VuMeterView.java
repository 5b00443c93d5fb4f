// Stand-in for the VU meter library (not served here): three bars of changing height, redrawn
// while the view is shown.
package io.gresse.hugo.vumeterlibrary;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import java.util.Random;

public class VuMeterView extends View {
    private final Paint paint = new Paint();
    private final Random random = new Random();

    public VuMeterView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(0xFFFFB400);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float barWidth = getWidth() / 5f;
        for (int i = 0; i < 3; i++) {
            float top = getHeight() * random.nextFloat();
            canvas.drawRect(barWidth * (2 * i), top, barWidth * (2 * i + 1), getHeight(), paint);
        }
        if (getVisibility() == VISIBLE) {
            postInvalidateDelayed(150);
        }
    }
}

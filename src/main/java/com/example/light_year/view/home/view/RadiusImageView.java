/*
 * Draws an ImageView's content inside a rounded rectangle the size of the view, rebuilding the
 * clip path on every draw so it follows size changes.
 */
package com.example.light_year.view.home.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * An ImageView whose picture is clipped to rounded corners (8dp).
 */
public class RadiusImageView extends AppCompatImageView {
    private static final float RADIUS_DP = 8f;
    private final Path path = new Path();
    private final RectF rect = new RectF();
    private final float radius;

    public RadiusImageView(Context context) {
        this(context, null);
    }

    public RadiusImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RadiusImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The radius is kept in pixels: at a density of 2 the 8dp corner becomes 16px, and at 3 it
        // becomes 24px.
        radius = RADIUS_DP * context.getResources().getDisplayMetrics().density;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        rect.set(0, 0, getWidth(), getHeight());
        path.reset();
        path.addRoundRect(rect, radius, radius, Path.Direction.CW);
        // The canvas state is saved before clipping and restored after, so the clip does not apply
        // to anything drawn on this canvas afterwards.
        int save = canvas.save();
        canvas.clipPath(path);
        super.onDraw(canvas);
        canvas.restoreToCount(save);
    }
}

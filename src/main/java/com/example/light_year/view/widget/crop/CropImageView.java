/*
 * Draws a photo scaled to fit the view with a margin and lets the user pick a crop rectangle over
 * it. setImageBitmap resets the rectangle to the whole photo. updateMatrix runs again on each size
 * change and derives the scale and offsets that map photo pixels to view pixels. onTouchEvent
 * picks a drag mode on touch down with modeAt, then turns each move into photo-pixel deltas for
 * drag, which keeps the rectangle inside the photo and above a minimum size. getCroppedImage cuts
 * the chosen area from the full-resolution bitmap.
 */
package com.example.light_year.view.widget.crop;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * Shows a photo fitted in the view with a crop rectangle over it. Dragging inside the rectangle
 * moves it; dragging a corner resizes it. The rectangle is kept in photo pixels, starts as the
 * whole photo and never leaves the photo.
 */
public class CropImageView extends View {
    /**
     * Drag modes are chosen on touch down and kept until up or cancel; NONE means the gesture is
     * ignored.
     */
    private static final int NONE = 0, MOVE = 1, LEFT_TOP = 2, RIGHT_TOP = 3, LEFT_BOTTOM = 4, RIGHT_BOTTOM = 5;

    private final Paint bitmapPaint = new Paint(Paint.FILTER_BITMAP_FLAG);
    private final Paint dimPaint = new Paint();
    private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint handlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Matrix matrix = new Matrix();
    /** Crop rectangle in photo pixels. */
    private final RectF crop = new RectF();
    /**
     * The crop rectangle mapped to view pixels, refilled from crop before each use in onDraw and
     * modeAt.
     */
    private final RectF viewCrop = new RectF();
    private final float density;
    private Bitmap bitmap;
    /**
     * The photo-to-view scale and the top-left corner of the drawn photo, both set by
     * updateMatrix. Dividing a finger move by scale turns it back into photo pixels.
     */
    private float scale = 1f, offsetX, offsetY;
    private int mode = NONE;
    private float lastX, lastY;

    public CropImageView(Context context) {
        this(context, null);
    }

    public CropImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        density = context.getResources().getDisplayMetrics().density;
        dimPaint.setColor(0x99000000);
        borderPaint.setColor(Color.WHITE);
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setStrokeWidth(density);
        handlePaint.setColor(Color.WHITE);
        handlePaint.setStrokeWidth(3 * density);
    }

    public void setImageBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
        // A new photo always starts with the whole image selected; bitmap must not be null here.
        crop.set(0, 0, bitmap.getWidth(), bitmap.getHeight());
        updateMatrix();
        invalidate();
    }

    /** The part of the photo inside the crop rectangle, at the photo's resolution. */
    public Bitmap getCroppedImage() {
        if (bitmap == null) {
            return null;
        }
        Rect r = new Rect();
        crop.round(r);
        // Rounding can push an edge a pixel past the photo, so the rectangle is clipped to the
        // bitmap before cutting.
        r.intersect(0, 0, bitmap.getWidth(), bitmap.getHeight());
        // The size is kept at least 1 by 1, because createBitmap rejects a width or height of 0.
        return Bitmap.createBitmap(bitmap, r.left, r.top, Math.max(1, r.width()), Math.max(1, r.height()));
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        updateMatrix();
    }

    /** Fits the photo in the view, leaving a margin so the corner handles can be reached. */
    private void updateMatrix() {
        // Before layout the width and height are 0 and give no usable scale; onSizeChanged runs
        // this again once the view has a size.
        if (bitmap == null || getWidth() == 0 || getHeight() == 0) {
            return;
        }
        float margin = 16 * density;
        // The photo fits whichever side is tighter. For a 1080x1920 view at density 3, the margin
        // is 48; a 2000x1500 photo gives min(984/2000, 1824/1500) = 0.492, so offsetX is 48 and
        // offsetY is (1920-738)/2 = 591.
        scale = Math.min((getWidth() - 2 * margin) / bitmap.getWidth(), (getHeight() - 2 * margin) / bitmap.getHeight());
        offsetX = (getWidth() - bitmap.getWidth() * scale) / 2;
        offsetY = (getHeight() - bitmap.getHeight() * scale) / 2;
        matrix.setScale(scale, scale);
        matrix.postTranslate(offsetX, offsetY);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (bitmap == null) {
            return;
        }
        canvas.drawBitmap(bitmap, matrix, bitmapPaint);
        // Maps the photo-pixel crop into view pixels with the same matrix used to draw the photo.
        matrix.mapRect(viewCrop, crop);
        float right = offsetX + bitmap.getWidth() * scale;
        float bottom = offsetY + bitmap.getHeight() * scale;
        // Four dim bands cover the photo outside the crop: above it, below it, then left and right
        // between its top and bottom, so no area is darkened twice.
        canvas.drawRect(offsetX, offsetY, right, viewCrop.top, dimPaint);
        canvas.drawRect(offsetX, viewCrop.bottom, right, bottom, dimPaint);
        canvas.drawRect(offsetX, viewCrop.top, viewCrop.left, viewCrop.bottom, dimPaint);
        canvas.drawRect(viewCrop.right, viewCrop.top, right, viewCrop.bottom, dimPaint);
        canvas.drawRect(viewCrop, borderPaint);
        float len = 16 * density;
        // The signed lengths point each L-shaped handle inward from its corner.
        drawCorner(canvas, viewCrop.left, viewCrop.top, len, len);
        drawCorner(canvas, viewCrop.right, viewCrop.top, -len, len);
        drawCorner(canvas, viewCrop.left, viewCrop.bottom, len, -len);
        drawCorner(canvas, viewCrop.right, viewCrop.bottom, -len, -len);
    }

    private void drawCorner(Canvas canvas, float x, float y, float dx, float dy) {
        canvas.drawLine(x, y, x + dx, y, handlePaint);
        canvas.drawLine(x, y, x, y + dy, handlePaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (bitmap == null) {
            return false;
        }
        float x = event.getX();
        float y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mode = modeAt(x, y);
                lastX = x;
                lastY = y;
                // Stops a scrolling parent from taking over the gesture once a handle or the
                // inside of the rectangle is hit.
                if (mode != NONE && getParent() != null) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                // Returning false on down for a miss means this view receives no further events of
                // that gesture.
                return mode != NONE;
            case MotionEvent.ACTION_MOVE:
                if (mode != NONE) {
                    // Finger deltas are divided by scale to get photo pixels; for example, 10 view
                    // pixels at scale 0.5 move the crop 20 photo pixels.
                    drag((x - lastX) / scale, (y - lastY) / scale);
                    lastX = x;
                    lastY = y;
                    invalidate();
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mode = NONE;
                return true;
            default:
                return true;
        }
    }

    /** A corner within 24 dp wins over the inside of the rectangle. */
    private int modeAt(float x, float y) {
        // Refreshed here as well, since the crop may have changed after the last draw.
        matrix.mapRect(viewCrop, crop);
        float radius = 24 * density;
        boolean nearLeft = Math.abs(x - viewCrop.left) <= radius;
        boolean nearRight = Math.abs(x - viewCrop.right) <= radius;
        boolean nearTop = Math.abs(y - viewCrop.top) <= radius;
        boolean nearBottom = Math.abs(y - viewCrop.bottom) <= radius;
        // Corners are tested before the inside, so a touch near a corner resizes even when it is
        // also inside. When the corner zones overlap on a small rectangle, the first match in this
        // order wins.
        if (nearLeft && nearTop) return LEFT_TOP;
        if (nearRight && nearTop) return RIGHT_TOP;
        if (nearLeft && nearBottom) return LEFT_BOTTOM;
        if (nearRight && nearBottom) return RIGHT_BOTTOM;
        return viewCrop.contains(x, y) ? MOVE : NONE;
    }

    /** dx, dy in photo pixels. Sides keep a minimum of 40 dp on screen. */
    private void drag(float dx, float dy) {
        float w = bitmap.getWidth();
        float h = bitmap.getHeight();
        // This is the smallest side in photo pixels. At density 3 and scale 0.492 it is 120/0.492,
        // about 244, unless the photo's shorter side is smaller.
        float min = Math.min(40 * density / scale, Math.min(w, h));
        if (mode == MOVE) {
            // Limits the move so the rectangle stops at the photo's edges; for example, with left
            // at 100 and dx at -150, the move is cut to -100 and left reaches 0.
            dx = Math.max(-crop.left, Math.min(w - crop.right, dx));
            dy = Math.max(-crop.top, Math.min(h - crop.bottom, dy));
            crop.offset(dx, dy);
            return;
        }
        if (mode == LEFT_TOP || mode == LEFT_BOTTOM) {
            // Each moved edge stays inside the photo and at least min away from the opposite edge.
            // Left-side handles move left, the others move right, and top or bottom is chosen the
            // same way.
            crop.left = Math.max(0, Math.min(crop.right - min, crop.left + dx));
        } else {
            crop.right = Math.min(w, Math.max(crop.left + min, crop.right + dx));
        }
        if (mode == LEFT_TOP || mode == RIGHT_TOP) {
            crop.top = Math.max(0, Math.min(crop.bottom - min, crop.top + dy));
        } else {
            crop.bottom = Math.min(h, Math.max(crop.top + min, crop.bottom + dy));
        }
    }
}

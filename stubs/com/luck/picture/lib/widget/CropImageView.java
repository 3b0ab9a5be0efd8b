// Stand-in for PictureSelector 2.x's crop screen view: shows a picture under a crop frame the user moves (and, free style, resizes), then cuts the framed part out.
package com.luck.picture.lib.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.view.MotionEvent;
import android.view.View;

import com.luck.picture.lib.config.PictureSelectionConfig;

public class CropImageView extends View {

    private final Bitmap bitmap;
    private final PictureSelectionConfig config;
    private final RectF imageRect = new RectF();
    private final RectF cropRect = new RectF();
    private final Paint bitmapPaint = new Paint(Paint.FILTER_BITMAP_FLAG);
    private final Paint dimPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path dimPath = new Path();
    private final float handleSize;
    private float lastX;
    private float lastY;
    private boolean resizing;

    public CropImageView(Context context, Bitmap bitmap, PictureSelectionConfig config) {
        super(context);
        this.bitmap = bitmap;
        this.config = config;
        float density = context.getResources().getDisplayMetrics().density;
        handleSize = 32 * density;
        dimPaint.setColor(0x99000000);
        dimPath.setFillType(Path.FillType.EVEN_ODD);
        linePaint.setColor(Color.WHITE);
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setStrokeWidth(density);
        setBackgroundColor(Color.BLACK);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        float scale = Math.min((float) w / bitmap.getWidth(), (float) h / bitmap.getHeight());
        float iw = bitmap.getWidth() * scale;
        float ih = bitmap.getHeight() * scale;
        imageRect.set((w - iw) / 2, (h - ih) / 2, (w + iw) / 2, (h + ih) / 2);
        // The largest frame of the asked aspect ratio (or the whole picture) that fits, centred.
        float cw = imageRect.width();
        float ch = imageRect.height();
        if (config.aspectRatioX > 0 && config.aspectRatioY > 0) {
            float ratio = (float) config.aspectRatioX / config.aspectRatioY;
            if (cw / ch > ratio) {
                cw = ch * ratio;
            } else {
                ch = cw / ratio;
            }
        }
        cropRect.set(imageRect.centerX() - cw / 2, imageRect.centerY() - ch / 2,
                imageRect.centerX() + cw / 2, imageRect.centerY() + ch / 2);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x = event.getX();
        float y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                resizing = config.freeStyleCropEnabled
                        && Math.abs(x - cropRect.right) < handleSize && Math.abs(y - cropRect.bottom) < handleSize;
                break;
            case MotionEvent.ACTION_MOVE:
                if (resizing) {
                    resize(x - lastX);
                } else {
                    move(x - lastX, y - lastY);
                }
                invalidate();
                break;
            default:
                break;
        }
        lastX = x;
        lastY = y;
        return true;
    }

    private void move(float dx, float dy) {
        dx = Math.max(imageRect.left - cropRect.left, Math.min(dx, imageRect.right - cropRect.right));
        dy = Math.max(imageRect.top - cropRect.top, Math.min(dy, imageRect.bottom - cropRect.bottom));
        cropRect.offset(dx, dy);
    }

    /** Grows or shrinks the frame from its lower right corner, keeping the aspect ratio when one is set. */
    private void resize(float dx) {
        float ratio = config.aspectRatioX > 0 && config.aspectRatioY > 0
                ? (float) config.aspectRatioX / config.aspectRatioY : cropRect.width() / cropRect.height();
        float width = Math.max(handleSize * 2, cropRect.width() + dx);
        width = Math.min(width, imageRect.right - cropRect.left);
        float height = width / ratio;
        if (cropRect.top + height > imageRect.bottom) {
            height = imageRect.bottom - cropRect.top;
            width = height * ratio;
        }
        cropRect.right = cropRect.left + width;
        cropRect.bottom = cropRect.top + height;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawBitmap(bitmap, null, imageRect, bitmapPaint);
        dimPath.reset();
        dimPath.addRect(0, 0, getWidth(), getHeight(), Path.Direction.CW);
        if (config.circleDimmedLayer) {
            dimPath.addCircle(cropRect.centerX(), cropRect.centerY(),
                    Math.min(cropRect.width(), cropRect.height()) / 2, Path.Direction.CW);
        } else {
            dimPath.addRect(cropRect, Path.Direction.CW);
        }
        canvas.drawPath(dimPath, dimPaint);
        if (config.showCropFrame) {
            canvas.drawRect(cropRect, linePaint);
        }
        if (config.showCropGrid) {
            for (int i = 1; i < 3; i++) {
                float gx = cropRect.left + cropRect.width() * i / 3;
                float gy = cropRect.top + cropRect.height() * i / 3;
                canvas.drawLine(gx, cropRect.top, gx, cropRect.bottom, linePaint);
                canvas.drawLine(cropRect.left, gy, cropRect.right, gy, linePaint);
            }
        }
    }

    /** The framed part of the picture, at the picture's own resolution. */
    public Bitmap crop() {
        if (imageRect.isEmpty()) {
            return bitmap;
        }
        float scale = bitmap.getWidth() / imageRect.width();
        int left = Math.max(0, Math.round((cropRect.left - imageRect.left) * scale));
        int top = Math.max(0, Math.round((cropRect.top - imageRect.top) * scale));
        int width = Math.max(1, Math.min(bitmap.getWidth() - left, Math.round(cropRect.width() * scale)));
        int height = Math.max(1, Math.min(bitmap.getHeight() - top, Math.round(cropRect.height() * scale)));
        return Bitmap.createBitmap(bitmap, left, top, width, height);
    }
}

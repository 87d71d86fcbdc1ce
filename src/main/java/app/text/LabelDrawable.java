/*
 * Draws a shape filled with one colour, can paint an icon bitmap at the top-left of its bounds,
 * and then draws a line of text centred over it. The nested Builder is a bag of public, mutable
 * settings. The constructor reads them once into final fields and configures the paints. draw then
 * works out the text area and text size on every call, from either the fixed width and height or
 * the current bounds.
 */
package app.text;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.RectShape;

import androidx.appcompat.content.res.AppCompatResources;

import java.util.Objects;

/**
 * Drawable‌ای که یک متن را روی شکل رسم می‌کند و در صورت تنظیم آیکون، آن را زیر متن می‌کشد.
 */
public class LabelDrawable extends ShapeDrawable {
    /**
     *  helps with building LabelDrawable instances.
     */
    public static class Builder {
        public Context context;
        /**
         * UNSET (0) means no icon, and draw then skips the icon branch entirely.
         */
        public int iconRes = UNSET;
        public String text = "";
        public int color = Color.GRAY;
        public int textColor = Color.WHITE;
        /**
         * A width or height of -1 makes draw lay out text against the bounds instead, and the
         * intrinsic size methods then report -1, meaning no intrinsic size.
         */
        public int width = -1;
        public int height = -1;
        public RectShape shape = new RectShape();
        public Typeface typeface = Typeface.create("sans-serif-light", Typeface.NORMAL);
        public boolean bold = false;
        /**
         * A negative size makes draw use half the smaller side of the text area.
         */
        public int textSize = -1;

    }

    public static final int UNSET = 0;

    public final String text;
    public final int iconRes;

    public final Context context;
    public final Paint textPaint;
    public final Paint strokePaint;
    public final int width;
    public final int height;
    public final int color;
    public final RectShape shape;
    public final int textSize;

    public LabelDrawable(Builder builder) {
        super(builder.shape);
        iconRes = builder.iconRes;
        context = builder.context;
        shape = builder.shape;
        height = builder.height;
        width = builder.width;
        text = builder.text;
        color = builder.color;
        textSize = builder.textSize;
        textPaint = new Paint();
        textPaint.setColor(builder.textColor);
        textPaint.setAntiAlias(true);
        textPaint.setFakeBoldText(builder.bold);
        textPaint.setStyle(Paint.Style.FILL);
        textPaint.setTypeface(builder.typeface);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setStrokeWidth(UNSET);

        strokePaint = new Paint();
        // Each channel is scaled to 90% and truncated: Color.GRAY (136,136,136) gives 122.4,
        // stored as 122 per channel.
        strokePaint.setColor(Color.rgb(
                (int) (0.9f * Color.red(color)),
                (int) (0.9f * Color.green(color)),
                (int) (0.9f * Color.blue(color))
        ));
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setStrokeWidth(UNSET);

        // This is the ShapeDrawable fill paint, so super.draw fills the shape with the builder
        // colour.
        getPaint().setColor(color);
    }

    @Override
    public void draw(Canvas canvas) {
        super.draw(canvas);
        Rect bounds = getBounds();

        // The bitmap is created at the builder width and height on every draw. Bitmap.createBitmap
        // rejects sizes of zero or less, so an icon needs both dimensions set to positive values.
        if (iconRes != UNSET) {
            RectF rect = new RectF(getBounds());

            Context context = this.context;
            int drawableRes = iconRes;
            int width = this.width;
            int height = this.height;
            Drawable drawable = AppCompatResources.getDrawable(context, drawableRes);
            Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            Canvas iconCanvas = new Canvas(bitmap);
            // Throws NullPointerException when the resource cannot be loaded as a drawable.
            Objects.requireNonNull(drawable);
            drawable.setBounds(0, 0, iconCanvas.getWidth(), iconCanvas.getHeight());
            drawable.draw(iconCanvas);
            // The icon is drawn at its own size from the bounds' top-left corner, not scaled to
            // fit the bounds.
            canvas.drawBitmap(bitmap, rect.left, rect.top, new Paint());
        }
        // Saving and translating lets the text use coordinates relative to the bounds, and
        // restoreToCount undoes the translation for later drawing.
        int saveCount = canvas.save();
        canvas.translate(bounds.left, bounds.top);
        int textWidth = this.width < 0 ? bounds.width() : this.width;
        int textHeight = this.height < 0 ? bounds.height() : this.height;
        // With bounds of 100x60 and nothing fixed, the text area is 100x60 and the size is 60/2 =
        // 30.
        int textSize = this.textSize < 0 ? Math.min(textWidth, textHeight) / 2 : this.textSize;
        textPaint.setTextSize(textSize);
        float descent = textPaint.descent();
        // The baseline sits below the centre by half the sum of ascent (negative) and descent:
        // with ascent -28 and descent 7, the baseline is 30 + 10.5 = 40.5, which centres the
        // glyphs vertically.
        canvas.drawText(text, textWidth / 2.0f, textHeight / 2.0f - ((descent + textPaint.ascent()) / 2.0f), textPaint);
        canvas.restoreToCount(saveCount);
    }

    @Override
    public int getIntrinsicHeight() {
        return height;
    }

    @Override
    public int getIntrinsicWidth() {
        return width;
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }

    @Override
    public void setAlpha(int alpha) {
        // Only the text paint takes the alpha; the shape fill and the icon keep their own.
        textPaint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter cf) {
        textPaint.setColorFilter(cf);
    }
}

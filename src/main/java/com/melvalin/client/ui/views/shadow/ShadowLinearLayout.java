/*
 * Draws a linear layout with an optional rounded, shadowed background and a rounded outline inset
 * from the edges. The constructor reads fill, shadow, corner, padding, side-hiding and stroke
 * settings by position from a shared styled-attribute array. It then installs either a layered
 * shadow background or plain white. createBackgroundDrawable and onDraw share one inset rule, so
 * the outline lands on the edge of the filled shape: a hidden side gets zero, otherwise the side's
 * explicit shadow padding, otherwise shadowSize, doubled for top and bottom. The stroke setters
 * update the shared strokePaint and redraw, while setIsEffectEnabled rebuilds the background from
 * the current fields.
 */
package com.melvalin.client.ui.views.shadow;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.RoundRectShape;
import android.util.AttributeSet;

import androidx.annotation.ColorInt;
import androidx.appcompat.widget.LinearLayoutCompat;

import com.melvalin.client.R;

import app.splash.ResourceIds;
import app.util.AppUtils;

public class ShadowLinearLayout extends LinearLayoutCompat {

    public Paint strokePaint;

    public float shadowRadius;
    public int shadowPaddingTop;

    public int shadowPaddingBottom;
    public int shadowPaddingRight;
    public int shadowPaddingLeft;

    // corner radius, if this is not 0, than it treated as default corner radius
    public float cornerRadius;

    // corner radius start from top-left and apply clockwise
    public float radiusTopLeft;
    public float radiusTopRight;
    public float radiusBottomRight;
    public float radiusBottomLeft;

    // normal size of shadow
    public int shadowSize;

    // enable or disable extra shadow and background. (effect)
    public boolean effectEnabled;

    // enable or disable side shadow drawing
    public boolean hideRightShadow;
    public boolean hideLeftShadow;
    public boolean hideBottomShadow;
    public boolean hideTopShadow;

    public int shadowColor;
    public int fillColor;

    public int shadowOffsetY;
    public int shadowOffsetX;


    public int strokeColor = Color.GRAY;
    public float strokeWidth;

    public ShadowLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);

        // The 16dp default feeds shadowRadius, which in turn is the default for shadowSize.
        final float defaultShadowSize = AppUtils.dpToPx(16);

        // The numeric indices below are positions in ResourceIds.paddingAttrIds, so reordering
        // that array changes which attribute each field reads; the array must be recycled only
        // after the last read.
        final TypedArray ta = getContext().obtainStyledAttributes(attrs, ResourceIds.paddingAttrIds, 0, 0);

        fillColor = ta.getColor(0, Color.WHITE);
        shadowColor = ta.getColor(9, Color.LTGRAY);

        shadowOffsetX = (int)ta.getDimension(11, 0f);
        shadowOffsetY = (int)ta.getDimension(12, 0f);

        cornerRadius = ta.getDimension(8, 0f);

        // Each corner falls back to cornerRadius, so setting only that one attribute rounds all
        // four corners.
        radiusBottomLeft = ta.getDimension(1, cornerRadius);
        radiusBottomRight= ta.getDimension(2, cornerRadius);

        radiusTopLeft = ta.getDimension(20, cornerRadius);
        radiusTopRight = ta.getDimension(21, cornerRadius);

        shadowRadius = ta.getDimension(17, defaultShadowSize);
        // With no attributes set, shadowRadius is 16dp in pixels and shadowSize is that value
        // truncated to int.
        shadowSize = (int)ta.getDimension(10, shadowRadius);

        hideLeftShadow = ta.getBoolean(4, false);
        hideTopShadow = ta.getBoolean(6, false);
        hideRightShadow = ta.getBoolean(5, false);

        hideBottomShadow = ta.getBoolean(3, false);
        effectEnabled = ta.getBoolean(7, false);

        shadowPaddingLeft = (int) ta.getDimension(14, 0f);
        shadowPaddingTop = (int) ta.getDimension(16, 0);
        shadowPaddingRight = (int) ta.getDimension(15, 0f);
        shadowPaddingBottom = (int) ta.getDimension(13, 0f);

        strokeColor = ta.getColor(18, androidx.core.content.ContextCompat.getColor(getContext(), R.color.borderColor));
        strokeWidth = ta.getDimension(19, AppUtils.dpToPx(1));

        ta.recycle();

        // The background is chosen only here and in setIsEffectEnabled, so changing fields later
        // has no effect until that setter is called.
        if(effectEnabled)
            this.setBackground(createBackgroundDrawable());
        else
            setBackground(new ColorDrawable(Color.WHITE));

        // Built after the attributes are read; the stroke setters rely on this paint being
        // non-null.
        strokePaint = new Paint();
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setStrokeWidth(strokeWidth);
        strokePaint.setColor(strokeColor);

    }

    /**
     * With no nonzero corner it falls back to cornerRadius; otherwise it takes the largest corner,
     * since drawRoundRect and the shadow layer accept one radius. For example, corners 4, 8, 0, 0
     * give 8.
     */
    private float getMaxRadius() {

        return !hasCornerRadius() ? cornerRadius : Math.max(Math.max(radiusTopLeft, radiusTopRight),
                Math.max(radiusBottomRight, radiusBottomLeft));

    }

    public int getShadowPaddingBottom() {
        return shadowPaddingBottom;
    }

    public int getShadowPaddingLeft() {
        return shadowPaddingLeft;
    }

    public int getShadowPaddingRight() {
        return shadowPaddingRight;
    }

    public int getShadowPaddingTop() {
        return shadowPaddingTop;
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // A zero or negative stroke width skips the outline entirely.
        if(strokeWidth > 0) {
            // For example, with shadowSize 16, zero paddings and no hidden sides, the outline
            // spans from (16, 32) to (width - 16, height - 32).
            final int pLeft = hideLeftShadow ? 0 : pickNonZero(shadowPaddingLeft, shadowSize);
            final int pTop = hideTopShadow ? 0 : pickNonZero(shadowPaddingTop, 2 * shadowSize);
            final int pRight = hideRightShadow ? 0 : pickNonZero(shadowPaddingRight, shadowSize);
            final int pBottom = hideBottomShadow ? 0 : pickNonZero(shadowPaddingBottom, 2 * shadowSize);

            // pRight and pBottom are insets, so they are subtracted from the view size to get
            // coordinates.
            canvas.drawRoundRect(pLeft, pTop, getWidth() - pRight, getHeight() - pBottom, getMaxRadius(),
                    getMaxRadius(), strokePaint);
        }
    }

    public final Drawable createBackgroundDrawable() {

        // RoundRectShape takes eight values as x/y pairs clockwise from top-left; each radius is
        // repeated so every corner is circular, and all are zero when no corner radius is set.
        final float[] outerRadius =
                new float[] {
                        hasCornerRadius() ? radiusTopLeft : 0, hasCornerRadius() ? radiusTopLeft : 0,
                        hasCornerRadius() ? radiusTopRight : 0, hasCornerRadius() ? radiusTopRight : 0,
                        hasCornerRadius() ? radiusBottomRight : 0, hasCornerRadius() ? radiusBottomRight : 0,
                        hasCornerRadius() ? radiusBottomLeft : 0, hasCornerRadius() ? radiusBottomLeft : 0
                };

        // background shape drawable
        final Paint background = new Paint();
        background.setStyle(Paint.Style.FILL);
        background.setShadowLayer(getMaxRadius(), 0, 0, Color.TRANSPARENT);

        // This rect holds per-side insets rather than coordinates and becomes the shape's padding.
        final Rect rect = new Rect();

        rect.left = hideLeftShadow ? 0 : pickNonZero(shadowPaddingLeft, shadowSize);
        rect.top = hideTopShadow ? 0 : pickNonZero(shadowPaddingTop, 2 * shadowSize);
        rect.right = hideRightShadow ? 0 : pickNonZero(shadowPaddingRight, shadowSize);
        rect.bottom = hideBottomShadow ? 0 : pickNonZero(shadowPaddingBottom, 2 * shadowSize);

        ShapeDrawable shapeDrawable = new ShapeDrawable();
        shapeDrawable.setPadding(rect);

        shapeDrawable.getPaint().setColor(fillColor);
        // The shadow comes from the fill paint's own shadow layer, blurred by shadowRadius and
        // shifted by the configured offsets.
        shapeDrawable.getPaint().setShadowLayer(shadowRadius, shadowOffsetX, shadowOffsetY, shadowColor);
        shapeDrawable.setShape(new RoundRectShape(outerRadius, null, null));

        final LayerDrawable layerDrawable = new LayerDrawable(new Drawable[] { shapeDrawable });
        // Insetting the only layer by the same amounts shrinks the shape inside the view bounds,
        // leaving room for the shadow around it; these match the outline insets in onDraw.
        layerDrawable.setLayerInset(0, hideLeftShadow ? 0 : pickNonZero(shadowPaddingLeft, shadowSize),
                hideTopShadow ? 0 : pickNonZero(shadowPaddingTop, 2 * shadowSize),
                hideRightShadow ? 0 : pickNonZero(shadowPaddingRight, shadowSize), hideBottomShadow ? 0 : pickNonZero(shadowPaddingBottom, 2 * shadowSize));

        return layerDrawable;
    }

    // check if corner radius is defined in xml
    public final boolean hasCornerRadius() {
        // True when any corner is nonzero; cornerRadius counts only through its role as the corner
        // default.
        return radiusTopLeft != 0f || radiusTopRight != 0f || radiusBottomLeft != 0f || radiusBottomRight != 0f;
    }

    // check if the value is zero than pick nonzero value in order of priority, result will be same as priority order.
    public final <T extends Number> T pickNonZero(T value1, T value2) {

        // Comparing through doubleValue lets the same check serve Integer and Float; a negative
        // first value counts as nonzero and is returned.
        if (value1.doubleValue() != 0D)
            return value1;

        return value2;

    }

    /**
     * Call to disable or enable extra background shadow
     * @param enable
     */
    public void setIsEffectEnabled(boolean enable) {

        effectEnabled = enable;

        // Enabling rebuilds the drawable from the current padding, radius and color fields, so
        // call this after changing them to apply the change.
        if(enable) {
            this.setBackground(createBackgroundDrawable());
        } else {
            setBackground(new ColorDrawable(Color.WHITE));
        }

    }

    public void setStrokeColor(@ColorInt int color) {
        strokeColor = color;
        strokePaint.setColor(strokeColor);
        // Only the outline is redrawn; the background drawable is not rebuilt.
        invalidate();
    }

    public void setStrokeWidth(float width) {
        strokeWidth = width;
        strokePaint.setStrokeWidth(strokeWidth);
        invalidate();
    }
}

/*
 * Draws a rounded stroke over a CardView. The constructor reads color, width, radius and elevation
 * from XML into fields and a stroke Paint. onDraw traces the border inside the view bounds, and
 * the setters update the paint and request a redraw.
 */
package com.melvalin.client.ui.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;

import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;

import com.melvalin.client.R;

import app.splash.ResourceIds;
import app.util.AppUtils;

/**
 * A CardView subclass that supports a stroke/border around the card.
 */
public class BorderCardView extends CardView {
  public float strokeWidth;
  public float cornerRadius;
  public float cardElevation;

  public int strokeColor = Color.GRAY;
  public Paint strokePaint;

  public BorderCardView(Context context, AttributeSet attrs) {
    super(context, attrs);

    // When attrs is null, strokeWidth, cornerRadius and cardElevation stay 0 and strokeColor stays
    // gray, so the card has square corners and no border is drawn.
    if (attrs != null) {
      TypedArray a = getContext().obtainStyledAttributes(attrs, ResourceIds.colorAttrIds);

      // Retrieve the stroke color, width, corner radius, and elevation from XML attributes.
      strokeColor = a.getColor(0x0, ContextCompat.getColor(getContext(), R.color.borderColor));
      strokeWidth = a.getDimension(0x3, AppUtils.dpToPx(1));
      cornerRadius = a.getDimension(0x2, AppUtils.dpToPx(8));
      cardElevation = a.getDimension(0x1, 0);

      a.recycle();
    }

    setRadius(cornerRadius);
    setCardElevation(cardElevation);

    // Initialize the stroke paint
    strokePaint = new Paint();
    strokePaint.setStyle(Paint.Style.STROKE);
    strokePaint.setStrokeWidth(strokeWidth);
    strokePaint.setColor(strokeColor);
  }

  @Override
  public void onDraw(Canvas canvas) {
    super.onDraw(canvas);
    // Draw the stroke border inside the card
    if (strokeWidth > 0) {
      // Insetting by half the stroke width keeps the centered stroke fully inside the view; e.g.
      // width 4 puts the edges at 2 and getWidth() - 2.
      float left = strokeWidth / 2f;
      float top = strokeWidth / 2f;
      float right = getWidth() - (strokeWidth / 2f);
      float bottom = getHeight() - (strokeWidth / 2f);
      canvas.drawRoundRect(left, top, right, bottom, cornerRadius, cornerRadius, strokePaint);
    }
  }

  public void setStrokeColor(int color) {
    this.strokeColor = color;
    strokePaint.setColor(color);
    invalidate();
  }

  /**
   * A width of 0 or less hides the border on the next draw, because onDraw checks strokeWidth > 0.
   */
  public void setStrokeWidth(float width) {
    this.strokeWidth = width;
    strokePaint.setStrokeWidth(width);
    invalidate();
  }
}

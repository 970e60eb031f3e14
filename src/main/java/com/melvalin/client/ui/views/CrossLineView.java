package com.melvalin.client.ui.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import app.splash.ResourceIds;
import app.util.AppUtils;

/**
 * A simple view that draws a single diagonal line from the top-left to the
 * bottom-right corner, inset on all sides.
 */
public class CrossLineView extends View {
  public final Paint linePaint = new Paint();
  public float inset = 0;

  public CrossLineView(Context context, AttributeSet attrs) {
    super(context, attrs);
    float defaultInset = AppUtils.dpToPx(0);
    // The cast to int truncates the default stroke width to whole pixels.
    int defaultStrokeWidth = (int) AppUtils.dpToPx(2);

    // Defaults (these will be overridden below if attributes are present).
    inset = defaultInset;
    linePaint.setStrokeWidth(defaultStrokeWidth);
    linePaint.setColor(Color.BLACK);

    if (attrs != null) {
      // Indices into ResourceIds.sizeAttrIds: 0 colour, 1 inset, 2 stroke width.
      TypedArray a = getContext().obtainStyledAttributes(attrs, ResourceIds.sizeAttrIds, 0, 0);
      try {
        // Retrieve the inset, stroke width, and color from XML attributes.
        inset = a.getDimension(0x1, defaultInset);
        // Truncated before setStrokeWidth, so a 2.7px width draws as 2px.
        int strokeWidth = (int) a.getDimension(0x2, defaultStrokeWidth);
        int strokeColor = a.getColor(0x0, Color.BLACK);

        linePaint.setStrokeWidth(strokeWidth);
        linePaint.setColor(strokeColor);
      } finally {
        a.recycle();
      }
    }

    // Set after the attribute block so it applies whether or not attrs are present.
    linePaint.setStyle(Paint.Style.STROKE);
  }

  @Override
  public void onDraw(Canvas canvas) {
    super.onDraw(canvas);
    // Draw one diagonal line from top-left to bottom-right
    canvas.drawLine(inset, inset, getWidth() - inset, getHeight() - inset, linePaint);
  }
}

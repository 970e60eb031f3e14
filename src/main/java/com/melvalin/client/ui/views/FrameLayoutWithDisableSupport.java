package com.melvalin.client.ui.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * A FrameLayout that can be "disabled" visually by applying a grayscale filter
 * to its canvas drawing.
 *
 * Usage:
 * - Call setDisabled(true) to gray out every child and the background of this FrameLayout.
 * - Call setDisabled(false) to revert back to normal coloring.
 */
public class FrameLayoutWithDisableSupport extends FrameLayout {

  /** Tracks whether the layout is currently in a "disabled" (grayscale) state. */
  public boolean disabled = false;

  /**
   * Paint used to apply a grayscale color filter on the canvas when drawing is disabled.
   * When disabled, the entire canvas content is re-drawn with this paint via saveLayer.
   */
  public Paint grayscalePaint = new Paint();

  public FrameLayoutWithDisableSupport(Context context, AttributeSet attrs) {
    // Call the three-arg constructor of FrameLayout with 0 default style
    super(context, attrs, 0);

    // A matrix that halves each color channel and adds a small offset.
    ColorMatrix colorMatrix = new ColorMatrix();
    colorMatrix.set(new float[]
    {
      0.5f, 0.0f, 0.0f, 0.0f, 10.0f,  // Red output
      0.0f, 0.5f, 0.0f, 0.0f, 10.0f,  // Green output
      0.0f, 0.0f, 0.5f, 0.0f, 10.0f,  // Blue output
      0.0f, 0.0f, 0.0f, 1.0f, 0.0f    // Alpha output
    });
    // setSaturation resets the matrix and replaces the values above with a plain grayscale matrix.
    colorMatrix.setSaturation(0);
    // Apply the color matrix to grayscalePaint so that when we draw, colors become grayscale.
    grayscalePaint.setColorFilter(new ColorMatrixColorFilter(colorMatrix));
  }

  /**
   * Overridden to handle dispatching children drawing with a grayscale paint.
   * If 'disabled' is true, we wrap super.dispatchDraw() in a saveLayer() call with grayscalePaint,
   * causing all child drawings to appear gray. Otherwise, draw normally.
   */
  @Override
  public void dispatchDraw(Canvas canvas) {
    // Android's draw() calls dispatchDraw(), so when disabled the children pass through
    // grayscalePaint twice. Greyscale applied to grey content leaves it unchanged.
    if (disabled) {
      // Draw into an offscreen layer that is composited with grayscalePaint on restore.
      canvas.saveLayer(null, grayscalePaint);
    }

    // Actually dispatch the drawing of children (the default FrameLayout behavior)
    super.dispatchDraw(canvas);

    // Must pair one-to-one with the saveLayer above. If disabled changed between the two checks,
    // the canvas save stack would be left unbalanced.
    if (disabled) {
      // Composite the saved layer back onto the canvas through grayscalePaint.
      canvas.restore();
    }
  }

  /**
   * Overridden to wrap the entire background + children drawing in a grayscale layer if 'disabled' is true.
   * This ensures the background also reflects the grayscale effect.
   */
  @Override
  public void draw(Canvas canvas) {
    // Null bounds make the layer cover the whole current clip, background included.
    if (disabled) {
      canvas.saveLayer(null, grayscalePaint);
    }

    // Perform the default drawing for the FrameLayout (background + children)
    super.draw(canvas);

    if (disabled) {
      canvas.restore();
    }
  }

  /**
   * Sets the 'disabled' state. If true, the layout is drawn in grayscale; if false, it is drawn normally.
   */
  public void setDisabled(boolean disabled) {
    // Both draw() and dispatchDraw() read the flag on every pass. It must not change during a
    // draw, or saveLayer and restore stop pairing.
    this.disabled = disabled;
    // Invalidate so the view is redrawn with the new state; its size does not change.
    invalidate();
  }
}

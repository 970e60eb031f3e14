package com.melvalin.client.ui.views;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Region;
import android.util.AttributeSet;
import android.view.View;

import app.splash.ResourceIds;
import app.ui.listeners.SwitchAnimationListener;
import app.ui.listeners.SwitchClickListener;
import app.util.AppUtils;

/**
 * A toggle (switch) component that mimics a "toggle track" with a movable "thumb" circle.
 * It supports:
 *  - On / off states (checked vs unchecked)
 *  - Animations when toggling
 *  - Customizable colors (track color, thumb color, border color, etc.)
 *  - Single-click event
 */
public class HaatSwitchComponent extends View {

  /**
   * Listener interface for switch state changes or taps.
   */
  public interface SwitchListener {
    void onCheckedChanged(boolean isChecked);
    void onSwitchTapped();
  }

  public SwitchListener switchListener;

  /**
   * XML inflation with attrs overwrites this with the attribute, which defaults to false.
   */
  public boolean checked = true;

  public int uncheckedColor = Color.parseColor("#F7F6F8");
  public int checkedColor = Color.parseColor("#13AA6B");
  public int thumbColor = Color.parseColor("#FFFFFF");
  public int shadowColor = Color.parseColor("#26000000");
  public int borderColor = Color.parseColor("#D8D7E0");

  public final Paint trackPaint = new Paint();
  public final Paint borderPaint = new Paint();
  public final Paint thumbPaint = new Paint();

  public float shadowRadius = 0;
  public int shadowDx = 0;
  public int shadowDy = 0;

  public boolean showBorder = true;

  public int thumbInset = 0;

  public float thumbX = 0;

  public RectF trackRect = new RectF();
  public float cornerRadius = 0;

  public boolean enabled = true;

  public long animDuration = 150;

  public HaatSwitchComponent(Context context, AttributeSet attrs) {
    super(context, attrs);

    // Software rendering is used so that setShadowLayer on shapes (thumb and border shadows) draws
    // on API levels where hardware acceleration ignores it for non-text.
    setLayerType(View.LAYER_TYPE_SOFTWARE, null);

    if (attrs != null) {
      TypedArray typedArray = getContext().obtainStyledAttributes(attrs, ResourceIds.shapeAttrIds);

      // Indices follow ResourceIds.shapeAttrIds order. Reordering that array shifts every lookup
      // here.
      checkedColor = typedArray.getColor(0x5, Color.parseColor("#13AA6B"));
      uncheckedColor = typedArray.getColor(0x4, Color.parseColor("#F7F6F8"));
      thumbColor = typedArray.getColor(0x6, Color.WHITE);
      shadowColor = typedArray.getColor(0x8, Color.parseColor("#26000000"));
      shadowRadius = typedArray.getDimension(0xb, AppUtils.dpToPx(8));
      shadowDx = typedArray.getDimensionPixelSize(0x9, 0);
      shadowDy = typedArray.getDimensionPixelSize(0xa, (int) AppUtils.dpToPx(2));
      thumbInset = typedArray.getDimensionPixelSize(0x7, (int) AppUtils.dpToPx(1));
      borderColor = typedArray.getColor(0x1, Color.parseColor("#D8D7E0"));
      showBorder = typedArray.getBoolean(0x2, true);
      animDuration = typedArray.getInteger(0, 150);
      checked = typedArray.getBoolean(0x3, false);

      typedArray.recycle();
    }

    trackPaint.setColor(checked ? checkedColor : uncheckedColor);

    borderPaint.setStyle(Paint.Style.STROKE);
    borderPaint.setStrokeWidth(1.0f);
    // Colour 0 is fully transparent, so only the stroke's shadow layers show.
    borderPaint.setColor(0);

    thumbPaint.setColor(thumbColor);

    thumbPaint.setShadowLayer(shadowRadius, shadowDx, shadowDy, shadowColor);

    setOnClickListener(new SwitchClickListener(this));
  }

  /**
   * Example with h=40 and thumbInset=2: margin is 18, so off gives X=20 and on gives X=width-20.
   * The thumb centre always sits h/2 in from the edge, whatever the inset.
   */
  private float getThumbPosition() {
    // When in "off" state, position the thumb on the left edge; when "on", position on right edge.
    float margin = getHeight() / 2f - thumbInset;
    return !checked ? (margin + thumbInset) : ((getWidth() - margin) - thumbInset);
  }

  /**
   * Animates from thumbX to the target for the current checked state, so checked must be set
   * before calling.
   */
  public final void animateThumb() {
    // Animate the thumb from its current X position to the new position based on checked state.
    ValueAnimator animator = ValueAnimator.ofFloat(thumbX, getThumbPosition());
    animator.setDuration(animDuration);
    animator.addUpdateListener(new SwitchAnimationListener(this));
    animator.start();
  }

  @Override
  public void onDraw(Canvas canvas) {
    super.onDraw(canvas);

    // Clipping to the rounded track keeps the border shadows and the thumb shadow inside the track
    // shape.
    Path trackPath = new Path();
    trackPath.addRoundRect(trackRect, cornerRadius, cornerRadius, Path.Direction.CW);
    canvas.clipPath(trackPath, Region.Op.INTERSECT);

    if (!checked) {
      // Unchecked state: draw the track in the unchecked color and optionally a border with shadow.
      trackPaint.setColor(uncheckedColor);
      canvas.drawRoundRect(trackRect, cornerRadius, cornerRadius, trackPaint);

      if (showBorder) {
        // Four passes with blur 2, 4, 6, 8 and y offset 3, 4, 5, 6 stack into one soft shadow
        // along the track edge.
        // An opaque shadow colour would take the paint's zero alpha, so keep it just below opaque.
        int borderShadowColor =
            Color.alpha(borderColor) == 255 ? (borderColor & 0xFEFFFFFF) : borderColor;
        for (int i = 1; i <= 4; i++) {
          borderPaint.setShadowLayer(i * 2.0f, 0f, i + 2.0f, borderShadowColor);
          canvas.drawRoundRect(trackRect, cornerRadius, cornerRadius, borderPaint);
        }
      }
    } else {
      // Checked state: just draw the track in the "checked" color.
      trackPaint.setColor(checkedColor);
      canvas.drawRoundRect(trackRect, cornerRadius, cornerRadius, trackPaint);
    }

    // Draw the thumb (movable circle).
    float radius = (getHeight() / 2f) - thumbInset;
    float centerY = getHeight() / 2f;
    canvas.drawCircle(thumbX, centerY, radius, thumbPaint);

    canvas.clipRect(0, 0, getWidth(), getHeight());
  }

  @Override
  public void onSizeChanged(int w, int h, int oldw, int oldh) {
    super.onSizeChanged(w, h, oldw, oldh);

    // Position the thumb according to the current checked state.
    thumbX = getThumbPosition();

    // Create rect for the track, corner radius = half of the height.
    trackRect = new RectF(0, 0, getWidth(), getHeight());
    cornerRadius = getHeight() / 2f;
  }

  /**
   * Sets the checked state and animates the thumb, notifying a listener.
   */
  public void setChecked(boolean flag) {
    // The listener is called right after the animation starts, not when it ends.
    checked = flag;
    animateThumb();

    if (switchListener != null) {
      switchListener.onCheckedChanged(checked);
    }
  }

  /**
   * Sets the checked state and animates the thumb, but does not notify the listener.
   */
  public void setCheckedNoEvent(boolean flag) {
    checked = flag;
    animateThumb();
  }

  /**
   * Enables or disables this switch.
   */
  public void setSwitchEnabled(boolean newState) {
    enabled = newState;
  }

  /**
   * Sets the listener for changes (on/off) or tap events.
   */
  public void setSwitchListener(SwitchListener listener) {
    switchListener = listener;
  }
}

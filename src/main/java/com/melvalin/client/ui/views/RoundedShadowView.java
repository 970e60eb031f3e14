/*
 * Builds a rounded, shadowed background for a ConstraintLayout from XML attributes. The
 * constructor stores colors, offsets, radii, per-side paddings and flags. It then sets the
 * createShadowDrawable result when effectEnabled is on, else plain white; setIsEffectEnabled
 * repeats that choice later.
 */
package com.melvalin.client.ui.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.RoundRectShape;
import android.util.AttributeSet;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.splash.ResourceIds;
import app.util.AppUtils;

public class RoundedShadowView extends ConstraintLayout
{

  public int fillColor;
  public int shadowDx;
  public int shadowDy;
  public int shadowColor;
  public float bottomLeftRadius;
  public float bottomRightRadius;
  public float topLeftRadius;
  public float topRightRadius;

  /**
   * Fallback for all four per-corner radii, so one attribute rounds every corner unless a single
   * corner overrides it.
   */
  public float cornerRadius;
  public boolean noTopPadding;
  public boolean noBottomPadding;
  public boolean noRightPadding;
  public boolean noLeftPadding;
  public boolean effectEnabled;

  public float shadowRadius;
  public int shadowPaddingLeft;
  public int shadowPaddingTop;
  public int shadowPaddingRight;
  public int shadowPaddingBottom;
  /**
   * Truncated shadow radius by default; it is used as the side inset when no explicit shadow
   * padding is given, and doubled for top and bottom.
   */
  public int shadowInset;


  public RoundedShadowView(Context context, AttributeSet attrs)
  {
    super(context, attrs);

    // Default 16dp blur radius, used when the attribute is absent and also as the fallback for
    // shadowInset.
    shadowRadius  = AppUtils.dpToPx(16);
    TypedArray a = getContext()
            .obtainStyledAttributes(attrs, ResourceIds.textAttrIds, 0, 0);
    fillColor        = a.getColor(0x0, Color.WHITE);
    shadowColor      = a.getColor(0x9, Color.LTGRAY);
    shadowDx         = (int)a.getDimension(0xb, 0.0f);
    shadowDy         = (int)a.getDimension(0xc, 0.0f);
    cornerRadius     = a.getDimension(0x8, 0.0f);
    bottomLeftRadius = a.getDimension(0x1, cornerRadius);
    bottomRightRadius= a.getDimension(0x2, cornerRadius);
    topLeftRadius    = a.getDimension(0x12, cornerRadius);
    topRightRadius   = a.getDimension(0x13, cornerRadius);
    shadowRadius     = a.getDimension(0x11, shadowRadius);
    shadowInset      = (int)a.getDimension(0xa, shadowRadius);
    noLeftPadding    = a.getBoolean(0x4, false);
    noTopPadding     = a.getBoolean(0x6, false);
    noRightPadding   = a.getBoolean(0x5, false);
    noBottomPadding  = a.getBoolean(0x3, false);
    effectEnabled    = a.getBoolean(0x7, false);
    shadowPaddingLeft  = (int)a.getDimension(0xe, 0.0f);
    shadowPaddingTop   = (int)a.getDimension(0x10, 0.0f);
    shadowPaddingRight = (int)a.getDimension(0xf, 0.0f);
    shadowPaddingBottom= (int)a.getDimension(0xd, 0.0f);
    a.recycle();

    // With the effect off the background is a flat white ColorDrawable; fillColor and the shadow
    // fields are not used.
    if(effectEnabled)
    {
      setBackground(createShadowDrawable());
    }
    else
    {
      setBackground(new ColorDrawable(Color.WHITE));
    }
  }
  /**
   * Returns cornerRadius when every corner is zero, otherwise the largest corner; e.g. corners 4,
   * 8, 12, 0 give 12.
   */
  private float getMaxRadius() { return (!hasAnyCornerRadius()) ? cornerRadius : Math.max(Math.max(topLeftRadius, topRightRadius), Math.max(bottomRightRadius, bottomLeftRadius)); }
  public int getShadowPaddingBottom(){ return shadowPaddingBottom; }
  public int getShadowPaddingLeft(){ return shadowPaddingLeft; }
  public int getShadowPaddingRight(){ return shadowPaddingRight; }
  public int getShadowPaddingTop(){ return shadowPaddingTop; }

  /**
   * Each call builds a fresh drawable from the current fields, so field changes made earlier show
   * only after this is called again.
   */
  public void setIsEffectEnabled(boolean flag)
  {
    effectEnabled = flag;
    if(flag)
    {
      setBackground(createShadowDrawable());
    }
    else
    {
      setBackground(new ColorDrawable(Color.WHITE));
    }
  }

  /**
   * Builds a rounded rectangle drawable with a configurable shadow. Uses separate
   * corner radii for each corner when any of them is set, and pads each side by its
   * shadow padding (or the shadow inset) unless that side's padding is turned off.
   *
   * @return  A Drawable that can be set as a background to a View, showing
   *          a rounded rectangle with a matching shadow effect.
   */
  public final Drawable createShadowDrawable()
  {
    // Eight values, an x and y radius per corner, clockwise from top-left as RoundRectShape
    // expects; when every corner is zero all entries are zero and the corners are square.
    float[] radii = new float[]
    {
      // Top-left corner: x and y
      hasAnyCornerRadius() ? topLeftRadius : 0.0f,
      hasAnyCornerRadius() ? topLeftRadius : 0.0f,

      // Top-right corner: x and y
      hasAnyCornerRadius() ? topRightRadius : 0.0f,
      hasAnyCornerRadius() ? topRightRadius : 0.0f,

      // Bottom-right corner: x and y
      hasAnyCornerRadius() ? bottomRightRadius : 0.0f,
      hasAnyCornerRadius() ? bottomRightRadius : 0.0f,

      // Bottom-left corner: x and y
      hasAnyCornerRadius() ? bottomLeftRadius : 0.0f,
      hasAnyCornerRadius() ? bottomLeftRadius : 0.0f
    };

    Paint shadowPaint = new Paint();
    shadowPaint.setStyle(Paint.Style.FILL);
    shadowPaint.setShadowLayer(getMaxRadius(), 0.0f, 0.0f, Color.TRANSPARENT);

    // An explicit shadow padding wins unless it is zero; top and bottom otherwise fall back to
    // twice the inset. E.g. inset 16 with no paddings gives 16, 32, 16, 32, and a side whose
    // padding flag is set gets 0.
    int brLeft     = noLeftPadding ? 0 : firstNonZero(shadowPaddingLeft, shadowInset);
    int brTop      = noTopPadding ? 0 : firstNonZero(shadowPaddingTop, (shadowInset * 2));
    int brRight    = noRightPadding ? 0 : firstNonZero(shadowPaddingRight, shadowInset);
    int brBottom   = noBottomPadding ? 0 : firstNonZero(shadowPaddingBottom, (shadowInset * 2));

    Rect shadowRect = new Rect();
    shadowRect.left   = brLeft;
    shadowRect.top    = brTop;
    shadowRect.right  = brRight;
    shadowRect.bottom = brBottom;

    ShapeDrawable shapeDrawable = new ShapeDrawable();
    shapeDrawable.setPadding(shadowRect);
    shapeDrawable.getPaint().setColor(fillColor);
    // The shadow is blurred by shadowRadius and shifted by shadowDx and shadowDy, so it spreads
    // beyond the shape's own bounds.
    shapeDrawable.getPaint().setShadowLayer(shadowRadius, shadowDx, shadowDy, shadowColor);
    shapeDrawable.setShape(new RoundRectShape(radii,null,null));

    Drawable rectDrawable = new LayerDrawable(new Drawable[] { shapeDrawable });

    int insetLeft   = noLeftPadding   ? 0 : firstNonZero(shadowPaddingLeft ,shadowInset);
    int insetTop    = noTopPadding    ? 0 : firstNonZero(shadowPaddingTop  ,(shadowInset * 2));
    int insetRight  = noRightPadding  ? 0 : firstNonZero(shadowPaddingRight,shadowInset);
    int insetBottom = noBottomPadding ? 0 : firstNonZero(shadowPaddingBottom ,(shadowInset * 2));

    ((LayerDrawable)rectDrawable).setLayerInset(0, insetLeft, insetTop, insetRight, insetBottom);
    return rectDrawable;
  }

  public final boolean hasAnyCornerRadius()
  {
    return (topLeftRadius != 0) || (topRightRadius != 0) || (bottomLeftRadius != 0) || (bottomRightRadius != 0);
  }

  public final <T extends Number> T firstNonZero(T a, T b)
  {
    // Compares through doubleValue so any Number type works; e.g. firstNonZero(0, 16) returns 16
    // and firstNonZero(-4, 16) returns -4.
    return a.doubleValue() != 0d ? a : b;
  }
}

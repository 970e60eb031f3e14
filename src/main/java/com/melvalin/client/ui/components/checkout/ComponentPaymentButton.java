/*
 * Builds a selectable payment option from XML attributes. An icon, a title and a subtitle are each
 * created as a child view only when their attribute is given. Selection swaps the background
 * drawable and the text colour of both labels. The constructor reads the attributes, adds the
 * children and fills any missing background with a default drawable, then applies the initial
 * selection through setSelected, which also handles later changes.
 */
package com.melvalin.client.ui.components.checkout;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.core.content.ContextCompat;

import com.melvalin.client.R;

import app.util.AppUtils;

import app.splash.ResourceIds;

public class ComponentPaymentButton extends LinearLayoutCompat {

    public Drawable iconDrawable;
    public Drawable selectedBackground;
    public Drawable unselectedBackground;
    public String titleText;
    public String subtitleText;
    public boolean selected = false;
    public float titleTextSize;
    public float subtitleTextSize;
    public float iconWidth;
    public float iconHeight;
    public int textAppearance = -1;
    public int selectedTextColor;
    public int unselectedTextColor;

    public TextView titleView;
    public TextView subtitleView;

    public ComponentPaymentButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        if(attrs != null) {
            // Attributes are read by position in ResourceIds.styleAttrIds, so each index below
            // must match that array's order. Without attrs every field keeps its Java default: no
            // text and no icon, so no children are added, and the colours stay 0.
            TypedArray a = getContext().obtainStyledAttributes(attrs, ResourceIds.styleAttrIds);
            iconDrawable = a.getDrawable(1);
            selectedBackground = a.getDrawable(5);
            unselectedBackground = a.getDrawable(12);
            titleText = a.getString(10);
            subtitleText = a.getString(7);
            selected = a.getBoolean(4, false);
            // The default sizes of 12sp and 32dp are converted to pixels; the sp value uses the
            // system display metrics rather than this view's resources.
            titleTextSize = a.getDimension(11, TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12, Resources.getSystem().getDisplayMetrics()));
            subtitleTextSize = a.getDimension(8, TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12, Resources.getSystem().getDisplayMetrics()));
            iconWidth = a.getDimension(3, AppUtils.dpToPx(32));
            iconHeight = a.getDimension(2, AppUtils.dpToPx(32));
            textAppearance = a.getResourceId(9, -1);
            selectedTextColor = a.getColor(6, ContextCompat.getColor(context, R.color.white));
            unselectedTextColor = a.getColor(13, ContextCompat.getColor(context, R.color.disabledColor));
        }


        if(iconDrawable != null) {
            ImageView iconView = new ImageView(context);
            // The size is applied in pixels; width and height come from separate attributes.
            iconView.setLayoutParams(new LinearLayoutCompat.LayoutParams((int)iconWidth, (int)iconHeight));
            iconView.setImageDrawable(iconDrawable);
            addView(iconView);
        }
        if(titleText != null) {
            titleView = new TextView(context);
            // -2 is LayoutParams.WRAP_CONTENT, used for both dimensions.
            LinearLayoutCompat.LayoutParams params = new LinearLayoutCompat.LayoutParams(-2, -2);
            titleView.setLayoutParams(params);
            titleView.setText(titleText);

            if(textAppearance != -1) {
                // setTextAppearance(int) exists only from API 23; older devices use the deprecated
                // Context overload.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    titleView.setTextAppearance(textAppearance);
                } else {
                    titleView.setTextAppearance(context, textAppearance);
                }
            }

            // Applied after the text appearance, so the attribute size in pixels wins over any
            // size the appearance sets.
            titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, titleTextSize);
            addView(titleView);
        }
        if(subtitleText != null) {
            subtitleView = new TextView(context);
            LinearLayoutCompat.LayoutParams params = new LinearLayoutCompat.LayoutParams(-2, -2);
            subtitleView.setLayoutParams(params);
            subtitleView.setText(subtitleText);

            if(textAppearance != -1) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    subtitleView.setTextAppearance(textAppearance);
                } else {
                    subtitleView.setTextAppearance(context, textAppearance);
                }
            }

            subtitleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, subtitleTextSize);
            addView(subtitleView);
        }

        // The defaults must be in place before setSelected picks a background, or an unset
        // drawable would be applied as a null background.
        setDefaults(context);
        setSelected(selected);
    }

    private void setDefaults(Context context) {
        if(selectedBackground == null) {
            selectedBackground = ContextCompat.getDrawable(context, R.drawable.bg_primary_button_selected);
        }

        if(unselectedBackground == null) {
            unselectedBackground = ContextCompat.getDrawable(context, R.drawable.bg_primary_button_unselected);
        }
    }

    @Override
    public boolean isSelected() {
        return selected;
    }

    @Override
    public void setSelected(boolean selected) {
        this.selected = selected;
        setBackground(selected ? selectedBackground : unselectedBackground);

        if(titleView != null) {
            titleView.setTextColor(selected ? selectedTextColor : unselectedTextColor);
        }
        if(subtitleView != null) {
            subtitleView.setTextColor(selected ? selectedTextColor : unselectedTextColor);
        }
    }
}

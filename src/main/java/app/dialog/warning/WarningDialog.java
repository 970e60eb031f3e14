/*
 * Builds and shows a two-button warning dialog whose texts, icon, fonts and colours are set on a
 * WarningDialogBuilder and copied into a WarningDialog by build(). show() inflates the layout,
 * looks up four views, and applies each optional setting only when it is non-null, so the layout's
 * defaults stay otherwise. It then attaches a NegativeClickListener and a PositiveClickListener
 * that share the one dialog and the caller's callback. The dialog cannot be cancelled, so the
 * callback learns of it only through a button tap, which dismisses the dialog and passes NEGATIVE
 * or POSITIVE.
 */
package app.dialog.warning;

import android.app.Dialog;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.text.SpannableString;
import android.view.View;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.utils.widget.ImageFilterView;

import com.melvalin.client.R;

import androidx.fragment.app.FragmentActivity;

import app.ui.helpers.ViewHelper;
import app.util.AppUtils;
import app.util.ValueCallback;

public class WarningDialog {

    /**
     * Supplies both the layout inflater and the dialog's context in show().
     */
    public final FragmentActivity activity;

    public String negativeButtonTitle;

    public String positiveButtonTitle;

    /**
     * Plain message text; it is replaced on screen when spannableMessage is non-null, because that
     * one is set afterwards.
     */
    public String message;

    public SpannableString spannableMessage;

    /**
     * Drawable resource ID for the icon; null hides the icon view and sets resource 0 on it.
     */
    public Integer icon;

    /**
     * Passed unchanged to ImageFilterView.setRound, with no dp conversion, unlike
     * textHorizontalPadding.
     */
    public Integer iconCornerRadius;

    public Typeface messageFontFamily;

    public Typeface buttonFontFamily;

    /**
     * Passed to TextView.setTextAlignment, so it should be one of the View.TEXT_ALIGNMENT_*
     * constants.
     */
    public Integer textAlignment;

    /**
     * Colour int applied as a single-colour background tint on the positive button.
     */
    public Integer positiveButtonColor;

    /**
     * Horizontal message padding in dp; show() converts it to pixels.
     */
    public Integer textHorizontalPadding;

    /**
     * Colour int for the negative button's text.
     */
    public Integer negativeTextColor;

    /**
     * Stores the settings as given; null for any optional setting means the layout's own value is
     * kept.
     */
    public WarningDialog(
            FragmentActivity mActivity,
            String mNegativeStr,
            String mPositiveStr,
            String mMessageStr,
            SpannableString mSpannableMessage,
            Integer icon,
            Integer iconCornerRadius,
            Typeface messageFontFamily,
            Typeface buttonFontFamily,
            Integer textAlignment,
            Integer positiveButtonColor,
            Integer textHorizontalPadding,
            Integer nullableInt2,
            Integer negativeTextColor,
            Float messageTextSize
    ) {
        super();
        this.activity = mActivity;
        this.negativeButtonTitle = mNegativeStr;
        this.positiveButtonTitle = mPositiveStr;
        this.message = mMessageStr;
        this.spannableMessage = mSpannableMessage;
        this.icon = icon;
        this.iconCornerRadius = iconCornerRadius;
        this.messageFontFamily = messageFontFamily;
        this.buttonFontFamily = buttonFontFamily;
        this.textAlignment = textAlignment;
        this.positiveButtonColor = positiveButtonColor;
        this.textHorizontalPadding = textHorizontalPadding;
        this.negativeTextColor = negativeTextColor;
    }

    /**
     * Starts a builder with only the activity set; the other builder fields are public and are
     * assigned directly before build().
     */
    public static WarningDialogBuilder builder(FragmentActivity activity) {
        WarningDialogBuilder builder = new WarningDialogBuilder();
        builder.activity = activity;
        return builder;
    }

    /**
     * Each button tap dismisses the dialog and hands the callback NEGATIVE or POSITIVE.
     */
    public void show(ValueCallback<DialogButton> callback) {
        Dialog dialog = new Dialog(activity, R.style.AppCompatAlertDialogStyleBig);
        View root = activity.getLayoutInflater().inflate(R.layout.dialog_warning_layout, null, false);
        // i holds the ID being looked up, so if a lookup returns null the exception below names
        // that view; lookups stop at the first missing one.
        int i = R.id.dialogIcon;
        ImageFilterView dialogIcon = root.findViewById(R.id.dialogIcon);
        if (dialogIcon != null) {
            i = R.id.dialogMessage;
            TextView dialogMessage = root.findViewById(R.id.dialogMessage);
            if (dialogMessage != null) {
                i = R.id.txtBtnNegative;
                TextView txtBtnNegative = root.findViewById(R.id.txtBtnNegative);
                if (txtBtnNegative != null) {
                    i = R.id.txtBtnPositive;
                    TextView txtBtnPositive = root.findViewById(R.id.txtBtnPositive);
                    if (txtBtnPositive != null) {
                        // The layout's root must be a FrameLayout, or this cast throws
                        // ClassCastException.
                        FrameLayout frameLayout = (FrameLayout) root;
                        // Window features have to be requested before setContentView, which is why
                        // this call comes first.
                        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                        if (dialog.getWindow() != null) {
                            dialog.getWindow().setBackgroundDrawable(
                                    new ColorDrawable(Color.TRANSPARENT)
                            );
                        }
                        dialog.setContentView(frameLayout);
                        // Back presses and outside touches do not close the dialog, so the two
                        // buttons are the only way out.
                        dialog.setCancelable(false);
                        txtBtnNegative.setText(negativeButtonTitle);
                        txtBtnPositive.setText(positiveButtonTitle);
                        // Setting the plain message first and the spannable one after lets a
                        // non-null spannable replace the plain text.
                        dialogMessage.setText(message);
                        if (spannableMessage != null) {
                            dialogMessage.setText(spannableMessage);
                        }
                        dialogIcon.setVisibility((this.icon != null) ? View.VISIBLE : View.GONE);

                        // With no icon, resource 0 clears any image the layout set, on top of
                        // hiding the view.
                        dialogIcon.setImageResource(this.icon != null ? this.icon : 0);
                        if (iconCornerRadius != null) {
                            dialogIcon.setRound(iconCornerRadius);
                        }
                        if (messageFontFamily != null) {
                            dialogMessage.setTypeface(messageFontFamily);
                        }
                        if (buttonFontFamily != null) {
                            txtBtnNegative.setTypeface(buttonFontFamily);
                            txtBtnPositive.setTypeface(buttonFontFamily);
                        }
                        if (textAlignment != null) {
                            dialogMessage.setTextAlignment(textAlignment);
                        }
                        if (positiveButtonColor != null) {
                            txtBtnPositive.setBackgroundTintList(
                                    ColorStateList.valueOf(positiveButtonColor)
                            );
                        }
                        if (textHorizontalPadding != null) {
                            // The dp value is converted through AppUtils.dpToPx and truncated to
                            // int; top and bottom padding become 0, replacing any padding from the
                            // layout.
                            int padding = (int) AppUtils.dpToPx(textHorizontalPadding);
                            dialogMessage.setPadding(padding, 0, padding, 0);
                        }
                        if (negativeTextColor != null) {
                            txtBtnNegative.setTextColor(negativeTextColor);
                        }
                        // Both listeners hold the same dialog and callback, so whichever button is
                        // tapped dismisses the dialog and reports that button.
                        txtBtnNegative.setOnClickListener(new NegativeClickListener(dialog, callback));
                        txtBtnPositive.setOnClickListener(new PositiveClickListener(dialog, callback));
                        dialog.show();
                        return;
                    }
                }
            }
        }
        // Reached only when a lookup above returned null; i still holds that lookup's ID, for
        // example R.id.dialogMessage if the icon was found but the message view was not.
        String resourceName = root.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * Collects settings in public fields with no setters; each call to build() makes a new
     * WarningDialog from the current field values.
     */
    public static class WarningDialogBuilder {

        public Integer negativeTextColor;

        public String positiveButtonTitle;

        public Integer positiveButtonColor;

        public FragmentActivity activity;

        public String negativeButtonTitle;

        public String message;

        public SpannableString spannableMessage;

        public Typeface buttonFontFamily;

        public Integer icon;

        public Integer iconCornerRadius;

        public Typeface messageFontFamily;

        public Integer textAlignment;

        public Integer textHorizontalPadding;

        public WarningDialog build() {
            // The two null arguments fill the constructor's nullableInt2 and messageTextSize
            // parameters, for which the builder has no fields.
            return new WarningDialog(
                    activity,
                    this.negativeButtonTitle,
                    this.positiveButtonTitle,
                    this.message,
                    this.spannableMessage,
                    this.icon,
                    this.iconCornerRadius,
                    this.messageFontFamily,
                    this.buttonFontFamily,
                    this.textAlignment,
                    this.positiveButtonColor,
                    this.textHorizontalPadding,
                    null,
                    this.negativeTextColor,
                    null
            );
        }

        @Override
        @NonNull
        public String toString() {
            // Lists every builder field, and also prints positiveTextColor and messageTextSize as
            // null because the builder has no fields for them.
            return ViewHelper.newBuilderWithString("DialogWarning.DialogWarningBuilder(activity=").append(this.activity).append(", negativeButtonTitle=").append(this.negativeButtonTitle).append(", positiveButtonTitle=").append(this.positiveButtonTitle).append(", message=").append(this.message).append(", spannableMessage=").append((Object) this.spannableMessage).append(", icon=").append(this.icon).append(", iconCornerRadius=").append(this.iconCornerRadius).append(", messageFontFamily=").append(this.messageFontFamily).append(", buttonFontFamily=").append(this.buttonFontFamily).append(", textAlignment=").append(this.textAlignment).append(", positiveButtonColor=").append(this.positiveButtonColor).append(", textHorizontalPadding=").append(this.textHorizontalPadding).append(", positiveTextColor=").append((Object) null).append(", negativeTextColor=").append(this.negativeTextColor).append(", messageTextSize=").append((Object) null).append(")").toString();
        }
    }
}

/*
 * Handles a tap on a meal row's add-to-cart control. Meals flagged to open the addon dialog go to
 * the adapter's showAddToCartDialog, and unavailable meals only produce a message. For any other
 * meal it builds a fresh add-to-cart dialog, resets every addon to its default selection, binds
 * the first addon group and hands the next, back, cancel, add and plus/minus controls to separate
 * listeners. Those listeners share the adapter's currentIndex and lastIndex and a one-element
 * count array created here.
 */
package app.ui;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.melvalin.client.R;

import java.util.ArrayList;

import app.db.CartDatabase;
import app.model.FoodGroup;
import app.model.MealItem;
import app.model.ScreenState;
import app.ui.helpers.ViewHelper;
import app.util.AppUtils;

/**
 * Captures the adapter, the row's view holder and the adapter position at construction. onClick
 * reads the meal from adapter.meals at that position on every tap, so the list must still have an
 * entry at that index when the tap arrives.
 */
public final class MealAddToCartClickListener implements View.OnClickListener {
    public final CartManager.SubFoodAdapter adapter;
    public final CartManager.SubFoodAdapter.AddonDialogButtonHolder holder;
    public final int position;

    @Override
    public final void onClick(View view) {
        final CartManager.SubFoodAdapter cartHolder = this.adapter;
        int i = this.position;
        CartManager.SubFoodAdapter.AddonDialogButtonHolder addonDialogButtonHolder = this.holder;
        // In this branch the whole job goes to showAddToCartDialog, and the row is neither
        // disabled nor given the delayed runnable at the end.
        if (cartHolder.meals.get(i).opensAddonDialog) {
            cartHolder.showAddToCartDialog(addonDialogButtonHolder, i);
        } else {
            // Disabling the row first keeps repeated taps from opening several dialogs while this
            // one is built. The runnable posted at the end of the branch is queued both for
            // unavailable meals and for meals that get the dialog.
            addonDialogButtonHolder.rowLayout.setEnabled(false);
            if (cartHolder.meals.get(i).unavailable) {
                // The generic "not available" text is used unless the meal carries a non-null,
                // non-empty unavailableMessage. For example, an empty message gives the meal name,
                // a space and the generic text.
                String string = cartHolder.cartManager.context.getString(R.string.selected_meal_not);
                if (cartHolder.meals.get(i).unavailableMessage != null && !cartHolder.meals.get(i).unavailableMessage.isEmpty()) {
                    string = cartHolder.meals.get(i).unavailableMessage;
                }
                ViewHelper.appendAndShow(new StringBuilder(), cartHolder.meals.get(i).name, " ", string, cartHolder.activity);
            } else {
                final MealItem mealItem = cartHolder.meals.get(i);
                // This is the row's image, not the dialog's, and it is passed on to
                // AddonsClickHandler.
                ImageView imageView = addonDialogButtonHolder.foodImage1;
                // Any exception while building the dialog is printed and swallowed, so the dialog
                // may simply not appear. The delayed runnable after this block is still posted in
                // that case.
                try {
                    // A one-element array lets the plus and minus listeners, which both receive
                    // this same array, change one shared quantity from inside their own instances.
                    // It starts at 1.
                    final int[] count = {1};
                    Dialog addToCartDialog = cartHolder.addToCartDialog;
                    // Dismissing any add-to-cart or detail dialog that is still open, before the
                    // field is replaced, keeps at most one of these adapter-owned dialogs on
                    // screen.
                    if (addToCartDialog != null && addToCartDialog.isShowing()) {
                        cartHolder.addToCartDialog.dismiss();
                    }
                    Dialog detailDialog = cartHolder.detailDialog;
                    if (detailDialog != null && detailDialog.isShowing()) {
                        cartHolder.detailDialog.dismiss();
                    }
                    // Feature 1 is Window.FEATURE_NO_TITLE, and ColorDrawable(0) is fully
                    // transparent, so only the inflated layout's own background is visible.
                    cartHolder.addToCartDialog = new Dialog(cartHolder.activity, R.style.AppCompatAlertDialogStyleBig);
                    cartHolder.addToCartDialog.requestWindowFeature(1);
                    cartHolder.addToCartDialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
                    cartHolder.addToCartDialog.setCancelable(true);
                    View dialogView = LayoutInflater.from(cartHolder.activity).inflate(R.layout.dlg_item_add_cart, (ViewGroup) null);
                    // A new CartDatabase is created on each tap and used only by the add-to-cart
                    // handler.
                    final CartDatabase cartDatabase = new CartDatabase(cartHolder.activity);
                    ((TextView) dialogView.findViewById(R.id.txt_food_name)).setText(mealItem.name);
                    TextView descriptionView = (TextView) dialogView.findViewById(R.id.txt_food_desc);
                    String description = mealItem.description;
                    // The literal string "null", compared ignoring case, is treated the same as a
                    // missing description and hides the view.
                    if (description == null || description.equalsIgnoreCase("null")) {
                        descriptionView.setText("");
                        descriptionView.setVisibility(View.GONE);
                    } else {
                        descriptionView.setText(mealItem.description);
                        descriptionView.setVisibility(View.VISIBLE);
                        // Only descriptions longer than 20 characters get the two-line read
                        // more/read less toggle with white labels. A 15-character description is
                        // shown in full with no toggle.
                        if (mealItem.description.length() > 20) {
                            app.ui.text.ExpandableText readMore = new app.ui.text.ExpandableText();
                            readMore.textView = descriptionView;
                            readMore.maxLines = 2;
                            readMore.trimType = 2;
                            readMore.lessLabel = cartHolder.activity.getString(R.string.read_less);
                            readMore.moreLabel = cartHolder.activity.getString(R.string.read_more);
                            readMore.labelColor = "#FFFFFF";
                            readMore.apply();
                        }
                    }
                    // The badge layout is hidden first and shown only when fifaBadge is set, so no
                    // state from the layout leaks through.
                    RelativeLayout fifaLayout = (RelativeLayout) dialogView.findViewById(R.id.rlViewResFifa);
                    fifaLayout.setVisibility(View.GONE);
                    if (mealItem.fifaBadge) {
                        fifaLayout.setVisibility(View.VISIBLE);
                    }
                    ImageView foodImageView = (ImageView) dialogView.findViewById(R.id.img_food);
                    RelativeLayout mealDiscountLayout = (RelativeLayout) dialogView.findViewById(R.id.rlViewMealDiscount);
                    TextView saleView = (TextView) dialogView.findViewById(R.id.txtViewSale);
                    LinearLayout discountLayout = (LinearLayout) dialogView.findViewById(R.id.llViewDiscount);
                    TextView saleValueView = (TextView) dialogView.findViewById(R.id.txtSaleValue);
                    TextView upToView = (TextView) dialogView.findViewById(R.id.txtUpTo);
                    String discountLabel;
                    // The discount block is shown only when discount is above 0 and discountLabel
                    // is non-null and non-empty. The label only decides visibility; bindDiscount
                    // receives the numeric discount.
                    if (mealItem.discount <= 0 || (discountLabel = mealItem.discountLabel) == null || discountLabel.isEmpty()) {
                        mealDiscountLayout.setVisibility(View.GONE);
                    } else {
                        AppUtils.bindDiscount(cartHolder.activity, 0, mealItem.discount, saleView, discountLayout, saleValueView, upToView, false, false);
                        mealDiscountLayout.setVisibility(View.VISIBLE);
                    }
                    String imageUrl = AppUtils.getImageUrl(mealItem.imagePath);
                    Activity activity = cartHolder.activity;
                    AppUtils.loadImage(activity, imageUrl, null, foodImageView, activity.getResources().getDrawable(R.drawable.place_holder_square), false, false, mealItem.imageKey);
                    final ImageView minusButton = (ImageView) dialogView.findViewById(R.id.img_btn_min);
                    final TextView countView = (TextView) dialogView.findViewById(R.id.txt_count);
                    final ImageView plusButton = (ImageView) dialogView.findViewById(R.id.img_btn_add);
                    final TextView groupNumberView = (TextView) dialogView.findViewById(R.id.txtGroupNo);
                    final TextView groupTitleView = (TextView) dialogView.findViewById(R.id.txtGroupTitle);
                    TextView addCartTextView = (TextView) dialogView.findViewById(R.id.txt_btn_add_cart);
                    ImageView addCartIcon = (ImageView) dialogView.findViewById(R.id.imgAddCart);
                    LinearLayout addToCartButton1 = (LinearLayout) dialogView.findViewById(R.id.llBtnAddToCart1);
                    LinearLayout nextButton1 = (LinearLayout) dialogView.findViewById(R.id.llBtnNext1);
                    LinearLayout backButton1 = (LinearLayout) dialogView.findViewById(R.id.llBtnBack1);
                    final LinearLayout addToCartButton = (LinearLayout) dialogView.findViewById(R.id.llBtnAddToCart);
                    final LinearLayout nextButton = (LinearLayout) dialogView.findViewById(R.id.llBtnNext);
                    final LinearLayout backButton = (LinearLayout) dialogView.findViewById(R.id.llBtnBack);
                    // All three inner step buttons start hidden, and the lastIndex check below
                    // decides which one becomes visible.
                    nextButton.setVisibility(View.GONE);
                    backButton.setVisibility(View.GONE);
                    addToCartButton.setVisibility(View.GONE);
                    ImageView cancelButton = (ImageView) dialogView.findViewById(R.id.img_btn_cancel);
                    LinearLayout addonsLayout = (LinearLayout) dialogView.findViewById(R.id.llViewAddons);
                    LinearLayout addonsExtraLayout = (LinearLayout) dialogView.findViewById(R.id.llViewAddonsExtraView);
                    final RecyclerView recyclerView = (RecyclerView) dialogView.findViewById(R.id.recycle_view_addons);
                    recyclerView.setLayoutManager(new GridLayoutManager(cartHolder.activity, 1));
                    // With addon groups, the addon list is shown and the add button is white on
                    // the primary colour. Without groups, the extra layout is shown and the button
                    // is primary on white.
                    if (mealItem.addonGroups.size() != 0) {
                        addonsLayout.setVisibility(View.VISIBLE);
                        addonsExtraLayout.setVisibility(View.GONE);
                        addCartTextView.setTextColor(cartHolder.activity.getResources().getColor(R.color.white));
                        addCartIcon.setImageResource(R.drawable.icon_cart_white);
                        addToCartButton1.setBackground(cartHolder.activity.getResources().getDrawable(R.drawable.bg_radius_color_primary_40));
                        // The group number and title appear when there are several groups, or when
                        // there is one group with a real title: non-null, non-empty and not
                        // "null". Otherwise they keep the layout's visibility.
                        if (mealItem.addonGroups.size() > 1) {
                            groupNumberView.setVisibility(View.VISIBLE);
                            groupTitleView.setVisibility(View.VISIBLE);
                        } else if (mealItem.addonGroups.get(0).title != null && !mealItem.addonGroups.get(0).title.isEmpty() && !mealItem.addonGroups.get(0).title.equalsIgnoreCase("null")) {
                            groupNumberView.setVisibility(View.VISIBLE);
                            groupTitleView.setVisibility(View.VISIBLE);
                        }
                    } else {
                        addonsLayout.setVisibility(View.GONE);
                        addonsExtraLayout.setVisibility(View.VISIBLE);
                        addCartTextView.setTextColor(cartHolder.activity.getResources().getColor(R.color.colorPrimary));
                        addCartIcon.setImageResource(R.drawable.icon_cart_red);
                        addToCartButton1.setBackground(cartHolder.activity.getResources().getDrawable(R.drawable.bg_radius_white_40));
                    }
                    // These indexes live on the adapter and are read by the step listeners. For
                    // example, 3 groups give lastIndex 2, so Next is shown and Add is hidden. One
                    // group or none gives lastIndex 0, so Add is shown at once.
                    cartHolder.currentIndex = 0;
                    cartHolder.lastIndex = 0;
                    if (mealItem.addonGroups.size() > 1) {
                        cartHolder.lastIndex = mealItem.addonGroups.size() - 1;
                    }
                    if (cartHolder.lastIndex > 0) {
                        nextButton.setVisibility(View.VISIBLE);
                        backButton.setVisibility(View.GONE);
                        addToCartButton.setVisibility(View.GONE);
                    } else {
                        nextButton.setVisibility(View.GONE);
                        backButton.setVisibility(View.GONE);
                        addToCartButton.setVisibility(View.VISIBLE);
                    }
                    // Reset every addon to its default selection and a quantity of one
                    ArrayList<FoodGroup> addonGroups = mealItem.addonGroups;
                    if (addonGroups != null && addonGroups.size() > 0) {
                        for (int groupIndex = 0; groupIndex < mealItem.addonGroups.size(); groupIndex++) {
                            FoodGroup foodGroup = mealItem.addonGroups.get(groupIndex);
                            for (int addonIndex = 0; addonIndex < foodGroup.addons.size(); addonIndex++) {
                                ScreenState screenState = foodGroup.addons.get(addonIndex);
                                screenState.selected = false;
                                screenState.quantity = 1;
                                // The addon objects belong to the shared MealItem and are changed
                                // in place. Reopening the dialog therefore discards earlier
                                // choices and restores only the selectedByDefault ones, each with
                                // quantity 1.
                                if (screenState.selectedByDefault) {
                                    screenState.selected = true;
                                }
                            }
                        }
                    }
                    // This must run after the reset and after currentIndex is set to 0, so the
                    // first group is drawn with the default selections.
                    cartHolder.bindSingleGroup(mealItem, recyclerView, groupNumberView, groupTitleView, nextButton, backButton, addToCartButton);
                    // Listeners go on the outer wrapper layouts, while the inner Next, Back and
                    // Add layouts are passed along so the listeners can switch their visibility as
                    // the group index changes.
                    nextButton1.setOnClickListener(new MealGroupClickListener(cartHolder, mealItem, recyclerView, groupNumberView, groupTitleView, nextButton, backButton, addToCartButton));
                    backButton1.setOnClickListener(new QuantityStepperListener(cartHolder, mealItem, recyclerView, groupNumberView, groupTitleView, nextButton, backButton, addToCartButton));
                    cancelButton.setOnClickListener(new DismissDialogClickListener2(cartHolder));
                    addToCartButton1.setOnClickListener(new AddonsClickHandler(cartHolder, mealItem, cartDatabase, countView, imageView));
                    // The plus and minus listeners share both the count array and countView, so
                    // they stay in step.
                    plusButton.setOnClickListener(new CountIncrementClickListener(count, countView));
                    minusButton.setOnClickListener(new CounterMinusClickListener(count, countView));
                    // Content is set before show. Showing is skipped while the activity is
                    // finishing, because a dialog cannot attach to a window that is being torn
                    // down.
                    cartHolder.addToCartDialog.setContentView(dialogView);
                    if (!cartHolder.activity.isFinishing()) {
                        cartHolder.addToCartDialog.show();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            // new Handler() binds to the current thread's looper, which is the UI thread inside
            // onClick. The runnable receives the row's holder and runs 500 ms later.
            new Handler().postDelayed(new EnableButtonRunnable4(addonDialogButtonHolder), 500L);
        }
    }

    public MealAddToCartClickListener(CartManager.SubFoodAdapter cartHolder, int i, CartManager.SubFoodAdapter.AddonDialogButtonHolder addonDialogButtonHolder) {
        this.adapter = cartHolder;
        this.position = i;
        this.holder = addonDialogButtonHolder;
    }
}

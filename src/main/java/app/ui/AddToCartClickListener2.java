/*
 * Handles a tap on one row of the restaurant search list. A row flagged to use the adapter's own
 * dialog is passed to it. An unavailable row shows a message. Any other row opens an add-to-cart
 * dialog with the meal's name, description, discount badge, image, quantity stepper and add-on
 * groups shown one page at a time. The dialog, the open secondary dialog and the paging indexes
 * groupPage and lastGroupPage live on the adapter, so the Next, Back, Cancel, Plus, Minus and Add
 * listeners built here all read and change that shared state.
 */
package app.ui;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.melvalin.client.R;

import app.model.FoodGroup;
import app.model.RestaurantInfo;
import app.model.ScreenState;
import app.ui.helpers.ViewHelper;
import app.util.AppUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import app.ui.text.ExpandableText;

/**
 * Captures the adapter, the row position and the row's view holder when it is attached to a row;
 * the position is checked against the adapter's item list only at click time.
 */
public final class AddToCartClickListener2 implements View.OnClickListener {
    public final RestaurantSearchAdapter adapter;
    public final int position;
    public final RestaurantSearchAdapter.RowHolder holder;

    @Override
    public final void onClick(View view) {
RestaurantSearchAdapter adapter = this.adapter;
int position = this.position;
RestaurantSearchAdapter.RowHolder holder = this.holder;
// If the list has shrunk below this position since binding, the tap does nothing at all: the row
// is not disabled and no re-enable is posted.
if (adapter.items.size() > position) {
    // Items flagged for the adapter's dialog return here, before the row is disabled, so no
    // delayed re-enable is needed on this path.
    if (adapter.items.get(position).showsAdapterDialog) {
        adapter.showAddCartDialog(holder, position);
        return;
    } else {
        if ( adapter.items.size() > position) {
            // Disabling the row blocks repeated taps while the dialog is built; the runnable
            // posted at the end re-enables it on both the unavailable path and the dialog path.
            holder.rowLayout.setEnabled(false);
            if (adapter.items.get(position).unavailable) {
                // The generic "not available" text is the fallback; a non-empty unavailableText on
                // the item replaces it.
                String string = adapter
                        .activity
                        .getString(R.string.selected_meal_not);
                if (adapter.items.get(position).unavailableText != null && !adapter.items.get(position).unavailableText.isEmpty()) {
                    string = adapter.items.get(position).unavailableText;
                }

                Activity context = adapter.activity;
                // The meal name, a single space and the chosen message are handed in that order,
                // with a fresh builder, to the helper that shows them.
                ViewHelper.appendAndShow(new StringBuilder(), adapter.items.get(position).name, " ", string, context);
            } else {
                RestaurantInfo mealClickModel = adapter.items.get(position);
                // The row's own image view is kept so the add-to-cart listener can use it together
                // with the dialog's views.
                ImageView rowFoodImage = holder.foodImage1;
                try {
                    // A one-element array lets the Plus and Minus listeners share and change the
                    // same quantity; every new dialog starts it at 1.
                    final int[] count = {1};
                    // Any add-to-cart or other dialog still showing is dismissed first, so
                    // replacing the adapter's field does not leave an earlier window on screen.
                    if (adapter.addCartDialog != null && adapter.addCartDialog.isShowing()) {
                        adapter.addCartDialog.dismiss();
                    }
                    if (adapter.otherDialog != null && adapter.otherDialog.isShowing()) {
                        adapter.otherDialog.dismiss();
                    }
                    // The new dialog is stored on the adapter so the cancel and add listeners can
                    // reach it through the adapter alone.
                    adapter.addCartDialog = new Dialog(adapter.activity, R.style.AppCompatAlertDialogStyleBig);
                    adapter.addCartDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                    // A transparent window background lets the inflated layout's own rounded shape
                    // show instead of the default dialog frame.
                    adapter.addCartDialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
                    adapter.addCartDialog.setCancelable(true);
                    View v = LayoutInflater.from(adapter.activity).inflate(R.layout.dlg_item_add_cart, null);
                    RelativeLayout rlViewResFifa = (RelativeLayout) v.findViewById(R.id.rlViewResFifa);
                    // The banner is hidden by default and shown only for items with isFifa set.
                    rlViewResFifa.setVisibility(View.GONE);
                    if (mealClickModel.isFifa) {
                        rlViewResFifa.setVisibility(View.VISIBLE);
                    }
                    TextView txt_food_name = (TextView) v.findViewById(R.id.txt_food_name);
                    txt_food_name.setText(mealClickModel.name);

                    final TextView tv = (TextView) v.findViewById(R.id.txt_food_desc);
                    // A literal "null" string, in any letter case, counts as no description and
                    // hides the text view.
                    if (mealClickModel.description != null && !mealClickModel.description.equalsIgnoreCase("null")) {
                        tv.setText(mealClickModel.description);
                        tv.setVisibility(View.VISIBLE);

                        // long descriptions get a read more / read less toggle
                        if (mealClickModel.description.length() > 20) {
                            // Only descriptions longer than 20 characters get the toggle, so a
                            // 25-character text is collapsed to two lines while a 20-character one
                            // is shown in full; all fields are set before apply().
                            ExpandableText tViewExpandableText = new ExpandableText();
                            tViewExpandableText.textView = tv;
                            tViewExpandableText.maxLines = 2;
                            tViewExpandableText.trimType = 2;
                            tViewExpandableText.lessLabel = adapter.activity.getString(R.string.read_less);
                            tViewExpandableText.moreLabel = adapter.activity.getString(R.string.read_more);
                            tViewExpandableText.labelColor = "#FFFFFF";
                            tViewExpandableText.apply();
                        }
                    } else {
                        tv.setText("");
                        tv.setVisibility(View.GONE);
                    }
                    ImageView img_food = v.findViewById(R.id.img_food);

                    RelativeLayout rlViewMealDiscount = v.findViewById(R.id.rlViewMealDiscount);
                    TextView txtViewSale = v.findViewById(R.id.txtViewSale);
                    LinearLayout llViewDiscount = v.findViewById(R.id.llViewDiscount);
                    TextView txtSaleValue = v.findViewById(R.id.txtSaleValue);
                    TextView txtUpTo = v.findViewById(R.id.txtUpTo);
                    // The badge needs both a positive discount and non-empty discountText; for
                    // example, a discount of 10 with empty text keeps the badge hidden.
                    if (mealClickModel.discount > 0 && mealClickModel.discountText != null && !mealClickModel.discountText.isEmpty()) {
                        AppUtils.bindDiscount(adapter.activity, 0, mealClickModel.discount, txtViewSale, llViewDiscount, txtSaleValue, txtUpTo, false, false);
                        rlViewMealDiscount.setVisibility(View.VISIBLE);
                    } else {
                        rlViewMealDiscount.setVisibility(View.GONE);
                    }

                    if (mealClickModel.images != null) {
                        // "thumbnail>image"
                        String[] imgs = mealClickModel.images.split(">");
                        // Both parts must be present and not "null". For example, "a.jpg>" splits
                        // into one element because split drops trailing empty strings, so the
                        // placeholder is loaded instead.
                        if (imgs.length > 1 && imgs[0] != null && !imgs[0].isEmpty() && !imgs[0].equalsIgnoreCase("null")
                                && imgs[1] != null && !imgs[1].isEmpty() && !imgs[1].equalsIgnoreCase("null")) {
                            // Both stored paths are relative and are joined directly onto
                            // AppUtils.baseUrl.
                            String thumbnail = AppUtils.baseUrl + (imgs[0]);
                            String img = AppUtils.baseUrl + (imgs[1]);
                            // The full image loads with the thumbnail as a quick preview and the
                            // square placeholder until either arrives. An IllegalArgumentException
                            // is caught here so the rest of the dialog is still built.
                            try {
                                ((RequestBuilder) ((RequestBuilder) ((RequestBuilder) Glide.with(adapter.activity).load(img).centerCrop())
                                        .thumbnail((RequestBuilder) Glide.with(adapter.activity).load(thumbnail).centerCrop())
                                        .placeholder(R.drawable.place_holder_square))
                                        .centerCrop())
                                        .into(img_food);
                            } catch (IllegalArgumentException e) {
                                e.printStackTrace();
                            }

                        } else {
                            ((RequestBuilder) ((RequestBuilder) ((RequestBuilder) Glide.with(adapter.activity)
                                    .load(R.drawable.place_holder_square)
                                    .centerCrop())
                                    .placeholder(R.drawable.place_holder_square))
                                    .centerCrop())
                                    .into(img_food);
                        }
                    } else {
                        ((RequestBuilder) ((RequestBuilder) ((RequestBuilder) Glide.with(adapter.activity)
                                .load(R.drawable.place_holder_square)
                                .centerCrop())
                                .placeholder(R.drawable.place_holder_square))
                                .centerCrop())
                                .into(img_food);
                    }

                    final ImageView img_btn_min = (ImageView) v.findViewById(R.id.img_btn_min);
                    final TextView txt_count = (TextView) v.findViewById(R.id.txt_count);
                    final ImageView img_btn_add = (ImageView) v.findViewById(R.id.img_btn_add);
                    final TextView txtGroupNo = (TextView) v.findViewById(R.id.txtGroupNo);
                    final TextView txtGroupTitle = (TextView) v.findViewById(R.id.txtGroupTitle);
                    final TextView txt_btn_add_cart = (TextView) v.findViewById(R.id.txt_btn_add_cart);
                    final ImageView imgAddCart = (ImageView) v.findViewById(R.id.imgAddCart);
                    LinearLayout llBtnAddToCart1 = (LinearLayout) v.findViewById(R.id.llBtnAddToCart1);
                    LinearLayout llBtnNext1 = (LinearLayout) v.findViewById(R.id.llBtnNext1);
                    LinearLayout llBtnBack1 = (LinearLayout) v.findViewById(R.id.llBtnBack1);
                    LinearLayout llBtnAddToCart = (LinearLayout) v.findViewById(R.id.llBtnAddToCart);
                    final LinearLayout llBtnNext = (LinearLayout) v.findViewById(R.id.llBtnNext);
                    final LinearLayout llBtnBack = (LinearLayout) v.findViewById(R.id.llBtnBack);

                    // All three page buttons start hidden; the paging check below turns on exactly
                    // one of them.
                    llBtnNext.setVisibility(View.GONE);
                    llBtnBack.setVisibility(View.GONE);
                    llBtnAddToCart.setVisibility(View.GONE);

                    ImageView img_btn_cancel = (ImageView) v.findViewById(R.id.img_btn_cancel);
                    final LinearLayout llViewAddons = (LinearLayout) v.findViewById(R.id.llViewAddons);
                    final LinearLayout llViewAddonsExtraView = (LinearLayout) v.findViewById(R.id.llViewAddonsExtraView);

                    final RecyclerView recView = (RecyclerView) v.findViewById(R.id.recycle_view_addons);
                    // A one-column grid lays the add-on items out as a vertical list.
                    GridLayoutManager gridlayoutManager = new GridLayoutManager(adapter.activity, 1);
                    recView.setLayoutManager(gridlayoutManager);
                    // With add-ons, the add button gets a primary-coloured background with white
                    // text and icon. Without them, the extra view replaces the add-on list and the
                    // button is white with primary-coloured text and a red icon.
                    if (mealClickModel.groups.size() != 0) {
                        llViewAddons.setVisibility(View.VISIBLE);
                        llViewAddonsExtraView.setVisibility(View.GONE);

                        txt_btn_add_cart.setTextColor(adapter.activity.getResources().getColor(R.color.white));
                        imgAddCart.setImageResource(R.drawable.icon_cart_white);
                        llBtnAddToCart1.setBackground(adapter.activity.getResources().getDrawable(R.drawable.bg_radius_color_primary_40));

                        // The group number and title are shown when there are several groups, or
                        // when a single group has a real title; otherwise they keep their layout
                        // visibility.
                        if (mealClickModel.groups.size() > 1) {
                            txtGroupNo.setVisibility(View.VISIBLE);
                            txtGroupTitle.setVisibility(View.VISIBLE);
                        } else {
                            if (mealClickModel.groups.get(0).title != null && !mealClickModel.groups.get(0).title.isEmpty() && !mealClickModel.groups.get(0).title.equalsIgnoreCase("null")) {
                                txtGroupNo.setVisibility(View.VISIBLE);
                                txtGroupTitle.setVisibility(View.VISIBLE);
                            }
                        }
                    } else {
                        llViewAddons.setVisibility(View.GONE);
                        llViewAddonsExtraView.setVisibility(View.VISIBLE);

                        txt_btn_add_cart.setTextColor(adapter.activity.getResources().getColor(R.color.colorPrimary));
                        imgAddCart.setImageResource(R.drawable.icon_cart_red);
                        llBtnAddToCart1.setBackground(adapter.activity.getResources().getDrawable(R.drawable.bg_radius_white_40));
                    }

                    // Paging restarts at the first group each time. lastGroupPage is the index of
                    // the last group: 3 groups give 2, while 0 or 1 group gives 0.
                    adapter.groupPage = 0;
                    adapter.lastGroupPage = 0;
                    if (mealClickModel.groups.size() > 1) {
                        adapter.lastGroupPage = mealClickModel.groups.size() - 1;
                    }

                    // With more than one page, only Next is shown at first. With a single page,
                    // Add to Cart is shown at once.
                    if (adapter.lastGroupPage > 0) {
                        llBtnNext.setVisibility(View.VISIBLE);
                        llBtnBack.setVisibility(View.GONE);
                        llBtnAddToCart.setVisibility(View.GONE);
                    } else {
                        llBtnNext.setVisibility(View.GONE);
                        llBtnBack.setVisibility(View.GONE);
                        llBtnAddToCart.setVisibility(View.VISIBLE);
                    }

                    // reset every addon to count 1, selected only if it is a default
                    if (mealClickModel.groups != null && mealClickModel.groups.size() > 0) {
                        // The ScreenState objects belong to the meal model and are changed in
                        // place, so choices from an earlier opening would persist without this
                        // reset.
                        for (int i = 0; i < mealClickModel.groups.size(); i++) {
                            FoodGroup foodGroup = mealClickModel.groups.get(i);
                            for (int j = 0; j < foodGroup.items.size(); j++) {
                                ScreenState panelItem = foodGroup.items.get(j);
                                panelItem.selected = false;
                                panelItem.count = 1;

                                if (panelItem.isDefault) {
                                    panelItem.selected = true;
                                }
                            }
                        }
                    }

                    // Binds page 0 into the list and header; it runs after the reset so that
                    // default add-ons appear selected.
                    adapter.bindMealGroup(mealClickModel, recView, txtGroupNo, txtGroupTitle, llBtnNext, llBtnBack, llBtnAddToCart);
                    // Next and Back receive the same views and the adapter whose groupPage and
                    // lastGroupPage were just set, so the three listeners and bindMealGroup act on
                    // one shared page index.
                    llBtnNext1.setOnClickListener(new NextClickListener(adapter, mealClickModel, recView, txtGroupNo, txtGroupTitle, llBtnNext, llBtnBack, llBtnAddToCart));
                    llBtnBack1.setOnClickListener(new BackClickListener2(adapter, mealClickModel, recView, txtGroupNo, txtGroupTitle, llBtnNext, llBtnBack, llBtnAddToCart));

                    img_btn_cancel.setOnClickListener(new CancelClickListener(adapter));

                    // The add listener receives the meal, the quantity text view and the row's
                    // image view.
                    llBtnAddToCart1.setOnClickListener(new AddToCartListener(adapter, mealClickModel, txt_count, rowFoodImage));

                    // Plus and Minus share the count array and the same text view, so each change
                    // is seen by both.
                    img_btn_add.setOnClickListener(new PlusClickListener(adapter, count, txt_count));

                    img_btn_min.setOnClickListener(new MinusClickListener(adapter, count, txt_count));

                    // The content is set before show. Showing is skipped when the activity is
                    // finishing, so no dialog is attached to a window that is going away.
                    adapter.addCartDialog.setContentView(v);
                    if (!adapter.activity.isFinishing()) {
                        adapter.addCartDialog.show();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            // The handler is created on the click's thread, and the row becomes tappable again 500
            // ms later.
            new Handler().postDelayed(new ReenableClickRunnable(adapter, holder), 500);
        }
    }
}

    }

    /**
     * Stores the adapter, position and holder unchanged; nothing is read from them until onClick.
     */
    public AddToCartClickListener2(RestaurantSearchAdapter adapter, int position, RestaurantSearchAdapter.RowHolder holder) {
        super();
        this.adapter = adapter;
        this.position = position;
        this.holder = holder;
    }
}

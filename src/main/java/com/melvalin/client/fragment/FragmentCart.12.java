package com.melvalin.client.fragment;
import android.app.Activity;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.Unbinder;
import com.melvalin.client.R;
import com.melvalin.client.ui.views.SwipeLayout;

import app.ui.MealAdapter;
import app.db.CartDatabase;
import app.model.CartFood;
import app.model.MenuCategory;
import app.model.MenuSection;
import app.client.core.model.response.cart.CartDetails;
import app.market.marker.CategoryMarker;
import app.util.LocationSettingsHelper;

import d.s.b.c0;
import java.util.ArrayList;

public class FragmentCart extends s.a.a.a.b_2 implements LocationSettingsHelper.SettingsCallback {

    @BindView(R.id.recycle_view_cart)
    public RecyclerView recycleViewCart;

    public FragmentCart cartFragment;

    public c0 activity;

    public LocationSettingsHelper cartPresenter2;


    public CartDetails cartDetails;
    /**
     * Kept as a double, so sums of prices can carry binary rounding error.
     */
    public double totalPrice;



    public CartDatabase cartPresenter;

    /**
     * Static, so this value is shared by every FragmentCart instance and outlives any single
     * fragment.
     */
    public static String cartTag;


    /**
     * Held so the same receiver instance can be passed when it is unregistered.
     */
    public BroadcastReceiver cartReceiver;

    /**
     * Static like cartTag, so it is shared across instances.
     */
    public static String areaId;


    public View rootView;
    /**
     * Holds the ButterKnife bindings made for rootView, such as recycleViewCart.
     */
    public Unbinder unbinder;




    public class CartAdapter extends RecyclerView.Adapter implements CategoryMarker {

        public c0 context;
        public ArrayList<MenuSection> items;
        public LinearLayout container;



        public class CartItemListViewHolder extends RecyclerView.ViewHolder {

            public RecyclerView recyclerView;

            public CartItemListViewHolder(View view) {
                super(view);
                recyclerView = view.findViewById(R.id.recycleViewCart);
                // A grid with a span count of 1 lays items out as a single vertical list. The
                // context field of the enclosing adapter must already be set when this holder is
                // built.
                recyclerView.setLayoutManager(new GridLayoutManager(context, 1, GridLayoutManager.VERTICAL, false));

            }

        }


        public class CartGroupAdapter extends RecyclerView.Adapter {

            public ArrayList<MenuCategory> deals;
            public LinearLayout footerLayout;


            public class CartItemAdapter extends RecyclerView.Adapter {
                public MealAdapter itemAdapter;
                public ArrayList<CartFood> items;
                /**
                 * Starts at 0 until it is assigned.
                 */
                public int groupPosition2 = 0;

                public Activity activity;
                public Dialog dialog;


                @NonNull
                @Override
                public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                    // Inflating with a null parent drops the layout_* attributes of the row's root
                    // element, so the row takes the RecyclerView's default layout params.
                    return new CartItemViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.row_cart_sub_item, null));
                }

                /**
                 * Positions at or past the end of the list are ignored without notifying, so a
                 * stale position after a removal changes nothing.
                 */
                public final void updateItem(int position, String addonsText, int qty, String addonsItemIds) {

                    // A negative position passes this check.
                    if (items.size() > position) {
                        items.get(position).addonsItems = addonsText;
                        // Quantity is kept as a string on the row, so a qty of 3 is stored as "3".
                        items.get(position).quantity = String.valueOf(qty);
                        items.get(position).addonsItemIds = addonsItemIds;
                        // Rebinds only this row instead of the whole list.
                        notifyItemChanged(position);

                    }
                }
                public class CartItemViewHolder extends RecyclerView.ViewHolder {

                    public TextView foodNameText;
                    public TextView foodPriceText;
                    public TextView viewSaleText;
                    public LinearLayout discountLayout;
                    public TextView saleValueText;
                    public TextView upToText;

                    public RelativeLayout resFifaLayout;

                    public RelativeLayout dealBgLayout;

                    public RelativeLayout dataTransLayout;

                    public RelativeLayout mealDiscountLayout;

                    public TextView foodPriceWithMrpText;
                    public TextView foodPriceAddonText;
                    public TextView foodQtyText;
                    public TextView foodDetailsText;
                    public ImageView foodImage;
                    public ImageView cancelFoodImage;
                    public LinearLayout rowLayout;

                    public ImageView minButton;
                    public ImageView addButton;

                    public CardView leftDeleteCard;
                    public CardView rightDeleteCard;
                    public SwipeLayout swipeLayout;


                    public CartItemViewHolder(View itemView) {
                        super(itemView);
                        resFifaLayout = itemView.findViewById(R.id.rlViewResFifa);

                        dealBgLayout = itemView.findViewById(R.id.rlViewDealBg);

                        dataTransLayout = itemView.findViewById(R.id.rlDataTrans);

                        TextView txtLabelNotAvailable = itemView.findViewById(R.id.txtLabelNotAvilable);

                        mealDiscountLayout = itemView.findViewById(R.id.rlViewMealDiscount);

                        viewSaleText = itemView.findViewById(R.id.txtViewSale);
                        discountLayout = itemView.findViewById(R.id.llViewDiscount);
                        saleValueText = itemView.findViewById(R.id.txtSaleValue);
                        upToText = itemView.findViewById(R.id.txtUpTo);
                        rowLayout = itemView.findViewById(R.id.llRow);
                        foodNameText = itemView.findViewById(R.id.txt_food_name);
                        foodPriceText = itemView.findViewById(R.id.txt_food_price);
                        foodDetailsText = itemView.findViewById(R.id.txt_food_details);
                        foodQtyText = itemView.findViewById(R.id.txt_food_qty);
                        foodPriceAddonText = itemView.findViewById(R.id.txt_food_price_addon);
                        foodPriceWithMrpText = itemView.findViewById(R.id.txt_food_price_with_mrp);
                        foodImage = itemView.findViewById(R.id.img_food);
                        cancelFoodImage = itemView.findViewById(R.id.img_cancel_food);
                        minButton = itemView.findViewById(R.id.imgBtnMin);
                        addButton = itemView.findViewById(R.id.imgBtnAdd);
                        leftDeleteCard = itemView.findViewById(R.id.cardBtnLeftDelete);
                        rightDeleteCard = itemView.findViewById(R.id.cardBtnRightDelete);
                        swipeLayout = itemView.findViewById(R.id.swipe_layout);

                    }
                }

                /**
                 * Writes the new quantity to the cart store first, then mirrors it into the shown
                 * row, then refreshes the cart and broadcasts. A refresh that read the store
                 * before the write would still see the old quantity. Deal meals and plain foods
                 * are stored through separate calls, chosen by dealMeal.
                 */
                public final void updateItemQuantity(int qty, CartFood item, int position) {
                    if (item.dealMeal)
                        cartPresenter.updateDealQtyAndAddons(item.foodId, String.valueOf(qty), item.addonsItems, item.addonsItemIds, item.addonsItemIds);
                    else
                        cartPresenter.updateFoodQtyAndAddons(item.foodId, String.valueOf(qty), item.addonsItems, item.addonsItemIds, item.addonsItemIds);

                    updateItem(position, item.addonsItems, qty, item.addonsItemIds);
                    // Runs only after both the stored row and the in-memory row hold the new
                    // quantity.
                    FragmentCart.this.refreshCart(false, true);
                    // A local broadcast reaches only receivers registered in this app's process.
                    // The isUpdateQty extra marks this refresh as coming from a quantity change.
                    Intent intent = new Intent("android.intent.action.RefreshCartCount");
                    intent.putExtra("isUpdateQty", true);
                    LocalBroadcastManager.getInstance(activity).sendBroadcast(intent);

                }

                @Override
                public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
                    // The cast holds because onCreateViewHolder only ever returns
                    // CartItemViewHolder.
                    onBindViewHolder((CartItemAdapter.CartItemViewHolder) holder, position);
                }
            }

            public class CartRestaurantViewHolder extends RecyclerView.ViewHolder {

                public TextView restaurantNameText;
                public TextView restaurantAddressText;
                public TextView restaurantItemsText;
                public RecyclerView itemsRecyclerView;
                public View spaceView;
                public ImageView restaurantImage;
                public RelativeLayout discountLayout;
                public ImageView deleteImage;


                public CartRestaurantViewHolder(View itemView) {
                    super(itemView);
                    spaceView = itemView.findViewById(R.id.viewSpace);
                    restaurantNameText = itemView.findViewById(R.id.txt_restaurant_name);
                    restaurantAddressText = itemView.findViewById(R.id.txt_restaurant_address);
                    itemsRecyclerView = itemView.findViewById(R.id.recycle_view_items);
                    restaurantItemsText = itemView.findViewById(R.id.txtRestaurantItems);
                    restaurantImage = itemView.findViewById(R.id.img_res);
                    discountLayout = itemView.findViewById(R.id.rlViewDiscount);
                    TextView viewSaleText = itemView.findViewById(R.id.txtViewSale);
                    LinearLayout discountLayout = itemView.findViewById(R.id.llViewDiscount);
                    TextView saleValueText = itemView.findViewById(R.id.txtSaleValue);
                    TextView upToText = itemView.findViewById(R.id.txtUpTo);
                    deleteImage = itemView.findViewById(R.id.img_delete);
                    LinearLayout rowLayout = itemView.findViewById(R.id.llRow);
                }

            }
        }



    }

}

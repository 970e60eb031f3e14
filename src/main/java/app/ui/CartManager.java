/*
 * Displays a restaurant menu as a vertical list of titled sections, each holding a horizontal list
 * of meal cards, and runs the dialog in which a deal meal is set up one group at a time.
 * CartManager binds each SortConfig section and gives that row's nested RecyclerView a new
 * SubFoodAdapter, and all nested lists share one view pool. Tapping an available card calls
 * showAddToCartDialog, which resets the deal's selection flags, sets the paging fields and calls
 * bindDealGroups for the first group. currentIndex, lastIndex and mealAdapter live on the
 * SubFoodAdapter and are shared by that dialog, the two page-binding methods, allGroupsDone and
 * the button listeners that are given a reference to the adapter.
 */
package app.ui;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.melvalin.client.R;

import java.util.ArrayList;
import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

import app.model.FoodGroup;
import app.model.MealItem;
import app.model.OrderSummary;
import app.model.ScreenState;
import app.model.SortConfig;
import app.util.AppUtils;
import app.db.CartDatabase;

public class CartManager extends RecyclerView.Adapter {

    /**
     * Shared by every nested horizontal list created in onCreateViewHolder, so meal-card views
     * scrolled out of one section can be reused by another section instead of each section keeping
     * its own cache.
     */
    public final RecyclerView.RecycledViewPool recycledViewPool;
    /**
     * Restaurant details copied from the constructor; within this class only name is read back,
     * through the static getName.
     */
    public String cuisine,name,address,phone,openTime,closeTime,deliveryTime,logoUrl;
    public double latitude,longitude;
    public Activity activity;
    /**
     * Menu sections in display order: each element's sortKey becomes a row title and its options
     * list feeds that row's SubFoodAdapter. The constructor replaces this empty initial list with
     * the caller's own list object.
     */
    public ArrayList<SortConfig> restaurants = new ArrayList<>();
    /**
     * Handed out by getListener; RestaurantCallback declares no methods, so this adapter never
     * calls into it.
     */
    public RestaurantCallback listener;
    public boolean expanded = false;
    // The restaurant these menu sections belong to (set by RestaurantDetailsActivity); the cart rows
    // the deal dialog writes are keyed by it.
    public String restaurantId;

    /**
     * Declares no methods, so an implementation adds no behaviour this adapter invokes; only the
     * reference is stored and returned.
     */
    public interface RestaurantCallback {
    }


    /**
     * Stores every argument as given, with no null checks, and creates the shared view pool. A
     * null section list is tolerated only in the sense that getItemCount then reports zero rows.
     */
    public CartManager(Activity activity, ArrayList<SortConfig> restaurant, String name, String cuisine, String address, String phone, double latitude, double longitude,
                       String openTime, String closeTime, String deliveryTime, boolean expanded,String logoUrl) {
        this.restaurants= restaurant;
        this.activity = activity;
        this.name = name;
        this.cuisine = cuisine;
        this.address = address;
        this.phone = phone;
        this.latitude = latitude;
        this.longitude = longitude;
        this.openTime = openTime;
        this.closeTime = closeTime;
        this.deliveryTime = deliveryTime;
        this.logoUrl = logoUrl;
        this.expanded = expanded;
        recycledViewPool = new RecyclerView.RecycledViewPool();
    }

    /**
     * Writes the Max, Min and title fields of nine addon groups, numbered 0 to 8, into object.
     * Each group gives six keys: Max, Min, the default title and its _AR, _EN and _HE variants, so
     * 54 keys in total. JSONObject.put replaces any key already present. The adapter argument is
     * only checked to be non-null, and requireNonNull throws NullPointerException when it is null.
     * Any JSONException is rethrown wrapped in an unchecked RuntimeException, so callers need no
     * try block.
     */
    public static void putAddonGroupInfo(CartManager adapter, JSONObject object, MealItem meal) {
        Objects.requireNonNull(adapter);
        try {
            object.put("addons_MaxGroup0", meal.addonsMaxGroup0);
            object.put("addons_MinGroup0", meal.addonsMinGroup0);
            object.put("addons_TitleGroup0", meal.addonsTitleGroup0);
            object.put("addons_TitleGroup0_AR", meal.addonsTitleGroup0Ar);
            object.put("addons_TitleGroup0_EN", meal.addonsTitleGroup0En);
            object.put("addons_TitleGroup0_HE", meal.addonsTitleGroup0He);
            object.put("addons_MaxGroup1", meal.addonsMaxGroup1);
            object.put("addons_MinGroup1", meal.addonsMinGroup1);
            object.put("addons_TitleGroup1", meal.addonsTitleGroup1);
            object.put("addons_TitleGroup1_AR", meal.addonsTitleGroup1Ar);
            object.put("addons_TitleGroup1_EN", meal.addonsTitleGroup1En);
            object.put("addons_TitleGroup1_HE", meal.addonsTitleGroup1He);
            object.put("addons_MaxGroup2", meal.addonsMaxGroup2);
            object.put("addons_MinGroup2", meal.addonsMinGroup2);
            object.put("addons_TitleGroup2", meal.addonsTitleGroup2);
            object.put("addons_TitleGroup2_AR", meal.addonsTitleGroup2Ar);
            object.put("addons_TitleGroup2_EN", meal.addonsTitleGroup2En);
            object.put("addons_TitleGroup2_HE", meal.addonsTitleGroup2He);
            object.put("addons_MaxGroup3", meal.addonsMaxGroup3);
            object.put("addons_MinGroup3", meal.addonsMinGroup3);
            object.put("addons_TitleGroup3", meal.addonsTitleGroup3);
            object.put("addons_TitleGroup3_AR", meal.addonsTitleGroup3Ar);
            object.put("addons_TitleGroup3_EN", meal.addonsTitleGroup3En);
            object.put("addons_TitleGroup3_HE", meal.addonsTitleGroup3He);
            object.put("addons_MaxGroup4", meal.addonsMaxGroup4);
            object.put("addons_MinGroup4", meal.addonsMinGroup4);
            object.put("addons_TitleGroup4", meal.addonsTitleGroup4);
            object.put("addons_TitleGroup4_AR", meal.addonsTitleGroup4Ar);
            object.put("addons_TitleGroup4_EN", meal.addonsTitleGroup4En);
            object.put("addons_TitleGroup4_HE", meal.addonsTitleGroup4He);
            object.put("addons_MaxGroup5", meal.addonsMaxGroup5);
            object.put("addons_MinGroup5", meal.addonsMinGroup5);
            object.put("addons_TitleGroup5", meal.addonsTitleGroup5);
            object.put("addons_TitleGroup5_AR", meal.addonsTitleGroup5Ar);
            object.put("addons_TitleGroup5_EN", meal.addonsTitleGroup5En);
            object.put("addons_TitleGroup5_HE", meal.addonsTitleGroup5He);
            object.put("addons_MaxGroup6", meal.addonsMaxGroup6);
            object.put("addons_MinGroup6", meal.addonsMinGroup6);
            object.put("addons_TitleGroup6", meal.addonsTitleGroup6);
            object.put("addons_TitleGroup6_AR", meal.addonsTitleGroup6Ar);
            object.put("addons_TitleGroup6_EN", meal.addonsTitleGroup6En);
            object.put("addons_TitleGroup6_HE", meal.addonsTitleGroup6He);
            object.put("addons_MaxGroup7", meal.addonsMaxGroup7);
            object.put("addons_MinGroup7", meal.addonsMinGroup7);
            object.put("addons_TitleGroup7", meal.addonsTitleGroup7);
            object.put("addons_TitleGroup7_AR", meal.addonsTitleGroup7Ar);
            object.put("addons_TitleGroup7_EN", meal.addonsTitleGroup7En);
            object.put("addons_TitleGroup7_HE", meal.addonsTitleGroup7He);
            object.put("addons_MaxGroup8", meal.addonsMaxGroup8);
            object.put("addons_MinGroup8", meal.addonsMinGroup8);
            object.put("addons_TitleGroup8", meal.addonsTitleGroup8);
            object.put("addons_TitleGroup8_AR", meal.addonsTitleGroup8Ar);
            object.put("addons_TitleGroup8_EN", meal.addonsTitleGroup8En);
            object.put("addons_TitleGroup8_HE", meal.addonsTitleGroup8He);
        } catch (JSONException e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Static accessor that takes the adapter explicitly; a null adapter throws
     * NullPointerException.
     */
    public static String getName(CartManager adapter) {
        return adapter.name;
    }

    /**
     * Static accessor for the stored listener. It returns null until some other code assigns the
     * field, and a null adapter throws NullPointerException.
     */
    public static RestaurantCallback getListener(CartManager adapter) {
        return adapter.listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating with a null parent drops the layout_width and layout_height given on the XML
        // root, so the RecyclerView supplies default layout params for the row.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_restaurant_meal_item, null);
        RestaurantViewHolder viewHolder = new RestaurantViewHolder(view);
        // Every new section row joins the shared pool here, so all nested lists draw from and
        // return to the same cache of meal-card views.
        viewHolder.restaurantList.setRecycledViewPool(recycledViewPool);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        RestaurantViewHolder viewHolder = (RestaurantViewHolder) holder;
        // The row title is the section's sortKey, shown as is.
        viewHolder.titleText.setText(restaurants.get(position).sortKey);
        restaurants.get(position).options.size();
        String baseUrl = AppUtils.baseUrl;
        // A new SubFoodAdapter is built on every bind. When a recycled row is rebound, its
        // previous adapter is replaced, and so are that adapter's currentIndex, lastIndex and
        // mealAdapter. The new adapter wraps the section's options list directly rather than a
        // copy of it.
        SubFoodAdapter subFoodAdapter = new SubFoodAdapter(activity, restaurants.get(position).options);
        viewHolder.restaurantList.setAdapter(subFoodAdapter);
        // The view-all link is always hidden for these rows.
        viewHolder.viewAllText.setVisibility(View.GONE);
        // The row's own listener receives only this adapter, while the two scroll-button listeners
        // also receive the position bound here.
        viewHolder.rowLayout.setOnClickListener(new NoOpClickListener2(this));
        viewHolder.scrollDownButton.setOnClickListener(new ItemRefreshClickListener(this, position));
        viewHolder.scrollUpButton.setOnClickListener(new ItemNotifyClickListener(this, position));
    }

    @Override
    public int getItemCount() {
        // A null section list counts as zero rows instead of throwing.
        return restaurants != null ? restaurants.size() : 0;
    }

    /**
     * Holds the title, view-all link, nested meal list and buttons of one section row. The nested
     * list's layout setup is done once per holder, so binding only swaps the adapter.
     */
    public class RestaurantViewHolder extends RecyclerView.ViewHolder {

        public TextView titleText;
        public TextView viewAllText;
        public RecyclerView restaurantList;
        public LinearLayout rowLayout,scrollUpButton,scrollDownButton;

        public RestaurantViewHolder(View view) {
            super(view);
            titleText = view.findViewById(R.id.txt_restaurant_name);
            viewAllText = view.findViewById(R.id.txt_btn_view_all);
            restaurantList = view.findViewById(R.id.recycle_view_restaurant);
            RelativeLayout rlItemHeight = view.findViewById(R.id.rlItemHeight);
            scrollDownButton = view.findViewById(R.id.llBtnScrollDown);
            scrollUpButton = view.findViewById(R.id.llBtnScrollUp);
            RelativeLayout llViewScrollDown = view.findViewById(R.id.llViewScrollDown);
            // The horizontal layout manager is created per holder, not per bind, so a recycled row
            // keeps it and its scroll position handling while onBindViewHolder installs the new
            // adapter.
            LinearLayoutManager mLayoutManager = new LinearLayoutManager(activity);
            mLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            restaurantList.setLayoutManager(mLayoutManager);
            // Nested scrolling is switched off so the horizontal list does not pass its scroll
            // events up to a nested-scrolling parent.
            restaurantList.setNestedScrollingEnabled(false);
            rowLayout = view.findViewById(R.id.llRow);
        }

    }

    /**
     * Binds the meal cards of one section and builds the deal dialog for a tapped card. Its paging
     * fields describe the single dialog it most recently built.
     */
    public class SubFoodAdapter extends RecyclerView.Adapter {

        /**
         * The section's meal list as passed to the constructor. Each card's MealItem is the same
         * object the dialog later mutates.
         */
        public ArrayList<MealItem> meals = new ArrayList<>();
        public Activity activity;
        /**
         * Zero-based index of the deal group shown in the dialog. showAddToCartDialog resets it to
         * 0, and bindDealGroups and bindSingleGroup read it to choose the page.
         */
        public int currentIndex= 0;
        /**
         * Index of the last page: size minus 1 when the meal has more than one deal group,
         * otherwise 0. For example, 3 groups give 2, while 0 or 1 group give 0. Both page-binding
         * methods derive the page count as lastIndex + 1.
         */
        public int lastIndex = 0;
        /**
         * MealAdapter of the deal group currently on screen, replaced by each bindDealGroups call.
         * allGroupsDone uses it to redraw the entries it collapses, and skips the redraw while it
         * is null.
         */
        public MealAdapter mealAdapter;

        /**
         * detailDialog holds the deal dialog built by showAddToCartDialog. Before a new one is
         * built, both detailDialog and addToCartDialog are dismissed if showing. The static
         * getters hand these dialogs to outside code.
         */
        public Dialog addonsDialog,addToCartDialog,detailDialog;
        /**
         * Explicit handle on the enclosing CartManager, for code that holds only this adapter.
         */
        public final CartManager cartManager = CartManager.this;

        public SubFoodAdapter(Activity activity, ArrayList<MealItem> meals) {
            this.meals = meals;
            this.activity = activity;
        }

        /**
         * Static accessors that take the adapter as an argument; each throws NullPointerException
         * if given null.
         */
        public static Activity getActivity(SubFoodAdapter adapter) {
            return adapter.activity;
        }

        public static Dialog getAddToCartDialog(SubFoodAdapter adapter) {
            return adapter.addToCartDialog;
        }

        public static Dialog getDetailDialog(SubFoodAdapter adapter) {
            return adapter.detailDialog;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Same null-parent inflation as the section rows, so the card's root layout params
            // come from the RecyclerView, not from the XML.
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_restaurant_sub_food_item, null);
            return new SubFoodViewHolder(view);
        }

        @SuppressLint("UseCompatLoadingForDrawables")
        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            SubFoodViewHolder viewHolder = (SubFoodViewHolder) holder;

            // The card, its discount badge, deal background and unavailable overlay all get the
            // same height: R.dimen._145sdp on small screens and R.dimen._155sdp otherwise. The
            // existing params objects are edited in place, so all four stay equal in height on a
            // recycled card.
            if (AppUtils.isSmallScreen(CartManager.this.activity)) {
                viewHolder.heightLayout.getLayoutParams().height = (int) CartManager.this.activity.getResources().getDimension(R.dimen._145sdp);
                viewHolder.discountLayout.getLayoutParams().height = (int) CartManager.this.activity.getResources().getDimension(R.dimen._145sdp);
                viewHolder.dealBgLayout.getLayoutParams().height = (int) CartManager.this.activity.getResources().getDimension(R.dimen._145sdp);
                viewHolder.dataTransLayout.getLayoutParams().height = (int) CartManager.this.activity.getResources().getDimension(R.dimen._145sdp);
            } else {
                viewHolder.heightLayout.getLayoutParams().height = (int) CartManager.this.activity.getResources().getDimension(R.dimen._155sdp);
                viewHolder.discountLayout.getLayoutParams().height = (int) CartManager.this.activity.getResources().getDimension(R.dimen._155sdp);
                viewHolder.dealBgLayout.getLayoutParams().height = (int) CartManager.this.activity.getResources().getDimension(R.dimen._155sdp);
                viewHolder.dataTransLayout.getLayoutParams().height = (int) CartManager.this.activity.getResources().getDimension(R.dimen._155sdp);
            }
            // The badge is hidden first and shown only for flagged meals, so a recycled card never
            // keeps the badge of the meal it showed before.
            viewHolder.fifaLayout.setVisibility(View.GONE);
            if (meals.get(position).fifaBadge) {
                viewHolder.fifaLayout.setVisibility(View.VISIBLE);
            }
            // Both branches set the deal background explicitly, for the same reason of reuse.
            if (meals.get(position).dealItem) {
                viewHolder.dealBgLayout.setVisibility(View.VISIBLE);
            } else {
                viewHolder.dealBgLayout.setVisibility(View.GONE);
            }
            viewHolder.nameText.setText(meals.get(position).name);
            // A description that is null, or the literal text "null" in any letter case, counts as
            // missing. The text is then cleared so a recycled card does not show old text.
            if (meals.get(position).description != null && !meals.get(position).description.equalsIgnoreCase("null")) {
                viewHolder.detailsText.setText(meals.get(position).description);
            } else {
                viewHolder.detailsText.setText("");
            }
            // The sale layout needs both a positive discount and a non-empty sale price. For
            // example, discount 20 with price "50" and salePrice "40" shows 50 struck through and
            // 40 as the main price. Discount 20 with an empty salePrice falls to the else branch,
            // which shows only 50 and no badge.
            if (meals.get(position).discount > 0 && meals.get(position).salePrice != null && !meals.get(position).salePrice.isEmpty()) {
                AppUtils.showDiscount(activity, 0, meals.get(position).discount, viewHolder.saleText, viewHolder.discountView,
                        viewHolder.saleValueText, viewHolder.upToText, false, false);
                viewHolder.discountLayout.setVisibility(View.VISIBLE);
                viewHolder.priceWithMrpText.setVisibility(View.VISIBLE);
                String formatedPrice = AppUtils.formatPrice(activity,AppUtils.currencySymbol, meals.get(position).price);
                viewHolder.priceWithMrpText.setText(formatedPrice);
                // The strike-through flag is OR'd into the existing paint flags. The else branch
                // hides this view rather than clearing the flag.
                viewHolder.priceWithMrpText.setPaintFlags(viewHolder.priceWithMrpText.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                formatedPrice = AppUtils.formatPrice(activity,AppUtils.currencySymbol, meals.get(position).salePrice);
                viewHolder.priceText.setText(formatedPrice);
            } else {
                viewHolder.discountLayout.setVisibility(View.GONE);
                viewHolder.priceWithMrpText.setVisibility(View.GONE);
                String formatedPrice = AppUtils.formatPrice(activity,AppUtils.currencySymbol, meals.get(position).price);
                viewHolder.priceText.setText(formatedPrice);
            }
            // The same image URL is loaded into both image views. foodImage1 is the one later
            // handed to the OrderSheet listener as its icon.
            String imgUrl = AppUtils.getImageUrl(meals.get(position).image);
            AppUtils.loadImage(activity, imgUrl, null, viewHolder.foodImage, activity.getResources().getDrawable(R.drawable.place_holder_square),
                    false, false, meals.get(position).imageExtra);
            AppUtils.loadImage(activity, imgUrl, null, viewHolder.foodImage1, activity.getResources().getDrawable(R.drawable.place_holder_square),
                    false, false, meals.get(position).imageExtra);
            // The overlay text defaults to the not_available string and is replaced by the meal's
            // own unavailableMessage only when that message is non-null and non-empty.
            if (meals.get(position).notAvailable) {
                viewHolder.dataTransLayout.setVisibility(View.VISIBLE);
                viewHolder.notAvailableText.setText(activity.getString(R.string.not_available));
                if (meals.get(position).unavailableMessage != null && !meals.get(position).unavailableMessage.isEmpty()) {
                    viewHolder.notAvailableText.setText(meals.get(position).unavailableMessage);
                }
            } else {
                viewHolder.dataTransLayout.setVisibility(View.GONE);
            }
            // The click opens the dialog for the position captured at this bind, together with
            // this holder.
            viewHolder.rowLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showAddToCartDialog(viewHolder,position);
                }
            });
        }

        /**
         * Disables the tapped card for 500 ms, in both branches, so repeated taps cannot stack
         * dialogs. An unavailable meal only shows a long toast of its name followed by either its
         * own message or the selected_meal_not string. An available meal gets a new deal dialog
         * whose paging state is reset before the first group is bound.
         */
        public final void showAddToCartDialog(SubFoodViewHolder  ViewHolder, int position) {
            ViewHolder.rowLayout.setEnabled(false);
            if (meals.get(position).notAvailable) {
                String errorMessage= CartManager.this.activity.getString(R.string.selected_meal_not);
                if (meals.get(position).unavailableMessage!=null && !meals.get(position).unavailableMessage.isEmpty())
                    errorMessage= meals.get(position).unavailableMessage;
                Toast.makeText(activity,meals.get(position).name +" "+errorMessage,Toast.LENGTH_LONG).show();
            }else {
                MealItem meal = meals.get(position);
                ImageView icon = ViewHolder.foodImage1;
                try {
                    // The quantity is kept in a one-element array because the anonymous plus and
                    // minus listeners may only capture effectively final locals, but still need to
                    // change the value. It starts at 1.
                    int[] counter = {1};

                    // Any dialog still showing from an earlier tap is dismissed before
                    // detailDialog is replaced, so only the newest one remains on screen.
                    if (addToCartDialog!=null && addToCartDialog.isShowing())
                        addToCartDialog.dismiss();
                    if (detailDialog!=null && detailDialog.isShowing())
                        detailDialog.dismiss();

                    // No title bar and a transparent window background, so only the inflated
                    // layout's own shape is visible. A cancelable dialog closes on back press.
                    detailDialog = new Dialog(activity ,R.style.AppCompatAlertDialogStyleBig);
                    detailDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                    detailDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                    detailDialog.setCancelable(true);

                    LayoutInflater inflater = LayoutInflater.from(activity);
                    View dialogView = inflater.inflate(R.layout.dlg_item_add_cart_for_deal, null);
                    // A CartDatabase is created for each dialog and used only by the OrderSheet
                    // listener attached to the add-to-cart button.
                    CartDatabase cartDatabase = new CartDatabase(activity);

                    TextView foodName = (TextView) dialogView.findViewById(R.id.txt_food_name);
                    foodName.setText(meal.name);
                    TextView foodDesc = (TextView) dialogView.findViewById(R.id.txt_food_desc);
                    // Uses the same "null" text rule as the card. Descriptions of 21 characters or
                    // more, that is length over 20, are collapsed to two lines by ExpandableText
                    // with white read-more and read-less labels. Shorter ones are shown in full.
                    if (meal.description != null && !meal.description.equalsIgnoreCase("null")) {
                        foodDesc.setText(meal.description);
                        foodDesc.setVisibility(View.VISIBLE);
                        if (meal.description.length() > 20) {
                            app.ui.text.ExpandableText rv = new app.ui.text.ExpandableText();
                            rv.textView = foodDesc;
                            rv.maxLines = 2;
                            rv.trimType = 2;
                            rv.lessLabel = activity.getString(R.string.read_less);
                            rv.moreLabel = activity.getString(R.string.read_more);
                            rv.labelColor = "#FFFFFF";
                            rv.apply();
                        }
                    } else {
                        foodDesc.setText("");
                        foodDesc.setVisibility(View.GONE);
                    }
                    ImageView foodImage = (ImageView) dialogView.findViewById(R.id.img_food);
                    RelativeLayout rlViewMealDiscount = (RelativeLayout) dialogView.findViewById(R.id.rlViewMealDiscount);
                    TextView txtViewSale = (TextView) dialogView.findViewById(R.id.txtViewSale);
                    LinearLayout llViewDiscount = (LinearLayout) dialogView.findViewById(R.id.llViewDiscount);
                    TextView txtSaleValue = (TextView) dialogView.findViewById(R.id.txtSaleValue);
                    TextView txtUpTo = (TextView) dialogView.findViewById(R.id.txtUpTo);
                    RelativeLayout rlViewResFifa = (RelativeLayout) dialogView.findViewById(R.id.rlViewResFifa);
                    // The badge is hidden, then shown only for flagged meals, matching the card.
                    rlViewResFifa.setVisibility(View.GONE);
                    if (meal.fifaBadge) {
                        rlViewResFifa.setVisibility(View.VISIBLE);
                    }
                    // The same positive-discount and non-empty-sale-price rule as the card decides
                    // whether the discount badge appears. The dialog itself shows no prices for
                    // the meal here.
                    if (meal.discount > 0 && meal.salePrice != null && !meal.salePrice.isEmpty()) {
                        AppUtils.showDiscount(activity, 0, meal.discount, txtViewSale, llViewDiscount,
                                txtSaleValue, txtUpTo, false, false);
                        rlViewMealDiscount.setVisibility(View.VISIBLE);
                    } else {
                        rlViewMealDiscount.setVisibility(View.GONE);
                    }

                    String imgUrl = AppUtils.getImageUrl(meal.image);
                    AppUtils.loadImage(activity, imgUrl, null, foodImage, activity.getResources().getDrawable(R.drawable.place_holder_square),
                            false, false, meal.imageExtra);

                            ImageView imgMinBtn =  dialogView.findViewById(R.id.img_btn_min);
                    TextView txtCount =  dialogView.findViewById(R.id.txt_count);
                    ImageView imgAddBtn =  dialogView.findViewById(R.id.img_btn_add);
                    TextView txtGroupNo =  dialogView.findViewById(R.id.txtGroupNo);
                    TextView txtGroupTitle =  dialogView.findViewById(R.id.txtGroupTitle);
                    TextView txtAddToCart =  dialogView.findViewById(R.id.txt_btn_add_cart);
                    ImageView imgAddCart =  dialogView.findViewById(R.id.imgAddCart);
                    LinearLayout llBtnAddToCart1 =  dialogView.findViewById(R.id.llBtnAddToCart1);
                    LinearLayout llBtnNext1 =  dialogView.findViewById(R.id.llBtnNext1);
                    LinearLayout llBtnBack1 =  dialogView.findViewById(R.id.llBtnBack1);
                    LinearLayout llBtnAddToCart = dialogView.findViewById(R.id.llBtnAddToCart);
                    LinearLayout llBtnNext = dialogView.findViewById(R.id.llBtnNext);
                    LinearLayout llBtnBack = dialogView.findViewById(R.id.llBtnBack);
                    // The three page buttons all start hidden, and the lastIndex check below then
                    // turns on the right one.
                    llBtnNext.setVisibility(View.GONE);
                    llBtnBack.setVisibility(View.GONE);
                    llBtnAddToCart.setVisibility(View.GONE);

                    ImageView imgCancelBtn =  dialogView.findViewById(R.id.img_btn_cancel);
                    LinearLayout llViewAddons = dialogView.findViewById(R.id.llViewAddons);
                    LinearLayout llViewAddonsExtraView = dialogView.findViewById(R.id.llViewAddonsExtraView);
                    RecyclerView recycleViewAddons = dialogView.findViewById(R.id.recycle_view_addons);

                    LinearLayout llViewMainDealAllBtn = dialogView.findViewById(R.id.llViewMainDealAllBtn);
                    LinearLayout llViewDealMealAddons = dialogView.findViewById(R.id.llViewDealMealAddons);
                    RelativeLayout rlBtnDealMealUnSelectAddons = dialogView.findViewById(R.id.rlBtnDealMealUnSelectAddons);
                    ImageView imgDealMeal = dialogView.findViewById(R.id.imgDealMeal);
                    TextView txtDealMealName = dialogView.findViewById(R.id.txtDealMealName);
                    TextView txtDealMealPrice = dialogView.findViewById(R.id.txtDealMealPrice);

                    LinearLayout llBtnBackDealMealAddon = dialogView.findViewById(R.id.llBtnBackDealMealAddon);
                    TextView txtGroupTitleAddons = dialogView.findViewById(R.id.txtGroupTitleAddons);
                    TextView txtGroupNoAddons = dialogView.findViewById(R.id.txtGroupNoAddons);
                    LinearLayout llViewBgDealMealAddons = dialogView.findViewById(R.id.llViewBgDealMealAddons);
                    RecyclerView recycleViewDealMealAddons = dialogView.findViewById(R.id.recycleViewDealMealAddons);

                    LinearLayout llBtnNextDealMealAddon = dialogView.findViewById(R.id.llBtnNextDealMealAddon);
                    RelativeLayout rlViewResFifaDealMeal = dialogView.findViewById(R.id.rlViewResFifaDealMeal);

                   // A meal with deal groups shows the addons area and a primary-coloured
                   // add-to-cart button with white text and icon. The group number and title are
                   // turned on when there is more than one group, or when a single group has a
                   // title that is not empty or the text "null". Otherwise they keep the
                   // visibility set in the layout.
                   if (meal.dealGroups.size()!=0) {
                        llViewAddons.setVisibility(View.VISIBLE);
                        llViewAddonsExtraView.setVisibility(View.GONE);
                        txtAddToCart.setTextColor(activity.getResources().getColor(R.color.white));
                        imgAddCart.setImageResource(R.drawable.icon_cart_white);
                        llBtnAddToCart1.setBackground(activity.getResources().getDrawable(R.drawable.bg_radius_color_primary_40));
                        if (meal.dealGroups.size()>1){
                            txtGroupNo.setVisibility(View.VISIBLE);
                            txtGroupTitle.setVisibility(View.VISIBLE);
                        }else {
                            if (meal.dealGroups.get(0).title!=null && !meal.dealGroups.get(0).title.isEmpty()
                                    && !meal.dealGroups.get(0).title.equalsIgnoreCase("null")){
                                txtGroupNo.setVisibility(View.VISIBLE);
                                txtGroupTitle.setVisibility(View.VISIBLE);
                            }
                        }
                    }else {
                        // A meal without deal groups hides the addons area, shows the extra view,
                        // and styles the add-to-cart button in reverse: primary-coloured text and
                        // red icon on white.
                        llViewAddons.setVisibility(View.GONE);
                        llViewAddonsExtraView.setVisibility(View.VISIBLE);
                        txtAddToCart.setTextColor(activity.getResources().getColor(R.color.colorPrimary));
                        imgAddCart.setImageResource(R.drawable.icon_cart_red);
                        llBtnAddToCart1.setBackground(activity.getResources().getDrawable(R.drawable.bg_radius_white_40));
                   }

                    // The paging fields are shared with the bind methods and listeners, so they
                    // are reset on every opening. For example, 3 groups give lastIndex 2, which
                    // shows only Next. With 1 group, or with none, lastIndex stays 0 and
                    // add-to-cart is shown at once.
                    currentIndex = 0;lastIndex = 0;
                    if (meal.dealGroups.size()>1)
                        lastIndex = meal.dealGroups.size()-1;
                    if (lastIndex>0){
                        llBtnNext.setVisibility(View.VISIBLE);
                        llBtnBack.setVisibility(View.GONE);
                        llBtnAddToCart.setVisibility(View.GONE);
                    }else {
                        llBtnNext.setVisibility(View.GONE);
                        llBtnBack.setVisibility(View.GONE);
                        llBtnAddToCart.setVisibility(View.VISIBLE);
                    }

                    // reset the addon selection state of every meal in the deal
                    if (meal.dealGroups != null && meal.dealGroups.size() > 0) {
                        for (int i = 0; i < meal.dealGroups.size(); i++) {
                            OrderSummary groups = meal.dealGroups.get(i);
                            for (int j = 0; j < groups.entries.size(); j++) {
                                MealItem child = groups.entries.get(j);
                                // These MealItem objects are the same ones kept in the deal groups
                                // across openings. Without this reset, a reopened dialog would
                                // start with the expansion, addon page and selection left from the
                                // previous time.
                                child.expanded = false;
                                child.addonGroupPosition = 0;
                                child.selected = false;
                                // Every addon is disabled and its zoomLevel set back to 1, except
                                // that an addon whose isLoading() returns true ends up enabled.
                                for (int k = 0; k < child.addons.size(); k++) {
                                    ScreenState itm = child.addons.get(k);
                                    itm.enabled = false;
                                    itm.zoomLevel = 1;
                                    if (itm.isLoading())
                                        itm.enabled = true;
                                }
                            }
                        }
                    }

                    // Binds page currentIndex, which is 0 here. Note how the arguments map:
                    // recycleViewAddons becomes the method's list of meals in the group, and
                    // recycleViewDealMealAddons becomes its list of one meal's addon groups.
                    bindDealGroups(meal,recycleViewAddons,txtGroupNo,txtGroupTitle,llBtnNext,llBtnBack,llBtnAddToCart,
                            llViewDealMealAddons,rlBtnDealMealUnSelectAddons,imgDealMeal,txtDealMealName,txtDealMealPrice,
                            llBtnBackDealMealAddon,recycleViewDealMealAddons,llBtnNextDealMealAddon,txtGroupTitleAddons,
                            txtGroupNoAddons,llViewBgDealMealAddons,rlViewResFifaDealMeal);

                    imgCancelBtn.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Closing only dismisses the dialog; the selection flags stay on the
                            // MealItem objects until the next opening resets them.
                            detailDialog.dismiss();
                        }
                    });

                            // Next, back and add-to-cart are the buttons with the 1 suffix, while
                            // the unsuffixed buttons are the views whose visibility the bind
                            // methods switch. Each listener is given this adapter together with
                            // the page views.
                            llBtnNext1.setOnClickListener(new ExpandListClickListener(this, meal, recycleViewDealMealAddons,
                                    txtGroupTitleAddons, llBtnNextDealMealAddon, llBtnBackDealMealAddon, txtGroupNoAddons,
                                    llViewBgDealMealAddons, recycleViewAddons, llViewDealMealAddons, txtGroupNo, txtGroupTitle,
                                    llBtnNext, llBtnBack, llBtnAddToCart, rlBtnDealMealUnSelectAddons, imgDealMeal,
                                    txtDealMealName, txtDealMealPrice, rlViewResFifaDealMeal));

                            llBtnBack1.setOnClickListener(new CollapseClickListener(this, meal, recycleViewAddons,
                                    llViewDealMealAddons, txtGroupNoAddons, txtGroupTitleAddons, txtGroupNo, txtGroupTitle,
                                    llBtnNext, llBtnBack, llBtnAddToCart, rlBtnDealMealUnSelectAddons, imgDealMeal,
                                    txtDealMealName, txtDealMealPrice, llBtnBackDealMealAddon, recycleViewDealMealAddons,
                                    llBtnNextDealMealAddon, llViewBgDealMealAddons, rlViewResFifaDealMeal));

                            // The order listener gets the card's foodImage1 as icon, the quantity
                            // TextView and the CartDatabase. The counter array itself is not
                            // passed, so the chosen quantity reaches it only as the text of
                            // txtCount.
                            llBtnAddToCart1.setOnClickListener(new OrderSheet(this, meal,
                                    recycleViewDealMealAddons, txtGroupTitleAddons, llBtnNextDealMealAddon,
                                    llBtnBackDealMealAddon, txtGroupNoAddons, llViewBgDealMealAddons, recycleViewAddons,
                                    llViewDealMealAddons, icon, txtCount, cartDatabase));

                    // Plus has no upper bound; each tap adds 1 and rewrites the count text.
                    imgAddBtn.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            counter[0] = counter[0] + 1;
                            txtCount.setText("" + counter[0]);
                        }
                    });
                    // Minus never goes below 1. For example, 2 becomes 1, and a further tap gives
                    // 0, which is reset to 1.
                    imgMinBtn.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            counter[0] = counter[0] - 1;
                            if (counter[0] <= 0)
                                counter[0] = 1;
                            txtCount.setText("" + counter[0]);
                        }
                    });

                    // The content view is set before showing. The dialog is shown only while the
                    // activity is not finishing, so no window is opened for an activity that is
                    // going away.
                    detailDialog.setContentView(dialogView);
                    if (!activity.isFinishing())
                        detailDialog.show();

                } catch (Exception e) {
                    // Any exception while the dialog is being built is printed and swallowed. An
                    // example is a NumberFormatException from a non-numeric deal-meal price in
                    // bindDealGroups. If the exception comes before show, the user sees nothing,
                    // although detailDialog may already refer to the new, unshown dialog.
                    e.printStackTrace();
                }

            }
            // The no-argument Handler posts to the current thread's looper, here the UI thread.
            // The card is re-enabled 500 ms later whichever branch ran, so the card is re-enabled
            // even when building the dialog fails.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    ViewHolder.rowLayout.setEnabled(true);
                }
            },500);
        }

        /**
         * Binds page currentIndex of the meal's addonGroups into the given list, and does nothing
         * when currentIndex is past the end. The page count comes from the lastIndex field, not
         * from addonGroups.size(), so the counter and buttons only match the addon groups when
         * lastIndex has been set to that size minus 1.
         */
        public final void bindSingleGroup(MealItem meal, RecyclerView recycleViewDealMealAddons, TextView txtGroupNo, TextView txtGroupTitle,
                                     LinearLayout llBtnNext1, LinearLayout llBtnBack1, LinearLayout llBtnAddToCart1) {
            if (meal.addonGroups.size() > currentIndex) {
                int groupCount = lastIndex + 1;
                FoodGroup grp = meal.addonGroups.get(currentIndex);
                // The adapter gets the group's items, its max and min selection and its title,
                // plus the meal's isPartialMealContentPricing flag and a false flag.
                AddonsAdapter mAdapter = new AddonsAdapter(activity,
                        grp.items,
                        false,
                       meal.isPartialMealContentPricing,
                        grp.maxSelect,
                        grp.minSelect,grp.title);
                recycleViewDealMealAddons.setAdapter(mAdapter);
                // A missing, empty or "null" group title leaves the title view blank.
                if (grp.title==null || grp.title.isEmpty() || grp.title.equalsIgnoreCase("null")){
                    txtGroupTitle.setText("");
                }else {
                    txtGroupTitle.setText(grp.title);
                }
                // The buttons follow the page. With lastIndex 2, page 0 shows only Next, page 1
                // shows Next and Back, and page 2 shows Back with add-to-cart. A single group with
                // lastIndex 0 shows only add-to-cart.
                if (lastIndex==0 && meal.addonGroups.size()==1){
                    llBtnNext1.setVisibility(View.GONE);
                    llBtnBack1.setVisibility(View.GONE);
                    llBtnAddToCart1.setVisibility(View.VISIBLE);
                }else if(currentIndex==0 && meal.addonGroups.size()>1){
                    llBtnNext1.setVisibility(View.VISIBLE);
                    llBtnBack1.setVisibility(View.GONE);
                    llBtnAddToCart1.setVisibility(View.GONE);
                }else if(lastIndex==currentIndex){
                    llBtnNext1.setVisibility(View.GONE);
                    llBtnBack1.setVisibility(View.VISIBLE);
                    llBtnAddToCart1.setVisibility(View.VISIBLE);
                }else {
                    llBtnNext1.setVisibility(View.VISIBLE);
                    llBtnBack1.setVisibility(View.VISIBLE);
                    llBtnAddToCart1.setVisibility(View.GONE);
                }

                // Pages are shown as one-based, for example "2/3" on the middle of three pages.
                // With a single page the counter is blank.
                int currentNo = currentIndex+1;
                if (groupCount>1){
                    txtGroupNo.setText(currentNo+"/"+groupCount);
                }else {
                    txtGroupNo.setText("");
                }
            }
        }

        /**
         * Binds deal group currentIndex. recycleViewDealMealAddons lists the group's meals.
         * llViewDealMealAddons is the panel for one meal, and recycleViewDealMealAddons1 inside it
         * lists that meal's addon groups. A group with exactly one available meal that has addons
         * skips the choice: that meal is selected, expanded and opened in the panel straight away.
         */
        public final void bindDealGroups(MealItem meal, RecyclerView recycleViewDealMealAddons,
                                    TextView txtGroupNo, TextView txtGroupTitle,
                                    LinearLayout llBtnNext1, LinearLayout llBtnBack1, LinearLayout llBtnAddToCart1,
                                    LinearLayout llViewDealMealAddons, RelativeLayout rlBtnDealMealUnSelectAddons, ImageView imgDealMeal, TextView txtDealMealName, TextView txtDealMealPrice,
                                    LinearLayout llBtnBackDealMealAddon, RecyclerView recycleViewDealMealAddons1, LinearLayout llBtnNextDealMealAddon, TextView txtGroupTitleAddons,
                                    TextView txtGroupNoAddons, LinearLayout llViewBgDealMealAddons,
                                    RelativeLayout rlViewResFifaDealMeal) {
            // A currentIndex past the last deal group leaves every view unchanged.
            if (meal.dealGroups.size() > currentIndex) {
                int groupCount = lastIndex + 1;
                OrderSummary grp = meal.dealGroups.get(currentIndex);
                // a group with a single meal opens its addons directly
                if (grp.entries!=null && grp.entries.size()==1){
                    MealItem ag = grp.entries.get(0);
                    // A single meal that is not available is neither selected nor opened, so the
                    // group shows its plain meal list.
                    if (!ag.notAvailable) {
                        ag.selected =true;
                        // The meal is selected even without addons. It is expanded only when its
                        // addons list is non-empty, and expanded is what allGroupsDone checks.
                        if (ag.addons!=null && ag.addons.size()>0) {
                            ag.expanded = true;
                            if (ag.addonGroups.size()>1){
                                ag.addonGroups.size();
                            }
                            // The panel's badge follows the opened meal: hidden first, then shown
                            // if flagged.
                            rlViewResFifaDealMeal.setVisibility(View.GONE);
                            if (ag.fifaBadge) {
                                rlViewResFifaDealMeal.setVisibility(View.VISIBLE);
                            }
                            // The view starts on the meal list with both addon labels hidden. It
                            // switches to the panel only if the meal has addon groups, so a meal
                            // with addons but no addon groups stays on the list.
                            recycleViewDealMealAddons.setVisibility(View.VISIBLE);
                            llViewDealMealAddons.setVisibility(View.GONE);
                            txtGroupNoAddons.setVisibility(View.GONE);
                            txtGroupTitleAddons.setVisibility(View.GONE);

                            // The addon-group number label is shown for more than one addon group,
                            // or for a single group with a real title. The addon title label stays
                            // hidden in both cases.
                            if (ag.addonGroups.size() > 0) {
                                if (ag.addonGroups.size() > 1) {
                                    txtGroupNoAddons.setVisibility(View.VISIBLE);
                                }else {
                                    if (ag.addonGroups.get(0).title!=null && !ag.addonGroups.get(0).title.isEmpty()
                                            && !ag.addonGroups.get(0).title.equalsIgnoreCase("null"))
                                        txtGroupNoAddons.setVisibility(View.VISIBLE);
                                }
                                recycleViewDealMealAddons.setVisibility(View.GONE);
                                llViewDealMealAddons.setVisibility(View.VISIBLE);
                            } else {
                                txtGroupNoAddons.setVisibility(View.GONE);
                            }
                                        // The panel's name, image and price are filled only when
                                        // the panel is showing. For example, price "12" is parsed
                                        // to 12.0 and passed on as the text "12.0". Price "0" or
                                        // an empty price leaves the price blank. Non-numeric text
                                        // makes parseDouble throw NumberFormatException out of
                                        // this method.
                                        if (llViewDealMealAddons.getVisibility()==View.VISIBLE) {
                                            if (ag.price!=null && !ag.price.isEmpty()
                                                    && Double.parseDouble(ag.price)>0) {
                                                txtDealMealPrice.setText(AppUtils.formatPrice(activity, AppUtils.currencySymbol, "" + Double.valueOf(ag.price)));
                                            } else {
                                                txtDealMealPrice.setText("");
                                            }
                                            txtDealMealName.setText(ag.name);
                                            String imgUrl = AppUtils.getImageUrl(ag.image);
                                            AppUtils.loadImage(CartManager.this.activity, imgUrl, null, imgDealMeal, CartManager.this.activity.getResources().getDrawable(R.drawable.place_holder_square),
                                                    false, false, ag.imageExtra);
                                        }
                                        // The addon-group adapter is installed whenever the single
                                        // meal has addons, even if its addonGroups list is empty
                                        // and the panel stays hidden.
                                        recycleViewDealMealAddons1.setLayoutManager(new GridLayoutManager(CartManager.this.activity, 1));
                                        AddonGroupAdapter mAdapter = new AddonGroupAdapter(CartManager.this.activity,
                                                ag.addonGroups,
                                                false,
                                                ag.isPartialMealContentPricing);
                                        recycleViewDealMealAddons1.setAdapter(mAdapter);
                                        // Unselect only switches back from the panel to the meal
                                        // list. It does not clear the meal's selected or expanded
                                        // flags.
                                        rlBtnDealMealUnSelectAddons.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                recycleViewDealMealAddons.setVisibility(View.VISIBLE);
                                                llViewDealMealAddons.setVisibility(View.GONE);
                                            }
                                        });
                        }
                    }

                }
                // For every group, the meal list gets a fresh MealAdapter in a one-column grid.
                // The adapter is kept in mealAdapter so allGroupsDone can redraw entries it
                // changes. The MealAdapter is given the panel views, both lists and the group's
                // rating and sortOrder.
                recycleViewDealMealAddons.setLayoutManager(new GridLayoutManager(activity, 1));
                mealAdapter = new MealAdapter(activity,
                        grp.entries,
                        llViewDealMealAddons,
                        rlBtnDealMealUnSelectAddons,
                        imgDealMeal,
                        txtDealMealName,
                        txtDealMealPrice,
                        llBtnBackDealMealAddon,
                        recycleViewDealMealAddons1,
                        llBtnNextDealMealAddon,
                        txtGroupTitleAddons,
                        txtGroupNoAddons,
                        recycleViewDealMealAddons,
                        llViewBgDealMealAddons,
                        grp.rating,
                        grp.sortOrder
                );
                recycleViewDealMealAddons.setAdapter(mealAdapter);
                // Uses the same blank-title rule as bindSingleGroup.
                if (grp.title==null || grp.title.isEmpty() || grp.title.equalsIgnoreCase("null")){
                    txtGroupTitle.setText("");
                }else {
                    txtGroupTitle.setText(grp.title);
                }
                // The buttons follow the same page rules as bindSingleGroup, counted over
                // dealGroups. With 3 groups, page 0 shows Next only, page 1 shows Next and Back,
                // and page 2 shows Back with add-to-cart.
                if (lastIndex==0 && meal.dealGroups.size()==1){
                    llBtnNext1.setVisibility(View.GONE);
                    llBtnBack1.setVisibility(View.GONE);
                    llBtnAddToCart1.setVisibility(View.VISIBLE);
                }else if(currentIndex==0 && meal.dealGroups.size()>1){
                    llBtnNext1.setVisibility(View.VISIBLE);
                    llBtnBack1.setVisibility(View.GONE);
                    llBtnAddToCart1.setVisibility(View.GONE);
                }else if(lastIndex==currentIndex){
                    llBtnNext1.setVisibility(View.GONE);
                    llBtnBack1.setVisibility(View.VISIBLE);
                    llBtnAddToCart1.setVisibility(View.VISIBLE);
                }else {
                    llBtnNext1.setVisibility(View.VISIBLE);
                    llBtnBack1.setVisibility(View.VISIBLE);
                    llBtnAddToCart1.setVisibility(View.GONE);
                }

                // One-based counter, for example "3/3" on the last of three pages, and blank for a
                // single group.
                int currentNo = currentIndex+1;
                if (groupCount>1){
                    txtGroupNo.setText(currentNo+"/"+groupCount);
                }else {
                    txtGroupNo.setText("");
                }
            }
        }

        @Override
        public int getItemCount() {
            // Null-safe count, so a section whose options list is null shows no cards.
            return meals != null ? meals.size() : 0;
        }

        /**
         * Checks each expanded entry of the group, meaning each meal whose addons are being
         * chosen, and moves it forward through its addon groups. Entries that are not expanded are
         * skipped, and an empty group returns true. The result is true only when every expanded
         * entry's current addon group is valid and all its later groups report filled, so that
         * each one is collapsed and marked selected.
         */
        public final boolean allGroupsDone(OrderSummary grp, RecyclerView recyclerView, LinearLayout llBtnAddToCart1) {
            boolean done = true;
            for (int i =0;i<grp.entries.size();i++){
                MealItem ag = grp.entries.get(i);
                if (ag.expanded){
                    // addonGroupPosition is the addon page the entry is currently on. The
                    // showAddToCartDialog reset sets it to 0.
                    int index = ag.addonGroupPosition ;
                    int size = 0;
                    if (ag.addonGroups.size()>1){
                        size = ag.addonGroups.size() -1;
                    }
                    // Together these two checks accept page numbers from 0 to count minus 1. For 3
                    // addon groups, size is 2, so pages 0, 1 and 2 pass.
                    if (ag.addonGroups.size() > index && size >= index) {
                        FoodGroup Groups = ag.addonGroups.get(index);
                        boolean checked = AppUtils.isAddonGroupValid(activity,
                                Groups.maxSelect,
                                Groups.minSelect,
                                Groups.items, false);
                        // An invalid current group keeps the entry on that page. The list scrolls
                        // to that index, and 100 ms later HolderPostRunnable is posted with the
                        // list, index and add-to-cart button. The result becomes false.
                        if (!checked){
                            recyclerView.smoothScrollToPosition(index);
                            new Handler().postDelayed(new HolderPostRunnable(this, recyclerView, index, llBtnAddToCart1),100);
                            done = false;
                            continue;
                        }
                    }else {
                        // A page number outside the groups, including any page when the meal has
                        // no addon groups, collapses the entry and marks it selected, and its row
                        // is redrawn. The result is still reported as false for this call.
                        ag.expanded = false;
                        ag.selected = true;
                        if (mealAdapter!=null){
                            mealAdapter.notifyItemChanged(i);
                        }
                        done = false;
                        continue;
                    }
                    // skip the following groups that are already filled in
                    index += 1;
                    if (ag.addonGroups.size() > index){
                        // This local lastIndex shadows the field and only counts filled groups.
                        // For example, with 4 groups, page 0 valid, groups 1 and 2 filled and
                        // group 3 not: the count starts at 1, reaches 3 and stops, so index
                        // becomes 3.
                        int lastIndex = index;
                        for (int j = index;j<ag.addonGroups.size() ; j++) {
                            FoodGroup Groups = ag.addonGroups.get(j);
                            boolean checked = AppUtils.isAddonGroupFilled(activity,
                                    Groups.maxSelect,
                                    Groups.minSelect,
                                    Groups.items,false);
                            if (checked){
                                lastIndex += 1;
                            }else {
                                break;
                            }
                        }
                        index = lastIndex;
                    }
                    // Once index has run past the last group, every group is done: the entry is
                    // collapsed, selected and redrawn, and the result is unchanged. Otherwise the
                    // entry moves to the first unfilled group and the result becomes false.
                    if (ag.addonGroups.size() <= index) {
                        ag.expanded = false;
                        ag.selected = true;
                        if (mealAdapter!=null)
                            mealAdapter.notifyItemChanged(i);
                    }else {
                        ag.addonGroupPosition = index;
                        done = false;
                    }

                }
            }
            return done;
        }

        /**
         * Only looks up the card's views once per holder. All content and visibility are set in
         * onBindViewHolder on each bind.
         */
        public class SubFoodViewHolder extends RecyclerView.ViewHolder {

            public TextView nameText,notAvailableText;
            public TextView detailsText;
            public TextView priceText;
            public TextView priceWithMrpText;
            public ImageView foodImage,foodImage1;
            public LinearLayout rowLayout,discountView,heightLayout;
            public RelativeLayout discountLayout,fifaLayout,dataTransLayout,dealBgLayout;
            public TextView saleText,saleValueText,upToText;

            public SubFoodViewHolder(View view) {
                super(view);
                fifaLayout = view.findViewById(R.id.rlViewResFifa);
                dataTransLayout = view.findViewById(R.id.rlDataTrans);
                dealBgLayout = view.findViewById(R.id.rlViewDealBg);
                notAvailableText = view.findViewById(R.id.txtLabelNotAvilable);
                heightLayout = view.findViewById(R.id.llHeightMealItem);
                discountLayout = view.findViewById(R.id.rlViewMealDiscount);
                saleText = view.findViewById(R.id.txtViewSale);
                discountView = view.findViewById(R.id.llViewDiscount);
                saleValueText = view.findViewById(R.id.txtSaleValue);
                upToText = view.findViewById(R.id.txtUpTo);
                priceWithMrpText = view.findViewById(R.id.txt_food_price_with_mrp);
                nameText = view.findViewById(R.id.txt_food_name);
                detailsText = view.findViewById(R.id.txt_food_details);
                priceText = view.findViewById(R.id.txt_food_price);
                foodImage = view.findViewById(R.id.img_food);
                foodImage1 = view.findViewById(R.id.img_food1);
                rowLayout = view.findViewById(R.id.llRow);
            }
        }
    }



}

package com.melvalin.client.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import butterknife.Unbinder;
import com.melvalin.client.R;
import d.s.b.c0;
import app.model.CartFood;
import app.model.DealPart;
import app.model.MealItem;
import app.model.MealProduct;
import app.model.MenuCategory;
import app.model.MenuSection;
import app.model.OptionGroup;
import g.k.a.b0.menu.ProductDetails;
import app.order.checkout.fees.DeliveryFee;
import app.cart.ui.ActionDismissListener;
import app.cart.ui.HideDialogListener;
import app.db.CartDatabase;
import app.market.marker.CategoryMarker;
import app.ui.AddonGroupAdapter;
import app.ui.AddonsAdapter;
import app.ui.MealAdapter;
import app.ui.binding.DeleteProductItemBinding;
import app.ui.helpers.ViewHelper;
import app.ui.listeners3.CartItemRemoveTask;
import app.ui.listeners3.CartRestaurantClickListener;
import app.ui.listeners3.DeleteItemClickListener;
import app.ui.listeners.MealToggleClickListener;
import app.util.AppUtils;
import app.util.LocationSettingsHelper;
import java.util.ArrayList;
import java.util.List;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FragmentCart extends s.a.a.a.b_2 implements LocationSettingsHelper.SettingsCallback {

    /**
     * Static, so the value is shared by every instance and outlives the fragment.
     */
    public static String areaId;
    public static String cartTag;
    public List<ProductDetails> cartItems2;
    public ArrayList<String> itemNames;
    public Unbinder unbinder;
    public View rootView;
    public FragmentCart cartFragment;
    public c0 activity;
    public CartDatabase cartPresenter;
    public BroadcastReceiver cartReceiver;
    public int cartCount = 0;
    public String branchId = "";
    public double subtotal;
    public double totalCharge;
    public double cartTotal;
    public DeliveryFee deliveryFee;
    public boolean hasDiscount;
    public boolean hasDeliveryFee;
    public boolean hasCoupon2;

    /**
     * Inner class, so every instance holds its FragmentCart.
     */
    public class CartAdapter extends RecyclerView.Adapter implements CategoryMarker {
        public ArrayList<MenuSection> items;
        public c0 context;
        public RelativeLayout emptyLayout;
        public LinearLayout container;

        public class CartItemListViewHolder extends RecyclerView.ViewHolder {
            public RecyclerView recyclerView;

            public CartItemListViewHolder(View view) {
                super(view);
                recyclerView = view.findViewById(R.id.recycleViewCart);
                // One column, vertical, so the grid behaves as a plain list.
                recyclerView.setLayoutManager(new GridLayoutManager(context, 1, GridLayoutManager.VERTICAL, false));
            }
        }

        /**
         * One card per entry of deals, each with a nested list of that group's cart items.
         */
        public class CartGroupAdapter extends RecyclerView.Adapter {
            public ArrayList<MenuCategory> deals;
            public Activity activity;
            public RelativeLayout headerLayout;
            public LinearLayout footerLayout;

            // Asks for confirmation before removing the item at itemPosition from the cart
            public static void showDeleteDialog(FragmentCart.CartAdapter.CartGroupAdapter adapter, Activity activity,
                    int groupPosition, int itemPosition, ArrayList list) {
                // Nothing is shown unless itemPosition indexes an existing element. The element
                // must be a CartFood or the cast throws.
                if (list.size() > itemPosition && !list.isEmpty()) {
                    CartFood food = (CartFood) list.get(itemPosition);
                    // The dialog and inflater use the host fragment's activity. requireActivity
                    // throws IllegalStateException when the fragment is detached. The activity
                    // argument only goes to the remove task.
                    Activity hostActivity = adapter.hostAdapter().hostFragment().requireActivity();
                    // Built before the dialog, but it runs only when the delete button is pressed.
                    CartItemRemoveTask removeTask = new CartItemRemoveTask(adapter, food, list, itemPosition,
                            groupPosition, activity);
                    Dialog dialog = new Dialog(hostActivity, R.style.AppCompatAlertDialogStyleBig);
                    DeleteProductItemBinding binding = DeleteProductItemBinding.inflate(hostActivity.getLayoutInflater());
                    dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                    if (dialog.getWindow() != null) {
                        // A fully transparent window background lets the layout's own shape show
                        // instead of the default dialog frame.
                        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
                    }
                    dialog.setContentView(binding.rootView);
                    // Back press and outside touches do not close the dialog. Only the delete or
                    // cancel button does.
                    dialog.setCancelable(false);
                    binding.infoLayout.setVisibility(View.GONE);
                    String rawImageUrl = food.imageUrl;
                    ImageView productImage = binding.productImage;
                    Context context = productImage.getContext();
                    Integer placeholder = R.drawable.place_holder_square;
                    if (rawImageUrl != null) {
                        // The image field has the form "thumb>full", for example "a_s.jpg>a.jpg"
                        // gives thumbnailUrl base + "a_s.jpg" and imageUrl base + "a.jpg". split
                        // drops trailing empty parts, so "a_s.jpg>" has one part and falls to the
                        // placeholder, as does a part that is empty or the literal "null".
                        String[] parts = rawImageUrl.split(">");
                        if (parts.length > 1 && parts[0] != null && !parts[0].isEmpty() && !parts[0].equalsIgnoreCase("null")
                                && parts[1] != null && !parts[1].isEmpty() && !parts[1].equalsIgnoreCase("null")) {
                            String thumbnailUrl = AppUtils.imageBaseUrl + parts[0];
                            String imageUrl = AppUtils.imageBaseUrl + parts[1];
                            // Image loading errors are only logged, so the dialog still opens
                            // without the image.
                            try {
                                if (AppUtils.isValidContext(context)) {
                                    ((g.d.a.j_2) ((g.d.a.j_2) ((g.d.a.j_2) g.d.a.e_2.f(context).p(imageUrl).c())
                                            .Q((g.d.a.j_2) g.d.a.e_2.f(context).p(thumbnailUrl).c())
                                            .q(R.drawable.place_holder_square)).c()).J(productImage);
                                }
                            } catch (IllegalArgumentException ex) {
                                ex.printStackTrace();
                            }
                        } else if (AppUtils.isValidContext(context)) {
                            ((g.d.a.j_2) ((g.d.a.j_2) ((g.d.a.j_2) g.d.a.e_2.f(context).o(placeholder).c())
                                    .q(R.drawable.place_holder_square)).c()).J(productImage);
                        }
                    } else if (AppUtils.isValidContext(context)) {
                        ((g.d.a.j_2) ((g.d.a.j_2) ((g.d.a.j_2) g.d.a.e_2.f(context).o(placeholder).c())
                                .q(R.drawable.place_holder_square)).c()).J(productImage);
                    }
                    binding.productNameText.setText(food.name);
                    binding.productDescriptionText.setText(Html.fromHtml(food.description), TextView.BufferType.SPANNABLE);
                    // Delete dismisses the dialog and runs the remove task. Cancel only hides the
                    // dialog.
                    binding.deleteButton.setOnClickListener(new ActionDismissListener(dialog, removeTask));
                    binding.cancelButton.setOnClickListener(new HideDialogListener(dialog));
                    dialog.show();
                }
            }

            @Override
            public int getItemCount() {
                // A null deals list counts as empty.
                return deals != null ? deals.size() : 0;
            }

            @Override
            @SuppressLint("NotifyDataSetChanged")
            public void onBindViewHolder(RecyclerView.ViewHolder viewHolder2, @SuppressLint("RecyclerView") int position) {

                CartRestaurantViewHolder viewHolder = (CartRestaurantViewHolder) viewHolder2;

                // The spacer is hidden above the first card only, so gaps appear between cards and
                // not at the top.
                if (position != 0) {
                    viewHolder.spaceView.setVisibility(View.VISIBLE);
                } else {
                    viewHolder.spaceView.setVisibility(View.GONE);
                }
                // The discount layout is always hidden in this adapter.
                viewHolder.discountLayout.setVisibility(View.GONE);
                if (deals.get(position).imageUrl != null) {
                    if (!deals.get(position).imageUrl.equalsIgnoreCase("") && !deals.get(position).imageUrl.equalsIgnoreCase("null")) {
                        try {
                            String itemUrls = deals.get(position).imageUrl;
                            String itemBaseUrls = AppUtils.baseUrl;
                            // The image field holds a JSON array of image objects. Malformed JSON
                            // is caught further down, so only the image is skipped and the name,
                            // count and item list still bind.
                            JSONArray jsonImageUrlArray = new JSONArray(deals.get(position).imageUrl);
                            if (jsonImageUrlArray.length() != 0) {
                                boolean legacyLocalUrl = false;
                                String imageUrl = "";
                                String smallImageUrl = "";
                                // Prefer the image marked with priority 1
                                for (int imagePosition = 0; imagePosition < jsonImageUrlArray.length(); imagePosition++) {
                                    JSONObject restaurantImageObject = jsonImageUrlArray.getJSONObject(imagePosition);
                                    // Android's getString coerces a number to a string, so
                                    // priority 1 given as a number or as "1" both match, while 1.0
                                    // would not. A missing key makes getString throw
                                    // JSONException, which skips the whole image block.
                                    if (restaurantImageObject.getString(AppUtils.getKey(restaurantImageObject, "priority")).equalsIgnoreCase("1")) {
                                        legacyLocalUrl = true;
                                        if (restaurantImageObject.getString(AppUtils.getKey(restaurantImageObject, "smallImageUrl")) != null && !restaurantImageObject.getString(AppUtils.getKey(restaurantImageObject, "smallImageUrl")).isEmpty() && !restaurantImageObject.getString(AppUtils.getKey(restaurantImageObject, "smallImageUrl")).equalsIgnoreCase("null")) {
                                            if (restaurantImageObject.getString(AppUtils.getKey(restaurantImageObject, "serverImageUrl")) != null && !restaurantImageObject.getString(AppUtils.getKey(restaurantImageObject, "serverImageUrl")).isEmpty() && !restaurantImageObject.getString(AppUtils.getKey(restaurantImageObject, "serverImageUrl")).equalsIgnoreCase("null")) {
                                                imageUrl = AppUtils.imageBaseUrl + restaurantImageObject.getString(AppUtils.getKey(restaurantImageObject, "serverImageUrl"));
                                                smallImageUrl = AppUtils.imageBaseUrl + restaurantImageObject.getString(AppUtils.getKey(restaurantImageObject, "smallImageUrl"));
                                            }
                                        }
                                    }
                                }
                                // Fall back to the first image
                                if (!legacyLocalUrl) {
                                    if (jsonImageUrlArray.length() > 0) {
                                        if (jsonImageUrlArray.getJSONObject(0).getString(AppUtils.getKey(jsonImageUrlArray.getJSONObject(0), "smallImageUrl")) != null && !jsonImageUrlArray.getJSONObject(0).getString(AppUtils.getKey(jsonImageUrlArray.getJSONObject(0), "smallImageUrl")).isEmpty() && !jsonImageUrlArray.getJSONObject(0).getString(AppUtils.getKey(jsonImageUrlArray.getJSONObject(0), "smallImageUrl")).equalsIgnoreCase("null")) {
                                            if (jsonImageUrlArray.getJSONObject(0).getString(AppUtils.getKey(jsonImageUrlArray.getJSONObject(0), "serverImageUrl")) != null && !jsonImageUrlArray.getJSONObject(0).getString(AppUtils.getKey(jsonImageUrlArray.getJSONObject(0), "serverImageUrl")).isEmpty() && !jsonImageUrlArray.getJSONObject(0).getString(AppUtils.getKey(jsonImageUrlArray.getJSONObject(0), "serverImageUrl")).equalsIgnoreCase("null")) {
                                                imageUrl = AppUtils.imageBaseUrl + jsonImageUrlArray.getJSONObject(0).getString(AppUtils.getKey(jsonImageUrlArray.getJSONObject(0), "serverImageUrl"));
                                                smallImageUrl = AppUtils.imageBaseUrl + jsonImageUrlArray.getJSONObject(0).getString(AppUtils.getKey(jsonImageUrlArray.getJSONObject(0), "smallImageUrl"));
                                            }
                                        }
                                    }
                                }
                                try {
                                    // The image is requested only while the network is available.
                                    if (AppUtils.isNetworkAvailable(activity)) {
                                        ((g.d.a.j_2) ((g.d.a.j_2) ((g.d.a.j_2) g.d.a.e_2.e(activity).p(imageUrl).c())
                                                .Q((g.d.a.j_2) g.d.a.e_2.e(activity).p(smallImageUrl).c())
                                                .q(R.drawable.place_holder_square)).c()).J(viewHolder.restaurantImage);
                                    }
                                } catch (IllegalArgumentException ex) {
                                    ex.printStackTrace();
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                    }

                }
                viewHolder.restaurantNameText.setText(deals.get(position).name);
                // Singular label for zero or one item, plural above one. Three items read "3 "
                // plus the items string.
                String itemLabel = activity.getString(R.string.item_label);
                if (deals.get(position).items.size() > 1) {
                    itemLabel = activity.getString(R.string.items);
                }
                viewHolder.restaurantItemsText.setText(deals.get(position).items.size() + " " + itemLabel);
                // Cards are numbered from 1. Position 0 reads the my_cart string followed by " 1".
                viewHolder.restaurantAddressText.setText(activity.getResources().getString(R.string.my_cart) + " " + (position + 1));

                // Both listeners capture the position at bind time, so after deals changes the
                // rows must be rebound or clicks act on the wrong group.
                viewHolder.deleteImage.setOnClickListener(new DeleteItemClickListener(this, viewHolder, position));
                viewHolder.restaurantImage.setOnClickListener(new CartRestaurantClickListener(this, position));

                // A new layout manager and item adapter are made on every bind, and the adapter is
                // given this group's position.
                GridLayoutManager layoutManager = new GridLayoutManager(activity, 1, GridLayoutManager.VERTICAL, false);
                viewHolder.itemsRecyclerView.setLayoutManager(layoutManager);
                CartItemAdapter adapter = new CartItemAdapter(activity, deals.get(position).items, position);
                viewHolder.itemsRecyclerView.setAdapter(adapter);
            }

            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

                View view = ViewHelper.inflateLayout(parent, R.layout.row_cart_item_restaurant, null);
                return new CartRestaurantViewHolder(view);
            }

            /**
             * Lets the static showDeleteDialog reach the enclosing CartAdapter and, through it,
             * the fragment.
             */
            private FragmentCart.CartAdapter hostAdapter() {
                return FragmentCart.CartAdapter.this;
            }

            /**
             * Lists the items of one group. groupPosition is that group's index in deals.
             */
            public class CartItemAdapter extends RecyclerView.Adapter {
                public Dialog dialog;
                public Dialog cartDialog;
                public MealAdapter itemAdapter;
                /**
                 * Zero-based index of the page being shown, and the index into the list handed to
                 * bindComboPage or bindMealPage.
                 */
                public int mealPosition = 0;
                /**
                 * Index of the last page, not a count: pageCount is groupPosition2 + 1 and the
                 * last page is reached when mealPosition equals it. With groupPosition2 = 2 and
                 * mealPosition = 1 the text reads "2/3" and both next and previous are shown.
                 */
                public int groupPosition2 = 0;
                public ArrayList<CartFood> items;
                public Activity activity;
                public int groupPosition;

                public CartItemAdapter(Activity context, ArrayList<CartFood> parts, int groupPosition) {
                    this.items = parts;
                    this.activity = context;
                    this.groupPosition = groupPosition;
                }

                /**
                 * Binds one deal part as a page of a paged chooser. The page text is blank when
                 * there is only one page.
                 */
                public final void bindComboPage(RecyclerView recyclerView, TextView pageText, TextView titleText,
                        ArrayList<DealPart> list, LinearLayout nextLayout, LinearLayout previousLayout,
                        LinearLayout doneLayout, boolean selectable) {
                    int size = list.size();
                    int mealPosition = this.mealPosition;
                    // An out-of-range page index leaves every view untouched.
                    if (size > mealPosition) {
                        int pageCount = groupPosition2 + 1;
                        DealPart part = list.get(mealPosition);
                        recyclerView.setAdapter(new AddonGroupAdapter(activity, part.products, false, selectable,
                                part.minQuantity, part.maxQuantity, part.title));
                        String title = part.title;
                        // Titles that are null, empty or the literal "null" are cleared, so a
                        // reused view shows no earlier title.
                        if (title != null && !title.isEmpty() && !part.title.equalsIgnoreCase("null")) {
                            titleText.setText(part.title);
                        } else {
                            titleText.setText("");
                        }
                        // Show the navigation buttons that fit the current page
                        if (groupPosition2 == 0 && list.size() == 1) {
                            nextLayout.setVisibility(View.GONE);
                            previousLayout.setVisibility(View.GONE);
                            doneLayout.setVisibility(View.VISIBLE);
                        } else if (this.mealPosition == 0 && list.size() > 1) {
                            nextLayout.setVisibility(View.VISIBLE);
                            previousLayout.setVisibility(View.GONE);
                            doneLayout.setVisibility(View.GONE);
                        } else if (groupPosition2 == this.mealPosition) {
                            nextLayout.setVisibility(View.GONE);
                            previousLayout.setVisibility(View.VISIBLE);
                            doneLayout.setVisibility(View.VISIBLE);
                        } else {
                            nextLayout.setVisibility(View.VISIBLE);
                            previousLayout.setVisibility(View.VISIBLE);
                            doneLayout.setVisibility(View.GONE);
                        }
                        int currentPage = this.mealPosition + 1;
                        if (pageCount > 1) {
                            pageText.setText(currentPage + "/" + pageCount);
                        } else {
                            pageText.setText("");
                        }
                    }
                }

                /**
                 * Same paging as bindComboPage, for meal items. A page whose only product is
                 * enabled gets that product selected before the list is built.
                 */
                public final void bindMealPage(RecyclerView recyclerView, TextView pageText, TextView titleText,
                        ArrayList<MealItem> list, LinearLayout nextLayout, LinearLayout previousLayout,
                        LinearLayout doneLayout, LinearLayout selectedLayout, RelativeLayout selectedItemLayout,
                        ImageView selectedImage, TextView selectedNameText, TextView selectedPriceText,
                        LinearLayout optionsLayout, RecyclerView optionsRecyclerView, LinearLayout extrasLayout,
                        TextView changeText, TextView optionsText, LinearLayout footerItemLayout) {
                    int size = list.size();
                    int mealPosition = this.mealPosition;
                    // An out-of-range page index leaves every view untouched.
                    if (size > mealPosition) {
                        int pageCount = groupPosition2 + 1;
                        MealItem meal = list.get(mealPosition);
                        ArrayList<MealProduct> products = meal.products;
                        // A single product is selected right away
                        if (products != null && products.size() == 1) {
                            MealProduct product = meal.products.get(0);
                            if (!product.disabled) {
                                product.selected = true;
                                ArrayList<OptionGroup> optionGroups = product.optionGroups;
                                if (optionGroups != null && optionGroups.size() > 0) {
                                    product.hasOptions = true;
                                    if (product.selectedOptions.size() > 1) {
                                        product.selectedOptions.size();
                                    }
                                    // Default is the product list with the summary hidden. Once
                                    // options are already chosen, the summary replaces the list.
                                    // The options text shows for more than one option, or for a
                                    // single option whose text is not empty or "null".
                                    recyclerView.setVisibility(View.VISIBLE);
                                    selectedLayout.setVisibility(View.GONE);
                                    optionsText.setVisibility(View.GONE);
                                    changeText.setVisibility(View.GONE);
                                    if (product.selectedOptions.size() > 0) {
                                        if (product.selectedOptions.size() > 1) {
                                            optionsText.setVisibility(View.VISIBLE);
                                        } else if (product.selectedOptions.get(0).text != null
                                                && !product.selectedOptions.get(0).text.isEmpty()
                                                && !product.selectedOptions.get(0).text.equalsIgnoreCase("null")) {
                                            optionsText.setVisibility(View.VISIBLE);
                                        }
                                        recyclerView.setVisibility(View.GONE);
                                        selectedLayout.setVisibility(View.VISIBLE);
                                    } else {
                                        optionsText.setVisibility(View.GONE);
                                    }
                                    // The summary is filled only when it ended up visible above.
                                    if (selectedLayout.getVisibility() == View.VISIBLE) {
                                        String price = product.price;
                                        // A non-empty price must parse as a number, since
                                        // NumberFormatException is not caught here. Zero, negative
                                        // or empty prices leave the price blank.
                                        if (price != null && !price.isEmpty() && Double.parseDouble(product.price) > 0.0) {
                                            selectedPriceText.setText(AppUtils.formatPrice(FragmentCart.this.getActivity(), AppUtils.currency,
                                                    ViewHelper.stringBuilder("").append(Double.parseDouble(product.price)).toString()));
                                        } else {
                                            selectedPriceText.setText("");
                                        }
                                        selectedNameText.setText(product.name);
                                        String productImageUrl = product.imageUrl;
                                        if (productImageUrl != null) {
                                            // Same "thumb>full" image format as in the delete
                                            // dialog.
                                            String[] parts = productImageUrl.split(">");
                                            if (parts.length > 1 && parts[0] != null && !parts[0].isEmpty()
                                                    && !parts[0].equalsIgnoreCase("null") && parts[1] != null
                                                    && !parts[1].isEmpty() && !parts[1].equalsIgnoreCase("null")) {
                                                String thumbnailUrl = AppUtils.imageBaseUrl + parts[0];
                                                String imageUrl = AppUtils.imageBaseUrl + parts[1];
                                                try {
                                                    if (AppUtils.isNetworkAvailable(CartGroupAdapter.this.activity)) {
                                                        ((g.d.a.j_2) ((g.d.a.j_2) ((g.d.a.j_2) g.d.a.e_2.e(CartGroupAdapter.this.activity)
                                                                .p(imageUrl).c())
                                                                .Q((g.d.a.j_2) g.d.a.e_2.e(CartGroupAdapter.this.activity)
                                                                .p(thumbnailUrl).c())
                                                                .q(R.drawable.place_holder_square)).c())
                                                                .J(selectedImage);
                                                    }
                                                } catch (IllegalArgumentException ex) {
                                                    ex.printStackTrace();
                                                }
                                            } else if (AppUtils.isNetworkAvailable(CartGroupAdapter.this.activity)) {
                                                ((g.d.a.j_2) ViewHelper.placeholderRequest(R.drawable.place_holder_square,
                                                        g.d.a.e_2.e(CartGroupAdapter.this.activity),
                                                        R.drawable.place_holder_square)).J(selectedImage);
                                            }
                                        } else if (AppUtils.isNetworkAvailable(CartGroupAdapter.this.activity)) {
                                            ((g.d.a.j_2) ViewHelper.placeholderRequest(R.drawable.place_holder_square,
                                                    g.d.a.e_2.e(CartGroupAdapter.this.activity),
                                                    R.drawable.place_holder_square)).J(selectedImage);
                                        }
                                    }
                                    optionsRecyclerView.setLayoutManager(new GridLayoutManager(CartGroupAdapter.this.activity, 1));
                                    optionsRecyclerView.setAdapter(new AddonsAdapter(CartGroupAdapter.this.activity,
                                            product.selectedOptions, false, product.allowMultiple));
                                    selectedItemLayout.setOnClickListener(new MealToggleClickListener(this, product,
                                            recyclerView, selectedLayout));
                                }
                            }
                        }
                        // Runs whether or not a product was auto-selected. The visibility set
                        // above decides whether this list is seen. The adapter is also kept in
                        // itemAdapter so other code reaches the current page's adapter.
                        recyclerView.setLayoutManager(new GridLayoutManager(activity, 1));
                        recyclerView.setAdapter(itemAdapter = new MealAdapter(activity, meal.products, selectedLayout,
                                selectedItemLayout, selectedImage, selectedNameText, selectedPriceText, optionsLayout,
                                optionsRecyclerView, extrasLayout, changeText, optionsText, recyclerView,
                                footerItemLayout, meal.sectionId, meal.sectionName));
                        String title = meal.title;
                        // Titles that are null, empty or the literal "null" are cleared, so a
                        // reused view shows no earlier title.
                        if (title != null && !title.isEmpty() && !meal.title.equalsIgnoreCase("null")) {
                            titleText.setText(meal.title);
                        } else {
                            titleText.setText("");
                        }
                        // Show the navigation buttons that fit the current page
                        if (groupPosition2 == 0 && list.size() == 1) {
                            nextLayout.setVisibility(View.GONE);
                            previousLayout.setVisibility(View.GONE);
                            doneLayout.setVisibility(View.VISIBLE);
                        } else if (this.mealPosition == 0 && list.size() > 1) {
                            nextLayout.setVisibility(View.VISIBLE);
                            previousLayout.setVisibility(View.GONE);
                            doneLayout.setVisibility(View.GONE);
                        } else if (groupPosition2 == this.mealPosition) {
                            nextLayout.setVisibility(View.GONE);
                            previousLayout.setVisibility(View.VISIBLE);
                            doneLayout.setVisibility(View.VISIBLE);
                        } else {
                            nextLayout.setVisibility(View.VISIBLE);
                            previousLayout.setVisibility(View.VISIBLE);
                            doneLayout.setVisibility(View.GONE);
                        }
                        int currentPage = this.mealPosition + 1;
                        if (pageCount > 1) {
                            pageText.setText(currentPage + "/" + pageCount);
                        } else {
                            pageText.setText("");
                        }
                    }
                }
            }
        }
    }

}

package com.melvalin.client.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import butterknife.Unbinder;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.LatLng;
import com.melvalin.client.R;
import com.melvalin.client.utils.LocationProvider;

import app.cart.list.AddressAdapter;
import app.ui.binding.DeleteProductItemBinding;
import app.db.CartDatabase;
import app.cart.ui.ActionConfirmListener;
import app.cart.ui.CartConfirmListener;
import app.cart.ui.CloseDialogListener;
import app.cart.ui.ExitDialogListener;
import app.dialog.warning.WarningDialog;
import app.model.Address2;
import app.model.MenuCategory;
import app.model.MenuSection;
import app.model.ProductEntry;
import app.common.core.model.extra.ExtraItem;
import app.common.core.model.order.state.OrderState;
import app.product.model.FeatureItemsItem;
import app.product.model.ProductColor;
import app.product.model.ProductDeal;
import app.product.model.ProductFeatures;
import app.product.model.ProductImages;
import app.product.model.ProductItem;
import app.product.model.ProductSize;
import app.ui.listeners3.CartDismissClickListener;
import app.ui.listeners3.CartDismissListener2;
import app.ui.listeners3.CartItemActionListener;
import app.ui.listeners3.CartItemCallback;
import app.ui.listeners3.CartItemComparator;
import app.ui.listeners3.CartLocationCallback;
import app.ui.listeners3.CartRefreshCallback;
import app.ui.listeners3.PaymentStateListener;
import app.cart.click.MarketCartAdapter;
import app.market.marker.CategoryMarker;
import app.util.AppPreferences;
import app.util.AppUtils;
import app.util.LocationSettingsHelper;
import app.cart.CartUtils;
import support.app.fragment.base.BaseCartFragment;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Cart screen fragment. It builds the delivery-option state, the saved-address picker, the camera
 * moves on the map, and the per-item remove and edit dialogs. The location-settings result
 * callback is accepted but not acted on.
 */
public class FragmentCart extends BaseCartFragment implements LocationSettingsHelper.SettingsCallback {
    public static String cartTag;

    /**
     * These are static, so every instance shares them and they outlive a recreated fragment.
     */
    public static String areaId;
    public List<ExtraItem> extraItems;
    public GoogleMap googleMap;
    public ArrayList<Address2> addresses;
    public Unbinder unbinder;
    public FragmentCart fragmentCart;
    public Dialog addressDialog;
    public FragmentActivity activity;
    public CartDatabase cartPresenter;
    public BroadcastReceiver cartReceiver;
    public LocationSettingsHelper cartPresenter2;
    public String branchId = "";
    public double deliveryDistance;
    public double cartTotal = 0.0;
    public OrderState orderState;
    public boolean isDeliverySelected;
    public boolean isPickupSelected;
    public boolean isScheduleSelected;
    public boolean isLocationRequired;
    public boolean isAddressRequired;

    public final void selectDeliveryOption(Activity activity, TextView subtotalText, TextView deliveryText,
            TextView grandTotalText, LinearLayout totalRow, TextView cartTotalText, LinearLayout firstOptionLayout,
            LinearLayout selectedOptionLayout, ImageView firstRadioIcon, ImageView selectedRadioIcon,
            LinearLayout optionDetailsLayout, LinearLayout locationLayout, LinearLayout thirdOptionLayout,
            ImageView thirdRadioIcon, RecyclerView itemsRecycler, ImageView selectedOptionIcon,
            TextView selectedOptionText, RelativeLayout locationContainer) {
        // A detached fragment has no activity, so the preference reads and resources below would
        // fail.
        if (!isAdded()) {
            return;
        }
        // Location views are shown only when a usable saved position exists
        if (AppPreferences.getValue(getActivity(), AppPreferences.KEY_LATITUDE) != null
                && AppPreferences.getValue(getActivity(), AppPreferences.KEY_LONGITUDE) != null
                && !AppPreferences.getValue(getActivity(), AppPreferences.KEY_LATITUDE).equalsIgnoreCase("")
                && !AppPreferences.getValue(getActivity(), AppPreferences.KEY_LONGITUDE).equalsIgnoreCase("")
                && !AppPreferences.getValue(getActivity(), AppPreferences.KEY_LATITUDE).equalsIgnoreCase("0")
                && !AppPreferences.getValue(getActivity(), AppPreferences.KEY_LONGITUDE).equalsIgnoreCase("0")
                && !AppPreferences.getValue(getActivity(), AppPreferences.KEY_LATITUDE).equalsIgnoreCase("0.0")
                && !AppPreferences.getValue(getActivity(), AppPreferences.KEY_LONGITUDE).equalsIgnoreCase("0.0")
                && !AppUtils.locationViewsHidden) {
            locationLayout.setVisibility(View.VISIBLE);
            locationContainer.setVisibility(View.VISIBLE);
        }
        // Delivery requires both a location and an address, and it excludes pickup and scheduling.
        // Exactly one of the three selection flags is true after this block.
        isLocationRequired = true;
        isAddressRequired = true;
        isDeliverySelected = true;
        isScheduleSelected = false;
        isPickupSelected = false;
        // The first and third options are reset to transparent, so only the delivery option keeps
        // the highlight.
        firstOptionLayout.setBackgroundColor(activity.getResources().getColor(android.R.color.transparent));
        selectedOptionLayout.setBackground(activity.getResources()
                .getDrawable(R.drawable.bg_radius_color_primary_10_new));
        thirdOptionLayout.setBackgroundColor(activity.getResources().getColor(android.R.color.transparent));
        selectedOptionIcon.setColorFilter(ContextCompat.getColor(activity, R.color.white), PorterDuff.Mode.SRC_IN);
        selectedOptionText.setTextColor(activity.getResources().getColor(R.color.white));
        // Only the selected option keeps a visible radio icon, filled.
        firstRadioIcon.setVisibility(View.GONE);
        thirdRadioIcon.setVisibility(View.GONE);
        selectedRadioIcon.setImageResource(R.drawable.icon_round_fill);
        optionDetailsLayout.setVisibility(View.VISIBLE);
        // Runs after the selection flags and views are set.
        updateTotalPrice(activity, subtotalText, deliveryText, grandTotalText, totalRow, cartTotalText, false, itemsRecycler);
        throw null;
    }

    /**
     * Does nothing while detached or before the map exists. Zoom 15 is a street-level view.
     */
    public final void moveCamera(double lat, double lng) {
        if (isAdded() && this.googleMap != null) {
            this.googleMap.animateCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(lat, lng), 15.0f));
        }
    }

    public final void requestCurrentLocation2() {
        if (isAdded()) {
            // Without permission or with GPS off, the add-address dialog opens at the app's
            // default coordinates. A null or empty default becomes 0.0. Non-numeric text makes
            // Float.parseFloat throw NumberFormatException. The values are narrowed to float.
            if (!AppUtils.hasLocationPermission(this.activity) || !isGpsEnabled(this.activity)) {
                String latStr = AppUtils.defaultLatitude;
                float f = (latStr == null || latStr.isEmpty()) ? 0.0f : Float.parseFloat(AppUtils.defaultLatitude);
                String lngStr = AppUtils.defaultLongitude;
                showAddAddressDialog(f, (lngStr == null || lngStr.isEmpty()) ? 0.0f : Float.parseFloat(AppUtils.defaultLongitude), false);
                return;
            }
            // The position arrives asynchronously through CartLocationCallback.
            CartLocationCallback callback = new CartLocationCallback(this);
            LocationProvider.LocationRequestBuilder builder = new LocationProvider.LocationRequestBuilder();
            builder.activity = requireActivity();
            builder.listener = callback;
            builder.build().start();
        }
    }

    /**
     * Shows the saved-address bottom dialog. hasNewAddress shows the yellow validation strip.
     * isShow preselects the address of the last order and reorders the list first.
     */
    public final void showAddressDialog(boolean hasNewAddress, boolean isShow){
        try {

            // Only one address dialog is kept. Any open one is closed before the field is
            // replaced.
            if(addressDialog!=null&&addressDialog.isShowing()){
                addressDialog.dismiss();
            }

            addressDialog = new Dialog(getActivity(), R.style.DialogSlideAnim);
            addressDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            addressDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            addressDialog.getWindow().setGravity(Gravity.BOTTOM);
            // Full-size window with a transparent background, anchored to the bottom, using the
            // slide animation style.
            addressDialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT , ViewGroup.LayoutParams.MATCH_PARENT);
            addressDialog.setCancelable(true);

            View view = LayoutInflater.from(getActivity()).inflate(R.layout.dlg_address_list,null);
            if(isShow) {
                // Returns -1 when no last-order address is stored, so normally no entry is
                // selected.
                int lastAddressId = requireActivity().getSharedPreferences("DINE_BOX_USER", Context.MODE_PRIVATE).getInt(AppPreferences.lastOrderAddressIdKey, -1);

                // Every entry is cleared first. Only entries whose id equals the stored id end up
                // selected.
                for (Address2 item : addresses) {
                    item.selected = false;
                    if (item.id == lastAddressId) {
                        item.selected = true;
                    }
                }
                // Sorted in place after the flags change. The adapter below receives this same
                // list.
                Collections.sort(addresses, CartItemComparator.INSTANCE);
            }


            LinearLayout llAddressViewValidation = view.findViewById(R.id.llViewYellowValidation);
            if(hasNewAddress)
                llAddressViewValidation.setVisibility(View.VISIBLE);
            else
                llAddressViewValidation.setVisibility(View.GONE);

            TextView addNewLocation = view.findViewById(R.id.txtBtnAddNewLocation);
            TextView txtBtnClose = view.findViewById(R.id.txtBtnClose);
            RecyclerView recycler = view.findViewById(R.id.recycleViewAddresses);
            AddressAdapter adapter = new AddressAdapter(activity, addresses);
            RecyclerView.LayoutManager layoutManager = new GridLayoutManager(activity, 1, GridLayoutManager.VERTICAL, false);
            recycler.setLayoutManager(layoutManager);
            recycler.setHasFixedSize(true);
            recycler.setAdapter(adapter);
            adapter.callback = new CartItemActionListener(this, adapter);
            txtBtnClose.setOnClickListener(new CartDismissListener2(this));
            addNewLocation.setOnClickListener(new CartDismissClickListener(this));
            addressDialog.setContentView(view);
            // Showing a dialog on a finishing activity throws WindowManager.BadTokenException.
            if(!getActivity().isFinishing())
                addressDialog.show();
        }catch (Exception e){
            AppUtils.dismissProgress();
            e.printStackTrace();
        }

    }

    @Override
    public void onSettingsResult(boolean granted) {

    }

    /**
     * One row per MenuSection, each with a nested list. Expanded sections list their products
     * through MarketCartAdapter. Other sections list their categories through CartGroupAdapter.
     */
    public class CartAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements CategoryMarker {
        public FragmentActivity context;

        public ArrayList<MenuSection> items;

        public RelativeLayout emptyLayout;
        public LinearLayout container;
        public CartAdapter(FragmentActivity context, ArrayList<MenuSection> items, RelativeLayout s,LinearLayout c) {
            this.items = items;
            this.context = context;
            this.emptyLayout = s;
            this.container=c;
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_cart_item, null);
            return new CartItemListViewHolder(view);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, @SuppressLint("RecyclerView") int position) {
           CartItemListViewHolder cartViewHolder = ((CartItemListViewHolder) holder);
            // The nested adapter is rebuilt on every bind, so a recycled row never keeps another
            // section's items.
            if(items.get(position).expanded){
                MarketCartAdapter cartAdapter = new MarketCartAdapter(context, items.get(position).products, this,false);
               cartViewHolder.recyclerView.setAdapter(cartAdapter);
            }else {
                CartGroupAdapter cartAdapter = new CartGroupAdapter(context, items.get(position).categories,emptyLayout,container);
                cartViewHolder.recyclerView.setAdapter(cartAdapter);
            }
        }

        @Override
        public int getItemCount() {
            // A null section list shows as an empty cart rather than failing.
            if (items != null)
                return items.size();
            return 0;
        }

        public class CartItemListViewHolder extends RecyclerView.ViewHolder {

            public RecyclerView recyclerView;

            public CartItemListViewHolder(View view) {
                super(view);
                recyclerView = view.findViewById(R.id.recycleViewCart);
                // Each holder sets its layout manager once. Binds only swap the adapter.
                recyclerView.setLayoutManager(new GridLayoutManager(context, 1, GridLayoutManager.VERTICAL, false));
            }


        }

        /**
         * With isRemove set, a generic delete warning is shown. Otherwise deal entries use the
         * deal dialog, and plain products use a dialog listing their selected size, colour and
         * features.
         */
        public void showItemActions(final ProductEntry entry, int position, boolean isRemove) {

            if (isRemove) {

                WarningDialog.Builder builder = WarningDialog.builder(requireActivity());
                builder.icon = R.drawable.icon_delete;
                builder.message = context.getString(R.string.delete_item_warn_message);
                builder.negativeButtonTitle = getString(R.string.cancel);
                builder.positiveButtonTitle = getString(R.string.delete);

                WarningDialog dialog = builder.build();

                //if the user action is OK allow him/her to delete the item
                dialog.show(new PaymentStateListener(this, entry, position));


            } else {
                if (entry.isIItem()) {
                    final Activity context = requireActivity();

                    ProductDeal item = entry.iItem;
                    final CartItemCallback callback = new CartItemCallback(this, entry, position);
                    Dialog dialogReview = new Dialog(context, R.style.AppCompatAlertDialogStyleBig);
                    LayoutInflater inflater = context.getLayoutInflater();
                    View dialogView = inflater.inflate(R.layout.dialog_delete_deal_item, null, false);
                    // Holds the id of the view being looked up, so the exception below names the
                    // first missing view. The lookup order is productImageView, txtBtnCancel,
                    // txtBtnDelete, then txtDeleteWarn.
                    int i = R.id.productImageView;
                    ImageFilterView imageFilterView = (ImageFilterView) dialogView.findViewById(R.id.productImageView);
                    if (imageFilterView != null) {
                        i = R.id.txtBtnCancel;
                        TextView txtBtnCancel = (TextView) dialogView.findViewById(R.id.txtBtnCancel);
                        if (txtBtnCancel != null) {
                            i = R.id.txtBtnDelete;
                            TextView textView = (TextView) dialogView.findViewById(R.id.txtBtnDelete);
                            if (textView != null) {
                                i = R.id.txtDeleteWarn;
                                TextView txtDeleteWarn = (TextView) dialogView.findViewById(R.id.txtDeleteWarn);
                                if (txtDeleteWarn != null) {

                                    // The layout root must be a FrameLayout, or this cast throws
                                    // ClassCastException.
                                    FrameLayout modelRoot = (FrameLayout) dialogView;
                                    dialogReview.requestWindowFeature(Window.FEATURE_NO_TITLE);
                                    if (dialogReview.getWindow() != null) {
                                        dialogReview.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

                                    }
                                    dialogReview.setContentView(modelRoot);
                                    // Not cancelable, so only the delete or cancel buttons close
                                    // it.
                                    dialogReview.setCancelable(false);
                                    textView.setOnClickListener(new CartConfirmListener(dialogReview, callback, item));
                                    txtBtnCancel.setOnClickListener(new CloseDialogListener(dialogReview));

                                    dialogReview.show();
                                    return;
                                }
                            }
                        }
                    }
                    // Reached only when one of the four required views is absent from
                    // dialog_delete_deal_item.
                    String s = "Missing required view with ID: ";
                    throw new NullPointerException(s.concat(dialogView.getResources().getResourceName(i)));
                } else {

                    final Activity context = requireActivity();
                    ProductItem item = entry.oItem;
                    double price = 0;

                    final CartRefreshCallback callback = new CartRefreshCallback(this, entry, position);

                    Dialog dialogReview = new Dialog(context, R.style.AppCompatAlertDialogStyleBig);
                    DeleteProductItemBinding binding = DeleteProductItemBinding.inflate(context.getLayoutInflater());
                    dialogReview.requestWindowFeature(Window.FEATURE_NO_TITLE);
                    if (dialogReview.getWindow() != null) {
                        dialogReview.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                    }
                    dialogReview.setContentView(binding.root);

                    dialogReview.setCancelable(false);

                    List<ProductImages> images = item.getProductImages();
                    // The first image supplies both the URL and the placeholder. With no images,
                    // the XML thumbnail stays.
                    if (images != null && images.size() > 0) {
                        String defaultImage = images.get(0).getSmallImageUrl();
                        String placeHolder = images.get(0).getSmallImageUrl();

                        Boolean isBlurHash = false;

                        AppUtils.loadImage(context, defaultImage, placeHolder, binding.productThumbnail, ResourcesCompat.getDrawable(context.getResources(), R.drawable.place_holder_square, null), isBlurHash, true, images.get(0).getBlurhash());
                    }


                    //product description

                    Context description_context = binding.descriptionLayout.getContext();

                    List<ProductSize> productSizes = item.getProductSizes();
                    StringBuilder size_builder = new StringBuilder();
                    boolean descriptionAdded = false;

                    if (productSizes != null && !productSizes.isEmpty()) {

                        // Every selected size is appended with no separator. Two selected sizes
                        // print as one run of text.
                        for (ProductSize size : productSizes) {
                            if (size.isSelected()) {
                                price += size.getExtraPrice();
                                size_builder.append(description_context.getString(R.string.size_type)).append(AppUtils.getLocalizedText(description_context, size.getName()));
                                // A surcharge appears only when it is above zero, e.g. "(+2.00)"
                                // after the size name.
                                if (size.getExtraPrice() > 0) {
                                    size_builder.append(" (").append(AppUtils.formatPrice(description_context, AppUtils.currencyCode, String.valueOf(size.getExtraPrice()))).append(")");
                                }
                            }
                        }
                        // The size line is hidden when no size is selected.
                        if (!size_builder.toString().isEmpty()) {
                            descriptionAdded = true;
                        }
                        binding.productTitleText.setText(size_builder.toString());
                        binding.productTitleText.setVisibility(descriptionAdded ? View.VISIBLE : View.GONE);
                    }


                    List<ProductColor> productColors = item.getProductColors();
                    String description = null;
                    String extra = null;
                    if (productColors != null && !productColors.isEmpty()) {
                        // When several colours are selected, the last one's hex decides the
                        // swatch.
                        for (ProductColor color : productColors) {
                            if (color.isSelected()) {
                                price += color.getExtraPrice();
                                description = color.getHexColor();
                                if (color.getExtraPrice() > 0) {
                                    extra = new StringBuilder().append("(").append(AppUtils.formatPrice(description_context, AppUtils.currencyCode, String.valueOf(color.getExtraPrice()))).append(")").toString();
                                }
                            }
                        }

                        binding.colorLayout.setVisibility(description != null ? View.VISIBLE : View.GONE);

                        if (description != null) {
                            // Color.parseColor accepts forms like "#RRGGBB" or "#AARRGGBB" and
                            // throws IllegalArgumentException for anything else.
                            binding.productImage.setColorFilter(Color.parseColor(description));
                        }

                        binding.colorPriceText.setVisibility(extra != null ? View.VISIBLE : View.GONE);
                        binding.colorPriceText.setText(extra);
                    }

                    List<ProductFeatures> productFeatures = item.getProductFeatures();

                    if (productFeatures != null && !productFeatures.isEmpty()) {
                        StringBuilder features_builder = new StringBuilder();
                        for (ProductFeatures feature : productFeatures) {

                            List<FeatureItemsItem> features = feature.getFeatureItems();

                            // Each selected item adds one line, e.g. "Sauce: Garlic (1.50)\n", so
                            // the text ends with a newline.
                            for (FeatureItemsItem featureItem : features) {
                                if (featureItem.isSelected()) {
                                    features_builder.append(AppUtils.getLocalizedText(description_context, feature.getName())).append(": ").append(AppUtils.getLocalizedText(description_context, featureItem.getName()));
                                    if (featureItem.getExtraPrice() > 0) {
                                        features_builder.append(" (").append(AppUtils.formatPrice(description_context, AppUtils.currencyCode, String.valueOf(featureItem.getExtraPrice()))).append(")");
                                    }
                                    features_builder.append("\n");
                                }
                            }
                        }

                        // The feature text shows only if at least one item is selected.
                        boolean featuresAdded = !features_builder.toString().isEmpty();
                        binding.warningText.setText(features_builder.toString());
                        binding.warningText.setVisibility(featuresAdded ? View.VISIBLE : View.GONE);
                    }

                    binding.descriptionLayout.setVisibility(View.VISIBLE);
                    binding.descriptionText.setText(AppUtils.getLocalizedText(context, item.getName()));

                    binding.deleteButton.setOnClickListener(new ActionConfirmListener(dialogReview, callback));
                    binding.cancelButton.setOnClickListener(new ExitDialogListener(dialogReview));

                    dialogReview.show();
                }
            }

        }

        /**
         * Removes or adjusts an entry in the local cart store. With isWipe set, every item under
         * the entry's cart key is deleted. A plain product without a deal is deleted by cart key,
         * product id and its option JSON. Everything else goes through
         * CartUtils.updateCartQuantities.
         */
        public final void updateCartItem(Activity activity, ProductEntry entry, boolean isWipe) {
            try {

                if (isWipe){
                    cartPresenter.deleteMarketItemsByCartId(String.valueOf(entry.key));
                }
                else if (!entry.isIItem() && !entry.oItem.hasDeal() ) {

                    // The delete matches rows on these JSON strings as well as the ids. A product
                    // with different sizes, colours or features therefore stays in the cart.
                    String sizes = AppUtils.sizesToJson(entry.oItem.getProductSizes());
                    String colors = AppUtils.colorsToJson(entry.oItem.getProductColors());
                    String features = AppUtils.featuresToJson(entry.oItem.getProductFeatures());

                    cartPresenter.deleteMarketItem(String.valueOf(entry.key), String.valueOf(entry.oItem.getProductId()), sizes, colors, features);
                }
                else {
                    CartUtils.updateCartQuantities(entry, cartPresenter);
                }

                // The cart view is refreshed before the count broadcast goes out.
                // LocalBroadcastManager delivers only to receivers inside this process.
                refreshCart(false, false);
                Intent intentCart = new Intent("android.intent.action.RefreshCartCount");

                LocalBroadcastManager.getInstance(activity).sendBroadcast(intentCart);

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        /**
         * Category groups of a collapsed section. headerLayout and footerLayout are the
         * empty-state and container views passed down from CartAdapter.
         */
        public class CartGroupAdapter extends RecyclerView.Adapter {
            public ArrayList<MenuCategory> deals;
            public Activity activity;

            public RelativeLayout headerLayout;
            public LinearLayout footerLayout;
            public CartGroupAdapter(Activity activity, ArrayList<MenuCategory> deals, RelativeLayout s, LinearLayout ll) {
                this.deals = deals;
                this.activity = activity;
                this.headerLayout = s;
                this.footerLayout = ll;
            }
            @NonNull
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                return  null;
            }

            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, @SuppressLint("RecyclerView") int position) {

            }

            @Override
            public int getItemCount() {
                // A null category list counts as zero rows.
                if (deals != null)
                    return deals.size();
               return 0;
            }



        }
    }
}

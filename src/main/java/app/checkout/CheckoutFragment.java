/*
 * Drives the checkout screen. onCreate reads the CheckoutRequirements argument and builds the
 * CheckoutViewModel, or finishes the hosting activity when the requirements or their app settings
 * are missing, and the binding hooks then return early. Once the view binding exists, the hooks
 * attach listeners to the checkout components, observe the view model's LiveData results and fill
 * the components from the requirements and settings. User choices come back through the listener
 * objects and through the address, card and schedule sheets opened here. Requests for delivery
 * fees, arrival time and the new order are enqueued on the view model's api with callbacks built
 * around the view model. The chosen address and the device location are kept in fields that later
 * requests read.
 */
package app.checkout;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.fragment.app.FragmentTransaction;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewbinding.ViewBinding;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.wallet.PaymentData;
import com.google.android.gms.wallet.contract.TaskResultContracts;
import com.google.gson.Gson;
import com.melvalin.client.R;
import com.melvalin.client.activity.CheckoutActivity;
import com.melvalin.client.checkout.controller.model.OrderType;
import com.melvalin.client.checkout.controller.model.PaymentMethod;
import com.melvalin.client.fragment.FragmentCart;
import com.melvalin.client.ui.components.checkout.ComponentCoupons;
import com.melvalin.client.ui.components.checkout.ComponentCreditCoins;
import com.melvalin.client.ui.components.checkout.ComponentDeliveryMethod;
import com.melvalin.client.ui.components.checkout.ComponentOrderForLater;
import com.melvalin.client.ui.components.checkout.ComponentPaymentMethod;
import com.melvalin.client.ui.components.checkout.summary.ComponentPaymentSummary;
import com.melvalin.client.ui.views.TopFadeEdgeNestedScrollView;
import com.melvalin.client.utils.LocationProvider;

import app.util.AppPreferences;
import app.util.AppUtils;
import app.util.ContextHolder;
import app.ui.binding.CheckoutComponentsBinding;
import app.ui.bottomsheet.ViewBindingFragment;
import app.data.result.Result2;
import app.db.CartDatabase;
import app.analytics.AnalyticsEvent;
import app.business.model.CheckoutAppSettings;
import app.business.model.LocationDTO;
import app.address.model.LocationWithDeliveryFee;
import app.cards.model.CreditCard;
import app.order.model.Order;
import app.cart.payload.CartPayloadBuilder;
import app.cart.payload.CheckoutRequirements;
import app.cart.payload.PromoApplyMode;
import app.checkout.summary.listeners.TipEvent;
import app.checkout.wallet.CheckoutViewModel;
import app.checkout.wallet.CheckoutViewModelFactory;
import app.checkout.wallet.DeliveryFeeCallback;
import app.checkout.wallet.OrderIdCallback;
import app.checkout.wallet.ArriveTimeCallback;
import app.payment.cardedit.CardSelectSheet;
import app.delivery.address.sheet.DeliveryAddressSheet;
import app.altaza.timeschedule.ui.ScheduleOrderTimeBottomSheet;
import app.permission.dialog.LocationPermissionDialog;

import java.util.List;
import java.util.Locale;
import java.util.Map;

public class CheckoutFragment extends ViewBindingFragment<CheckoutComponentsBinding> {

    public static final int defaultRequestCode = 0;

    /**
     * Read from the checkout_requirements argument in onCreate. When it or its app settings
     * (orderDetails) is null, the activity is finished and every binding hook below returns at
     * once.
     */
    public CheckoutRequirements checkoutRequirements;
    public CheckoutAppSettings orderDetails;
    public CheckoutViewModel viewModel;
    /**
     * The address last chosen in the address sheet, or null after a cleared selection.
     * showDeliveryLocations compares list entries against its id to mark the selected one.
     */
    public LocationDTO deliveryLocation = null;
    /**
     * Starts at 0.0, 0.0 and is replaced only when a location fix arrives, so a restaurant-info
     * request made before that sends zero coordinates.
     */
    public LatLng userLocation = new LatLng(0.0, 0.0);
    public PromoApplyMode promoState = PromoApplyMode.NOT_APPLIED;
    public Boolean isRequestPending = Boolean.FALSE;
    /** Sent as the order's isUpsell; placing an order clears it. */
    public Boolean upsell = Boolean.FALSE;

    /**
     * Each listener object is created once per fragment instance and handed to its component in
     * initViews, so every call there reuses the same instances.
     */
    public final ComponentDeliveryMethod.DeliveryMethodListener deliveryMethodListener = new DeliveryListener();

    public final ComponentPaymentMethod.PaymentSelectionListener paymentMethodListener = new PaymentListener();

    public final ComponentPaymentSummary.SummaryListener summaryListener = new CheckoutListener();

    /** The listener types the checkout components cast their listeners to; each reaches this screen as fragment. */
    public class DeliveryListener implements ComponentDeliveryMethod.DeliveryMethodListener {
        public final CheckoutFragment fragment = CheckoutFragment.this;
    }

    public class PaymentListener implements ComponentPaymentMethod.PaymentSelectionListener {
        public final CheckoutFragment fragment = CheckoutFragment.this;
    }

    public class CouponsListener implements ComponentCoupons.CouponsListener {
        public final CheckoutFragment fragment = CheckoutFragment.this;
    }

    public class CheckoutListener implements ComponentPaymentSummary.SummaryListener {
        public final CheckoutFragment fragment = CheckoutFragment.this;

        @Override
        public void onAvailableCreditsChanged(Double availableCredits) {
            // The value is passed on only when the settings support credits; otherwise the credit
            // coins component keeps what it had.
            if (orderDetails.hasCredits()) {
                binding.creditCoinsComponent.setAvailableCredits(availableCredits);
            }
        }

        @Override
        public void onTipClicked(TipEvent tipEvent) {
            // requireContext throws on a detached fragment, so a tip event that arrives late is
            // dropped here.
            if (!isAdded()) return;

            Context context = requireContext();
            // A service-fee tip logs an analytics event before showing its balloon. A weight tip
            // shows only its balloon, and any other tip kind does nothing.
            if (tipEvent instanceof TipEvent.ServiceFeeTip) {
                AnalyticsEvent.AnalyticsEventBuilder eventBuilder = AnalyticsEvent.builder(context);
                eventBuilder.eventName = "SERVICE_FEE_TOOLTIP_CLICK";
                eventBuilder.isServiceFeeTooltipClicked = Boolean.TRUE;
                eventBuilder.build().postLogEvent();
                TipEvent.ServiceFeeTip serviceFeeTip = (TipEvent.ServiceFeeTip) tipEvent;
                app.util.AppUtils.showTooltipBalloon(context, CheckoutFragment.this, serviceFeeTip.view, serviceFeeTip.message);
            } else if (tipEvent instanceof TipEvent.WeightTip) {
                TipEvent.WeightTip weightTip = (TipEvent.WeightTip) tipEvent;
                app.util.AppUtils.showTooltipBalloon(context, CheckoutFragment.this, weightTip.view, weightTip.message);
            }
        }
    }

    public final ComponentCoupons.CouponsListener couponsListener = new CouponsListener();

    /**
     * Receives the outcome of fetchLocation. Only a received fix does real work: a failure just
     * hides the progress dialog, and the other callbacks are empty.
     */
    public final LocationProvider.LocationListener locationListener = new LocationProvider.LocationListener() {
        @Override
        public void onPermissionDenied() {
        }

        @Override
        public void onLocationReceived(float latitude, float longitude) {
            if (!isAdded()) return;

            AppUtils.toLatLng(latitude, longitude);
            // The received floats pass through AppUtils.toLatLng and are copied into userLocation.
            // The delivery-fee request below reads that field, and so do later restaurant-info
            // requests.
            userLocation = CartPayloadBuilder.copyLatLng(new LatLng(AppUtils.toLatLng(latitude, longitude).latitude, AppUtils.toLatLng(latitude, longitude).longitude));
            CheckoutViewModel viewModel = CheckoutFragment.this.viewModel;
            Context context = CheckoutFragment.this.requireContext();
            LatLng location = CheckoutFragment.this.userLocation;
            // The delivery-fee result is reset to idle before the request is sent, so its observer
            // sees a pending state before DeliveryFeeCallback delivers the answer.
            viewModel.deliveryFeeResult.postValue(Result2.idleResult());
            CartDatabase cartDatabase = viewModel.databaseHelper;
            String restoredInfo = "";
            String restaurantIdsQuery = AppUtils.selectedRestaurantIds != null && !AppUtils.selectedRestaurantIds.isEmpty() ? "" : restoredInfo;
            // With restaurants selected, the area id comes from the first restaurant's cart row,
            // and every selected id becomes its own restaurantId parameter. For example, ids 5 and
            // 9 give restaurantId=5&restaurantId=9.
            if (AppUtils.selectedRestaurantIds != null && !AppUtils.selectedRestaurantIds.isEmpty()) {
                Cursor cursor = cartDatabase.getRestaurantById(AppUtils.selectedRestaurantIds.get(0));
                String areaId = "";
                if (cursor != null) {
                    // When the cursor holds several rows, the last row's cartRestaurant_area_id
                    // wins; with no rows, areaId stays empty.
                    while (true) {
                        if (!cursor.moveToNext()) {
                            break;
                        }
                        areaId = ("areaId=" + cursor
                                .getString(cursor.getColumnIndexOrThrow("cartRestaurant_area_id")));
                    }
                    cursor.close();
                }

                for (int i = 0; i < AppUtils.selectedRestaurantIds.size(); i++) {
                    if (restaurantIdsQuery.isEmpty()) {
                        restaurantIdsQuery = "restaurantId=" + AppUtils.selectedRestaurantIds.get(i);
                    } else {
                        restaurantIdsQuery = restaurantIdsQuery + "&restaurantId=" + AppUtils.selectedRestaurantIds.get(i);
                    }
                }
                // areaId already carries the areaId= prefix, so it becomes the area part of the
                // query unchanged.
                restoredInfo = areaId;
            }

            String foodPriceQuery = "foodPrice=" + CartPayloadBuilder.calculateCartTotal(cartDatabase);
            // When the cart database gave no area id, the area stored on FragmentCart is used
            // instead, provided it is non-empty.
            if (restoredInfo.isEmpty() && FragmentCart.areaId != null && !FragmentCart.areaId.isEmpty()) {
                restoredInfo = "areaId=" + FragmentCart.areaId;
            }

            // The query joins the coordinates, the restaurant ids, the cart total from
            // calculateCartTotal, the area part and a fixed isUpsell=false, in that order.
            String recentAddressesPath = "api/user/addresses/recent?latitude=" + location.latitude + "&longitude=" + location.longitude + "&" + restaurantIdsQuery + "&" + foodPriceQuery + "&" + restoredInfo
                    + "&isUpsell=false";
            // The response is handled by DeliveryFeeCallback, which is given the view model and
            // the context.
            viewModel.api.getVersion(AppUtils.baseUrl + recentAddressesPath, viewModel.accessToken, viewModel.deviceId).enqueue(new DeliveryFeeCallback(viewModel, context));
        }

        @Override
        public void onLocationFailed() {
            AppUtils.hideProgress();
        }

        @Override
        public void onLocationChanged(float latitude, float longitude) {
        }

        @Override
        public void onProviderDisabled() {
        }
    };

    /**
     * Registered while the fragment is being constructed, because registerForActivityResult must
     * be called before the fragment is created. The payment-data task result goes to
     * GooglePayResultHandler.
     */
    public final ActivityResultLauncher<Task<PaymentData>> paymentDataLauncher = this.registerForActivityResult(
            new TaskResultContracts.GetPaymentDataResult(),
            new GooglePayResultHandler(this));

    /**
     * Starts a location request on the fragment's activity. The result arrives on the fragment's
     * locationListener rather than being returned here.
     */
    public static void fetchLocation(CheckoutFragment fragment) {
        LocationProvider.LocationRequestBuilder builder = new LocationProvider.LocationRequestBuilder();
        builder.activity = fragment.getActivity();
        builder.listener = fragment.locationListener;
        builder.build().start();
    }

    public static void showLocationPermissionDialog(CheckoutFragment checkoutFragment) {
        FragmentActivity activity = checkoutFragment.requireActivity();
        CheckoutRef locationPermCallback = new CheckoutRef(checkoutFragment);

        // The dialog is shown only while the activity is not finishing, its state is not yet
        // saved, and no dialog with the Location_Permission tag is already present.
        if (!activity.isFinishing() && !activity.getSupportFragmentManager().isStateSaved()
                && activity.getSupportFragmentManager().findFragmentByTag("Location_Permission") == null) {
            LocationPermissionDialog locationPermissionDialog = new LocationPermissionDialog();
            locationPermissionDialog.callback = locationPermCallback;
            locationPermissionDialog.show2(activity, "Location_Permission");
        }
    }

    @Override
    public CheckoutComponentsBinding createBinding(LayoutInflater inflater, ViewGroup parent) {
        // Each required child is looked up in turn, and id is set to the view about to be looked
        // up. The exception after the chain therefore names the first missing view; for example, a
        // layout without componentCreditCoins throws with that resource name.
        View view = inflater.inflate(R.layout.fragment_checkout, parent, false);
        int id = R.id.componentCoupon;
        ComponentCoupons couponsComponent = (ComponentCoupons) view.findViewById(R.id.componentCoupon);
        if (couponsComponent != null) {
            id = R.id.componentCreditCoins;
            ComponentCreditCoins creditCoinsComponent = (ComponentCreditCoins) view.findViewById(R.id.componentCreditCoins);
            if (creditCoinsComponent != null) {
                id = R.id.componentDeliveryMethod;
                ComponentDeliveryMethod deliveryComponent = (ComponentDeliveryMethod) view.findViewById(R.id.componentDeliveryMethod);
                if (deliveryComponent != null) {
                    id = R.id.componentOrderForLater;
                    ComponentOrderForLater orderForLaterComponent = (ComponentOrderForLater) view.findViewById(R.id.componentOrderForLater);
                    if (orderForLaterComponent != null) {
                        id = R.id.componentPaymentMethod;
                        ComponentPaymentMethod paymentComponent = (ComponentPaymentMethod) view.findViewById(R.id.componentPaymentMethod);
                        if (paymentComponent != null) {
                            id = R.id.componentPaymentSummary;
                            ComponentPaymentSummary summaryComponent = (ComponentPaymentSummary) view.findViewById(R.id.componentPaymentSummary);
                            if (summaryComponent != null) {
                                id = R.id.componentScroller;
                                TopFadeEdgeNestedScrollView scrollView = (TopFadeEdgeNestedScrollView) view.findViewById(R.id.componentScroller);
                                if (scrollView != null) {
                                    id = R.id.componentsContainer;
                                    LinearLayoutCompat componentsContainer = (LinearLayoutCompat) view.findViewById(R.id.componentsContainer);
                                    if (componentsContainer != null) {
                                        id = R.id.dropShadow;
                                        View dropShadow = view.findViewById(R.id.dropShadow);
                                        if (dropShadow != null) {
                                            id = R.id.imgBtnBack;
                                            ImageView backButton = (ImageView) view.findViewById(R.id.imgBtnBack);
                                            if (backButton != null) {
                                                id = R.id.mainContainer;
                                                LinearLayoutCompat mainContainer = (LinearLayoutCompat) view.findViewById(R.id.mainContainer);
                                                if (mainContainer != null) {
                                                    // The root view is cast to LinearLayoutCompat, so
                                                    // the inflated layout's root must be of that type.
                                                    return new CheckoutComponentsBinding((LinearLayoutCompat) view, couponsComponent,
                                                            creditCoinsComponent, deliveryComponent, orderForLaterComponent,
                                                            paymentComponent, summaryComponent, scrollView, componentsContainer,
                                                            dropShadow, backButton, mainContainer);
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public void onBindingCreated(CheckoutComponentsBinding viewBinding) {
        CheckoutComponentsBinding checkoutBinding = viewBinding;
        // These hooks return early when onCreate found no requirements, because in that case the
        // activity is being finished and viewModel was never created.
        if (checkoutRequirements == null || orderDetails == null) return;

        // The back icon is wired here, apart from the component listeners that initViews attaches.
        checkoutBinding.icon.setOnClickListener(new BackClickListener(this));
    }

    @Override
    public void setupListeners(CheckoutComponentsBinding viewBinding) {
        CheckoutComponentsBinding checkoutBinding = viewBinding;
        if (checkoutRequirements == null || orderDetails == null) return;

        // Google Pay is offered only when the device can pay.
        viewModel.readyToPayResultLive.observe(this, ready -> checkoutBinding.paymentComponent.setCanUseGooglePay(Boolean.TRUE.equals(ready)));
        // Every observer is bound to the fragment's own lifecycle rather than the view's, so it
        // stays registered until the fragment itself is destroyed.
        viewModel.paymentMethodsResultLive.observe(this, new CheckoutStateObserver(this, checkoutBinding));
        viewModel.addressesResultLive.observe(this, new AddressListObserver(this));
        viewModel.deliveryFeeResultLive.observe(this, new CheckoutStateObserver2(this));
        viewModel.couponResultLive.observe(this, new CouponResultObserver(this, checkoutBinding));
        viewModel.valueResultLive.observe(this, new CardPaymentDialogObserver(this));
        viewModel.paymentTokenResultLive.observe(this, new ResultMessageObserver(this));
        viewModel.orderIdResultLive.observe(this, new OrderPlacedObserver(this));
        // The arrival time is passed straight to the delivery component; it was cleared to null in
        // initViews.
        viewModel.arriveTimeResultLive.observe(this, checkoutBinding.deliveryComponent::setExpectedDeliveryTime);
    }

    @Override
    public void initViews(CheckoutComponentsBinding viewBinding) {
        CheckoutComponentsBinding checkoutBinding = viewBinding;
        if (checkoutRequirements == null || orderDetails == null) return;

        AnalyticsEvent.AnalyticsEventBuilder eventBuilder = AnalyticsEvent.builder(requireContext());
        eventBuilder.eventName = "VIEW_SCREEN_CHECKOUT";
        // The screen-view event is posted each time initViews runs.
        eventBuilder.isScheduledOrderSupported = orderDetails.getCanReceiveScheduleOrder();
        eventBuilder.build().postLogEvent();

        if (checkoutRequirements != null && orderDetails != null) {
            ViewBinding currentBinding = binding;
            if (currentBinding != null) {
                ((CheckoutComponentsBinding) currentBinding).deliveryComponent.setDeliveryMethodListener(deliveryMethodListener);
                // The remaining listeners are set directly on the binding's components: switch
                // handlers for scheduling and credit coins, the scroll listener, and the delivery
                // note listener.
                binding.paymentComponent.setPaymentListener(paymentMethodListener);
                binding.orderForLaterComponent.setSwitchListener(new OrderScheduleHandler(this));
                binding.creditCoinsComponent.setSwitchListener(new SummaryToggleHandler(this));
                binding.summaryComponent.setSummaryListener(summaryListener);
                binding.couponsComponent.setCouponsListener(couponsListener);
                binding.scrollView.setOnScrollChangeListener(new ScrollVisibilityListener(this));
                binding.deliveryComponent.setNoteSavedListener(new DeliveryAddressListener(this));
            }
        }

        // The summary receives the market flag, order price and user credits before the weight
        // note and the closed message are set.
        checkoutBinding.summaryComponent.setMarketOrder(checkoutRequirements.getIsMarketOrder());
        checkoutBinding.summaryComponent.setOrderPrice(checkoutRequirements.getOrderPrice());
        checkoutBinding.summaryComponent.setUserCreditCoins(orderDetails.getCredits());

        // Weight note: shown only when the order contains weighable products
        ComponentPaymentSummary summaryComponent = checkoutBinding.summaryComponent;
        Boolean isWeighableProductAvailable = checkoutRequirements.getIsWeighableProductAvailable();
        Integer weighablePriceVariation = checkoutRequirements.getWeighablePriceVariation();
        // The note is shown only when the flag is exactly TRUE; a null flag hides it, just as
        // false does.
        boolean showWeightNote = Boolean.TRUE.equals(isWeighableProductAvailable);
        summaryComponent.binding.borderCard.setVisibility(showWeightNote ? View.VISIBLE : View.GONE);
        // The variation text is built even when the note is hidden. With a variation of 10, it
        // reads the first string, a space, 10, then the second string.
        String priceVariation = String.valueOf(weighablePriceVariation);
        summaryComponent.binding.totalText.setText(summaryComponent.getContext().getString(R.string.the_final_price_may_vary_by)
                + summaryComponent.getContext().getString(R.string.space) + priceVariation
                + summaryComponent.getContext().getString(R.string.based_on_the_weight_provided));

        // The initial state matches an unchecked schedule switch: no delivery method yet
        // (UNKNOWN), and a closed message driven only by schedule availability.
        checkoutBinding.summaryComponent.setClosedMessage(orderDetails.isScheduleAvailable(), OrderType.UNKNOWN);
        checkoutBinding.summaryComponent.setCanReceiveScheduleOrder(orderDetails.isScheduleAvailable());
        checkoutBinding.summaryComponent.setIsOrderScheduled(false);
        checkoutBinding.creditCoinsComponent.setTotalAvailableCredits(orderDetails.getCredits());
        checkoutBinding.deliveryComponent.setAvailableDeliveryMethods(orderDetails);
        checkoutBinding.deliveryComponent.setExpectedDeliveryTime(null);
        checkoutBinding.paymentComponent.setAvailablePaymentMethods(orderDetails);
        checkoutBinding.creditCoinsComponent.setIsSupported(orderDetails.hasCredits());
    }

    /**
     * Keeps the switch and the summary's closed message in step, using the current delivery method
     * either way. When checked, the closed message is computed with false; when unchecked, with
     * the settings' schedule availability.
     */
    public final void setScheduleSwitchChecked(boolean isChecked) {
        binding.orderForLaterComponent.binding.toggleSwitch.setCheckedNoEvent(isChecked);
        if (isChecked) {
            binding.summaryComponent.setClosedMessage(false, binding.deliveryComponent.getDeliveryMethod());
        } else {
            binding.summaryComponent.setClosedMessage(orderDetails.isScheduleAvailable(), binding.deliveryComponent.getDeliveryMethod());
        }
    }

    /**
     * The user sees the generic failure message only while an activity is attached. The code and
     * message are always logged, formatted as Error code: 7, Message: followed by the text for
     * code 7.
     */
    public final void onPaymentDataError(int errorCode, String errorMessage) {
        if (getActivity() != null) {
            AppUtils.showMessage(getActivity(), getString(R.string.response_failed),
                    getString(R.string.something_wrong), 0);
        }
        app.util.AppUtils.logCrashlyticsLog("loadPaymentData failed",
                String.format(Locale.getDefault(), "Error code: %d, Message: %s", errorCode, errorMessage));
    }

    // Marks each missing selection on its component; returns true if any required selection is missing.
    public final boolean validateSelections() {
        // All three checks run rather than stopping at the first failure, so every missing choice
        // is highlighted at once.
        boolean hasError = false;
        ComponentDeliveryMethod deliveryComponent = binding.deliveryComponent;
        if (deliveryComponent.deliveryMethod == OrderType.UNKNOWN) {
            deliveryComponent.setHighlighted(true);
            hasError = true;
        }

        LocationDTO location = binding.deliveryComponent.currentLocation;
        // A null or new location counts as no address, but only once a delivery method is chosen.
        // An unknown method is therefore flagged on the method alone, not on the address too.
        if ((location == null || location.isNewLocation()) && binding.deliveryComponent.deliveryMethod != OrderType.UNKNOWN) {
            binding.deliveryComponent.setAddressHighlighted(true);
            hasError = true;
        }

        ComponentPaymentMethod paymentComponent = binding.paymentComponent;
        if (paymentComponent.selectedPaymentMethod == PaymentMethod.UNKNOWN) {
            paymentComponent.setHighlighted(true);
            hasError = true;
        }

        return hasError;
    }

    public final void showCreditCardsSheet() {
        FragmentActivity activity = requireActivity();
        List<CreditCard> paymentMethodList = viewModel.paymentMethods;
        SelectedAddressListener callback = new SelectedAddressListener(this);
        ReloadOnTrueListener reloadOnTrueListener = new ReloadOnTrueListener(this);

        // The tag check keeps a second card sheet from opening. The cards travel as JSON in the
        // CARDS argument, and the sheet is added with container id 0, meaning it is not placed in
        // a container view.
        if (activity.getSupportFragmentManager().findFragmentByTag("CreditCards_Bottom") == null) {
            CardSelectSheet creditCardsFragment = new CardSelectSheet();
            Bundle bundle = new Bundle();
            bundle.putString("CARDS", new Gson().toJson(paymentMethodList));
            creditCardsFragment.setArguments(bundle);
            creditCardsFragment.cardSelectedListener = callback;
            // When the sheet reports a changed default card, ReloadOnTrueListener refetches the
            // payment methods.
            creditCardsFragment.defaultChangedListener = reloadOnTrueListener;
            FragmentManager supportFragmentManager = activity.getSupportFragmentManager();
            FragmentTransaction transaction = supportFragmentManager.beginTransaction();
            transaction.add(0, creditCardsFragment, "CreditCards_Bottom");
            // commitAllowingStateLoss lets the transaction go through even after the activity's
            // state has been saved, instead of throwing.
            transaction.commitAllowingStateLoss();
        }
    }

    public final void showDeliveryLocations(List<LocationDTO> list, boolean share) {
        // Selection flags are set on the list's own objects before serialising, so the sheet opens
        // with the current address marked. With no current address, the flags are left as they
        // are.
        if (deliveryLocation != null) {
            for (LocationDTO address : list) {
                address.setSelected(deliveryLocation.getId().equals(address.getId()));
            }
        }

        FragmentActivity activity = requireActivity();
        CheckoutResultHandler callback = new CheckoutResultHandler(this);
        if (!activity.isFinishing() && !activity.getSupportFragmentManager().isStateSaved() &&
                activity.getSupportFragmentManager().findFragmentByTag("Delivery_LocationBottom") == null) {
            DeliveryAddressSheet deliveryAddressSheet = new DeliveryAddressSheet();
            deliveryAddressSheet.onDismissCallback = callback;
            Bundle bundle = new Bundle();
            bundle.putString("delivery_locations", new Gson().toJson(list));
            // share is passed to the sheet as is_current_location_new.
            bundle.putBoolean("is_current_location_new", share);
            deliveryAddressSheet.setArguments(bundle);
            deliveryAddressSheet.show2(activity, "Delivery_LocationBottom");
        }
    }

    public final void showScheduleTimes() {
        // The times come from the settings for the current delivery method. With null or no times,
        // the method returns without opening a sheet.
        List<String> scheduledTimes = orderDetails.getHoursByType(binding.deliveryComponent.getDeliveryMethod());
        if (scheduledTimes == null || scheduledTimes.isEmpty()) return;

        FragmentActivity activity = requireActivity();
        ScheduledTimeListener listener = new ScheduledTimeListener(this);
        if (activity.getSupportFragmentManager().findFragmentByTag("ScheduleOrder_Time") == null) {
            Bundle bundle = new Bundle();
            bundle.putString("SCHEDULED_TIMES", new Gson().toJson(scheduledTimes));
            ScheduleOrderTimeBottomSheet scheduleOrderTimesFragment = new ScheduleOrderTimeBottomSheet();
            scheduleOrderTimesFragment.callback = listener;
            scheduleOrderTimesFragment.setArguments(bundle);
            FragmentManager supportFragmentManager = activity.getSupportFragmentManager();
            FragmentTransaction transaction = supportFragmentManager.beginTransaction();
            transaction.add(0, scheduleOrderTimesFragment, "ScheduleOrder_Time");
            transaction.commitAllowingStateLoss();
        }
    }

    /**
     * Fills the view model's discountInfo order with the payment method code.
     */
    public final void placeOrder() {
        Order order = viewModel.discountInfo;
        PaymentMethod paymentMethod = binding.paymentComponent.getPaymentMethod();
        CreditCard selectedCard = viewModel.selectedPaymentMethod;

        String transactionId = viewModel.checkoutHelper.getCibusToken();
        final String googleWalletToken = viewModel.checkoutHelper.getGooglePayToken();

        order.setPaymentMethod(paymentMethod.code);
        // The branch follows the enum position of the payment method: 1 sets the selected card's
        // id, 2 the helper's transaction token, and 3 the Google Pay token. Any other position
        // adds nothing. Position 1 needs viewModel.selectedPaymentMethod to be set.
        switch (paymentMethod.ordinal()) {
            case 2:
                order.setCibusTransactionId(transactionId);
                break;

            case 1:
                order.setPaymentMethodId(String.valueOf(selectedCard.getId()));
                break;

            case 3:
                order.setWalletToken(googleWalletToken);
                break;
        }

        CheckoutViewModel orderViewModel = this.viewModel;
        Context context = requireContext();
        // The cart-count check and the start of the request run under the view model's lock. With
        // an empty cart, nothing is sent.
        synchronized (orderViewModel) {
            if (orderViewModel.getCartItemCount() != 0) {
                Map<String, String> headers = CartPayloadBuilder.buildHeaders(context);
                // orderIdResult is reset to idle before the request is sent, and OrderIdCallback
                // receives the response.
                orderViewModel.orderIdResult.postValue(Result2.idleResult());
                String newOrderUrl = AppUtils.baseUrl + "api/Orders/v5/newOrder";
                orderViewModel.api.uploadFile(newOrderUrl, orderViewModel.appliedCoupon, headers).enqueue(new OrderIdCallback(orderViewModel));
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The requirements arrive as a Serializable argument under checkout_requirements, and the
        // settings are taken from them.
        checkoutRequirements = app.util.AppUtils.getSerializableCompat(getArguments(), "checkout_requirements", CheckoutRequirements.class);

        if (checkoutRequirements != null) {
            orderDetails = checkoutRequirements.getCheckoutAppSettings();
        }

        // Without requirements or settings, the hosting activity is finished with result code 0
        // and order_placed set to false, and viewModel is never created.
        if (checkoutRequirements == null || orderDetails == null) {
            Intent intent = new Intent();
            intent.putExtra("order_placed", false);
            CheckoutActivity.activityInstance.setResult(0, intent);
            CheckoutActivity.activityInstance.finish();
            return;
        }

        // The factory builds the view model from the context and the requirements. Because it is
        // scoped to this fragment, the same instance is returned if the fragment is recreated by a
        // configuration change.
        viewModel = new ViewModelProvider(this, new CheckoutViewModelFactory(this.requireContext(), this.checkoutRequirements)).get(CheckoutViewModel.class);
    }

    public final void onDeliveryLocationSelected(LocationWithDeliveryFee data) {
        // The type is always DELIVERY here; it feeds both the analytics event and the
        // schedule-hours check at the end.
        OrderType deliveryType = OrderType.DELIVERY;
        if (data != null) {
            this.deliveryLocation = data.getLocation();
            binding.deliveryComponent.setLocation(data.getLocation());
            binding.summaryComponent.setDeliveryFee(data.getDeliveryFee());

            String selectedAreaId = AppPreferences.getString2(this.requireContext(), AppPreferences.selectedAreaIdKey);
            // A stored area id of -1 is sent as 0. For example, -1 gives areaId=0, while 12 stays
            // areaId=12.
            if (selectedAreaId.equalsIgnoreCase("-1")) selectedAreaId = "0";

            CheckoutViewModel checkoutViewModel = this.viewModel;
            // The coordinates come from userLocation, so they stay 0.0 until a location fix has
            // been received.
            Double latitude = this.userLocation.latitude;
            Double longitude = this.userLocation.longitude;
            String restaurantInfoUrl = AppUtils.baseUrl + "api/restaurantsData/RestInfo?" + "restid="
                    + checkoutViewModel.restaurantSession.getBusinessRequirements().getBusinessId()
                    + "&areaId=" + selectedAreaId + "&latitude=" + latitude + "&longitude=" + longitude;
            // The restaurant-info response is handled by ArriveTimeCallback, which is given the
            // view model.
            checkoutViewModel.api.getDeliveryOptions(restaurantInfoUrl, checkoutViewModel.accessToken, checkoutViewModel.deviceId)
                    .enqueue(new ArriveTimeCallback(checkoutViewModel));

            String storeName = checkoutRequirements.getBusinessRequirements().getBusinessName();

            AnalyticsEvent.AnalyticsEventBuilder eventBuilder = AnalyticsEvent.builder(this.requireContext());
            eventBuilder.eventName = "SELECT_DELIVERY_SERVICE";
            eventBuilder.deliveryService = deliveryType;
            eventBuilder.isMarket = checkoutRequirements.getIsMarketOrder();
            eventBuilder.businessName = storeName;
            eventBuilder.deliveryLocation = data.getLocation().getAddressLine();
            eventBuilder.driverNote = data.getLocation().getNote();
            eventBuilder.build().postLogEvent();
        } else {
            // A null selection clears the stored address, shows an empty location, and removes the
            // delivery fee from the summary.
            this.deliveryLocation = null;
            binding.deliveryComponent.setLocation(LocationDTO.empty());
            binding.summaryComponent.setDeliveryFee(null);
        }

        // In both branches, the schedule tooltip may follow when the settings have hours for
        // delivery.
        if (orderDetails.hasHours(deliveryType)) {
            showScheduledTooltip(binding.orderForLaterComponent);
        }
    }

    /** Shows the progress dialog while a delivery-fee or payment-method request is pending. */
    public final void openLocationPicker() {
        AppUtils.showProgress(requireActivity(), false, false);
    }

    /** Shows the progress dialog that the result observers hide once a result settles. */
    public void showLoading() {
        AppUtils.showProgress(requireContext());
    }

    public void showScheduledTooltip(View view) {
        Context context = requireContext();
        // The shared ContextHolder is created on first use. Its context is where the
        // SCHEDULED_TOOLTIP flag is read, and CheckoutHolder sets that flag once the balloon is
        // dismissed.
        if (ContextHolder.instance == null) {
            ContextHolder.instance = new ContextHolder(context);
        }

        if (!AppPreferences.getBoolean2(ContextHolder.instance.context, "SCHEDULED_TOOLTIP")) {
            // While the flag is unset, a TooltipRunnable for the given view is posted to the main
            // thread 250 ms later.
            new Handler(Looper.getMainLooper()).postDelayed(new TooltipRunnable(this, view), 250L);
        }
    }
}

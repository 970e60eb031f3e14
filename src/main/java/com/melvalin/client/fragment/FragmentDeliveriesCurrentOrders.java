/*
 * Shows the user's current orders one at a time. reloadOrders fetches them, and onOrdersLoaded
 * parses each with parseOrder, rebuilds the order chips and picks the one matching
 * selectedOrderId. bindOrderDetails then fills the page, map and step tracker from that order. The
 * static helpers turn the server's loose JSON into DeliveriesCurrentModel, marking a step reached
 * from its time or the numeric status. While a driver carries the shown order, a tracking request
 * yields MQTT details for live driver positions, and a LocationProvider is started with
 * OrdersLocationListener. Every network answer and marker update is posted to one main-thread
 * handler, which onDestroyView empties.
 */
package com.melvalin.client.fragment;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.os.VibrationEffect;
import android.os.Vibrator;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.Chronometer;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.bumptech.glide.Glide;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.melvalin.client.R;
import com.melvalin.client.utils.LocationProvider;

import org.eclipse.paho.client.mqttv3.MqttAsyncClient;
import org.eclipse.paho.client.mqttv3.MqttConnectOptions;
import org.eclipse.paho.client.mqttv3.persist.MemoryPersistence;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;

import app.altaza.replacement.model.ReplacementSuggestionItem;
import app.api.ApiClients;
import app.api.ApiService;
import app.base.BaseCartFragment;
import app.model.DeliveriesCurrentModel;
import app.model.Delivery;
import app.model.ExtraDeliveryPrice;
import app.model.OrderResFood;
import app.order.approval.OrderProduct;
import app.order.replacement.ui.OrderItemReplacementSheet;
import app.orders.adapters.DeliveryExtraPricesAdapter;
import app.orders.adapters.InvoicesHistoryAdapter;
import app.ui.listeners3.DeliveriesAppBarListener;
import app.ui.listeners3.DeliveriesMapLoadedCallback;
import app.ui.listeners3.DeliveriesRefreshListener;
import app.ui.listeners3.DeliveriesRefreshListener2;
import app.ui.listeners3.DeliveryTrackListener;
import app.ui.listeners3.DismissDialogClickListener4;
import app.ui.listeners3.ExtraFeesToggleListener;
import app.ui.listeners3.MarkerAnimationRunnable;
import app.ui.listeners3.MarkerIconRequestListener;
import app.ui.listeners3.MqttEventHandler;
import app.ui.listeners3.NonDraggableAppBarBehavior;
import app.ui.listeners3.OldOrdersRatingOneListener;
import app.ui.listeners3.OrderFilterResetListener;
import app.ui.listeners3.OrderSelectListener;
import app.ui.listeners3.OrderTimerTickListener;
import app.ui.listeners3.OrdersChildLayoutRunnable;
import app.ui.listeners3.OrdersConnectionCallback;
import app.ui.listeners3.OrdersLocationListener;
import app.ui.listeners3.RatingStars3Listener;
import app.ui.listeners3.RatingStars4Listener;
import app.ui.listeners3.RefreshCurrentOrdersRunnable;
import app.ui.listeners3.RestaurantListToggleListener;
import app.ui.listeners3.ReviewDialogClickListener;
import app.ui.listeners3.ReviewToggleListener;
import app.ui.listeners3.StarRatingListener2;
import app.ui.listeners3.SubmitReviewListener;
import app.ui.listeners3.TrackButtonListener;
import app.ui.listeners3.TrackViewToggleListener;
import app.ui.listeners3.TwoStarClickListener2;
import app.util.AppUtils;
import butterknife.ButterKnife;
import butterknife.Unbinder;
import g.k.a.b0.invoice.InvoiceHistory;
import io.intercom.android.sdk.Intercom;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The orders tab's first page: the user's current orders. Chips pick the order; the page shows its
 * status steps, the time since it was placed, its lines, fees and invoices, the store and the user
 * on a map with the driver's position live over MQTT, and lets the user call the store, refresh,
 * and rate the order and the driver.
 */
public class FragmentDeliveriesCurrentOrders extends BaseCartFragment implements View.OnClickListener, OnMapReadyCallback {
    public static final String TAG = "FragmentDeliveriesCurrentOrders";
    /** Currency of the order on screen, shared with the list adapters. */
    public static String currencySymbol = "";

    public TextView txtNoOrderFound;
    public RecyclerView recycleViewDeliveries;
    public SwipeRefreshLayout swipeRefreshDeliveries;
    public SwipeRefreshLayout swipeRefreshDeliveriesNoData;
    public FloatingActionButton imgBtnChat;
    public ShimmerFrameLayout mShimmerViewContainer;
    public RelativeLayout rlViewWithDriverOrder;
    public TextView txtDriverName;
    public ImageView imgDriver;
    public RelativeLayout rlViewWithOutDriverOrder;
    public TextView txtDate;
    public LinearLayout referenceNameLinearLayout;
    public TextView referenceNumberTextView;
    public TextView txtCardNo;
    public ImageView imgRestaurant;
    public TextView txtPriceTotal;
    public ImageView imgArrowToShowItems;
    public LinearLayout llBtnToShowItems;
    public TextView txtPriceSubTotal;
    public RecyclerView recycleViewRestaurant;
    public RecyclerView recycleViewDeliveryExtraFee;
    public TextView txtPriceDeliveryFee;
    public LinearLayout llViewServiceFee;
    public TextView txtPriceServiceFee;
    public TextView txtOrderEstimatedTime;
    public TextView txtOrderLabelEstimatedTime;
    public LinearLayout llViewTimeTracker;
    public Chronometer txtOrderTime;
    public RelativeLayout llViewRejectOrder;
    public TextView txtLabelRejectReason;
    public RelativeLayout llBtnReview;
    public ImageView imgPickupUserSelf;
    public TextView txtPickupUserSelf;
    public LinearLayout llViewDeliveryCharge;
    public LinearLayout llViewDiscountCredit;
    public RelativeLayout rlViewDiscount;
    public TextView txtDiscountPrice;
    public RelativeLayout rlViewCredit;
    public TextView txtCreditPrice;
    public RelativeLayout llViewTrack;
    public RelativeLayout llBottomBtnDown;
    public ImageView imgBottomBtnDown;
    public ImageView llBottomBtnUp;
    public ImageView llBottomBtnUp1;
    public LinearLayout llBgOrderDate;
    public ImageView imgTrackOrderDate;
    public TextView txtTimeOrderDate;
    public TextView txtLabelOrderDate;
    public ImageView imgCheckOrderDate;
    public LinearLayout llBgOrderPrepareDate;
    public ImageView imgTrackOrderPrepareDate;
    public TextView txtTimeOrderPrepareDate;
    public TextView txtLabelOrderPrepareDate;
    public ImageView imgCheckOrderPrepareDate;
    public LinearLayout llBgOrderReadyDate;
    public ImageView imgTrackOrderReadyDate;
    public TextView txtTimeOrderReadyDate;
    public TextView txtLabelOrderReadyDate;
    public ImageView imgCheckOrderReadyDate;
    public LinearLayout llBgAcceptedOrder;
    public ImageView imgTrackAcceptedOrder;
    public TextView txtTimeAcceptedOrder;
    public TextView txtLabelAcceptedOrder;
    public ImageView imgCheckAcceptedOrder;
    public TextView txtLabelDataAcceptedOrder;
    public View viewLineDataAcceptedOrder;
    public LinearLayout llBgPickedOrder;
    public ImageView imgTrackPickedOrder;
    public TextView txtTimePickedOrder;
    public TextView txtLabelPickedOrder;
    public ImageView imgCheckPickedOrder;
    public LinearLayout llBgArriveOrder;
    public ImageView imgTrackArriveOrder;
    public TextView txtTimeArriveOrder;
    public TextView txtLabelArriveOrder;
    public ImageView imgCheckArriveOrder;
    public LinearLayout llBgCurrentStatus;
    public ImageView imgTrackCurrentStatus;
    public ImageView imgTrackCurrentStatusArrived;
    public TextView txtTimeCurrentStatus;
    public TextView txtLabelCurrentStatus;
    public ImageView imgCheckCurrentStatus;
    public LinearLayout llViewTrack3;
    public LinearLayout llViewTrack4;
    public LinearLayout llViewTrack5;
    public LinearLayout llTrackOrderReady;
    public Toolbar toolbar;
    public CollapsingToolbarLayout collapsingToolbar;
    public AppBarLayout appBarLayout;
    public RelativeLayout rlViewToolBar;
    public RecyclerView recycleViewDeliveriesToolbar;
    public NestedScrollView nestedScrollView;
    public TextView txtCountTotalItems;
    public ImageView imgArrowToShowExtraFees;
    public RelativeLayout rlBtnToShowExtraFees;
    public RelativeLayout rlViewData;
    public RelativeLayout rlViewOrderStepsTracker;
    public LinearLayout llViewMealItems;
    /** Not in the binding: the invoices list under the order's lines. */
    public RecyclerView recycleViewInvoices;

    public Unbinder unbinder;
    public View mView;
    /**
     * Retrofit answers, reconnect retries and marker updates all run through this main-looper
     * handler. That lets onDestroyView drop every pending one with a single
     * removeCallbacksAndMessages(null).
     */
    public final Handler handler = new Handler(Looper.getMainLooper());

    /**
     * Rebuilt on every load. currentIndex indexes into it, and the chip list mirrors it one to
     * one.
     */
    public ArrayList<DeliveriesCurrentModel> orders = new ArrayList<>();
    /** Status name of each order, by order number, as the server words it. */
    public final Map<String, String> statusNames = new HashMap<>();
    public int currentIndex = 0;
    /** The order to show after the next load; "-1" picks the first. */
    public String selectedOrderId = "-1";
    public OrderNumbersAdapter orderNumbersAdapter;
    /**
     * The newest orders request. Answers from any other call are dropped, so only the latest
     * reload binds.
     */
    public Call<JsonElement> ordersCall;

    public SupportMapFragment mapFragment;
    public GoogleMap googleMap;
    public Marker driverMarker;
    public Marker destinationMarker;
    public Marker userMarker;
    /**
     * Bounds of the store and the user from the last showOrderOnMap that had any position. The
     * recenter button fits the camera to these.
     */
    public LatLngBounds orderBounds;

    /** The MQTT client that receives the driver's positions, and the topic of the order on screen. */
    public MqttAsyncClient locationTracker;
    public String deliveryTopic;
    /** Set while the screen is gone, so late MQTT callbacks do nothing. */
    public boolean isConnecting;
    /** 1 once the delivery topic is subscribed. */
    public int currentStep;
    /** True while the order on screen is on its way, when the driver and the user are tracked. */
    public boolean hasPStep;
    /**
     * The pending request for tracking details. A newer request cancels it, and its stale answer
     * is ignored.
     */
    public Call<JsonObject> trackingCall;
    /** The order whose positions the tracker was asked for. */
    public String topicOrder = "";
    public LocationProvider locationProvider;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        // The dashboard's OrderId, when given, replaces the "-1" default, so the first load shows
        // that order.
        if (args != null && args.getString("OrderId") != null) {
            selectedOrderId = args.getString("OrderId");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        mView = inflater.inflate(R.layout.fragment_deliveries_current_orders, container, false);
        unbinder = ButterKnife.bind(this, mView);
        recycleViewInvoices = mView.findViewById(R.id.recycleViewInvoices);
        // A rebuilt view starts with callbacks enabled again; onDestroyView had set this to true.
        isConnecting = false;

        orderNumbersAdapter = new OrderNumbersAdapter(this);
        recycleViewDeliveries.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
        recycleViewDeliveries.setAdapter(orderNumbersAdapter);
        recycleViewDeliveriesToolbar.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
        // The same chip adapter drives both the page's row and the collapsed toolbar's row, so one
        // notifyDataSetChanged updates both.
        recycleViewDeliveriesToolbar.setAdapter(orderNumbersAdapter);
        recycleViewRestaurant.setLayoutManager(new LinearLayoutManager(getActivity()));
        recycleViewDeliveryExtraFee.setLayoutManager(new LinearLayoutManager(getActivity()));
        if (recycleViewInvoices != null) {
            recycleViewInvoices.setLayoutManager(new LinearLayoutManager(getActivity()));
        }

        swipeRefreshDeliveries.setOnRefreshListener(new DeliveriesRefreshListener(this));
        swipeRefreshDeliveriesNoData.setOnRefreshListener(new DeliveriesRefreshListener2(this));
        appBarLayout.addOnOffsetChangedListener(new DeliveriesAppBarListener(this));
        if (appBarLayout.getLayoutParams() instanceof CoordinatorLayout.LayoutParams) {
            AppBarLayout.Behavior behavior = new AppBarLayout.Behavior();
            // Replaces whatever behavior the layout set with one whose drag callback is
            // NonDraggableAppBarBehavior. This happens only when the bar sits in a
            // CoordinatorLayout whose params accept a behavior.
            behavior.setDragCallback(new NonDraggableAppBarBehavior(this));
            ((CoordinatorLayout.LayoutParams) appBarLayout.getLayoutParams()).setBehavior(behavior);
        }
        llBtnToShowItems.setOnClickListener(new RestaurantListToggleListener(this));
        llBottomBtnDown.setOnClickListener(new TrackButtonListener(this));
        llBottomBtnUp.setOnClickListener(new TrackViewToggleListener(this));
        llBottomBtnUp1.setOnClickListener(new DeliveryTrackListener(this));
        // Taps on the driver row go to onClick below; the bound buttons go to onViewClicked.
        rlViewWithDriverOrder.setOnClickListener(this);

        // The order view, not the empty state, is shown while the first load runs.
        showNoData(false);
        reloadOrders();
        return mView;
    }

    /** The map goes into its frame once this page's view is in place. */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mapFragment = SupportMapFragment.newInstance();
        // commitNow attaches the map fragment synchronously, so its view exists for the check and
        // post below. A plain commit would leave getView null here.
        getChildFragmentManager().beginTransaction().replace(R.id.mapDeliveries, mapFragment).commitNow();
        mapFragment.getMapAsync(this);
        if (mapFragment.getView() instanceof ViewGroup) {
            // Posted to run after the current main-thread work, with the map's view group.
            mapFragment.getView().post(new OrdersChildLayoutRunnable(this, (ViewGroup) mapFragment.getView()));
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Answers still in flight check this flag and return. The handler line below drops
        // anything already queued, including a scheduled reconnect and marker animations.
        isConnecting = true;
        handler.removeCallbacksAndMessages(null);
        // A cancelled call ends in onFailure, which sees isCanceled and does nothing.
        if (ordersCall != null) ordersCall.cancel();
        if (trackingCall != null) trackingCall.cancel();
        stopUserLocation();
        releaseTracker();
        // Cleared so the next view's first bind treats the shown order as new and starts tracking
        // again if the order is on its way.
        topicOrder = "";
        if (txtOrderTime != null) txtOrderTime.stop();
        // The map belongs to the destroyed view, so the map and its markers are dropped.
        // onMapReady on the next view sets the map again.
        googleMap = null;
        driverMarker = null;
        destinationMarker = null;
        userMarker = null;
        mView = null;
        unbinder.unbind();
    }

    /** The buttons the binding routes here: chat, Waze, call the store, fit the map. */
    public void onViewClicked(View view) {
        if (!isAdded()) return;
        DeliveriesCurrentModel order = currentOrder();
        int id = view.getId();
        if (id == R.id.imgBtnChat) {
            Intercom.client().displayMessenger();
        } else if (id == R.id.imgBtnWaze) {
            // parseDeliveries always yields exactly one Delivery, so store is null only when there
            // is no current order.
            Delivery store = order == null ? null : firstDelivery(order);
            if (store != null) {
                // startActivity throws when no app handles the view intent; the error is printed
                // and the tap does nothing.
                try {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://waze.com/ul?ll="
                            + store.restaurantLatitude + "," + store.restaurantLongitude + "&navigate=yes")));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } else if (id == R.id.imgBtnCallRestaurant) {
            Delivery store = order == null ? null : firstDelivery(order);
            if (store != null) {
                AppUtils.dialNumber(getActivity(), store.restaurantPhone);
            }
        } else if (id == R.id.imgBtnCurrentLocation) {
            // Before any position was shown there is nothing to fit, and the tap is ignored.
            if (orderBounds != null && googleMap != null) {
                moveCameraToBounds(orderBounds, googleMap);
            }
        }
    }

    /** The driver row opens the driver's review. */
    @Override
    public void onClick(View view) {
        DeliveriesCurrentModel order = currentOrder();
        // isAdded guards against taps after detach, and only an order with a driver opens the
        // review.
        if (isAdded() && order != null && order.withDriver) {
            showDriverReviewDialog(order);
        }
    }

    public DeliveriesCurrentModel currentOrder() {
        // Null when the list is empty or the index is out of range, for example before the first
        // load finishes.
        return currentIndex >= 0 && currentIndex < orders.size() ? orders.get(currentIndex) : null;
    }

    public void showNoData(boolean noData) {
        // The empty view and the order view are exclusive. Each has its own swipe refresh, so the
        // user can reload from either.
        swipeRefreshDeliveriesNoData.setVisibility(noData ? View.VISIBLE : View.GONE);
        txtNoOrderFound.setVisibility(noData ? View.VISIBLE : View.GONE);
        swipeRefreshDeliveries.setVisibility(noData ? View.GONE : View.VISIBLE);
    }

    public void showLoading(boolean loading) {
        mShimmerViewContainer.setVisibility(loading ? View.VISIBLE : View.GONE);
        // The shimmer animation is started and stopped together with its visibility, so it never
        // runs while hidden.
        if (loading) mShimmerViewContainer.startShimmer();
        else mShimmerViewContainer.stopShimmer();
    }

    /** Loads the current orders again and shows selectedOrderId, or the first one. */
    public void reloadOrders() {
        // Runs only with a view, because the success path binds widgets and mView is null after
        // onDestroyView.
        if (!isAdded() || mView == null) return;
        // Without a network the page shows the no-internet message and keeps what it already had.
        if (!AppUtils.isNetworkAvailable(getActivity())) {
            AppUtils.showNoInternet(getActivity());
            return;
        }
        // The previous request is cancelled; if its answer still arrives, it fails the call !=
        // ordersCall check.
        if (ordersCall != null) ordersCall.cancel();
        // The shimmer shows only on the first load. A refresh keeps the old order on screen until
        // the answer arrives.
        showLoading(orders.isEmpty());
        ApiService api = ApiClients.getClient().create(ApiService.class);
        ordersCall = api.getTracking(AppUtils.baseUrl + "api/orders/current",
                AppUtils.getToken(getActivity()), AppUtils.getLanguageHeader(getActivity()));
        // the answers are handled on the main thread, where Retrofit may not deliver them
        ordersCall.enqueue(new Callback<JsonElement>() {
            @Override
            public void onResponse(final Call<JsonElement> call, final Response<JsonElement> response) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        // Drops answers that arrive after the view is gone, or that come from a
                        // request a later reload replaced.
                        if (!isAdded() || mView == null || call != ordersCall) return;
                        showLoading(false);
                        // Any answer other than a successful JSON array shows the error dialog
                        // with its HTTP code and leaves the shown order unchanged.
                        if (!response.isSuccessful() || response.body() == null || !response.body().isJsonArray()) {
                            AppUtils.showErrorDialog(getActivity(), getString(R.string.response_failed), getString(R.string.something_wrong), response.code());
                            return;
                        }
                        onOrdersLoaded(response.body().getAsJsonArray());
                    }
                });
            }

            @Override
            public void onFailure(final Call<JsonElement> call, Throwable t) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        // A cancelled call lands here too, which is expected after a reload or
                        // onDestroyView, and shows nothing.
                        if (!isAdded() || mView == null || call.isCanceled()) return;
                        showLoading(false);
                        AppUtils.showErrorDialog(getActivity(), getString(R.string.response_failed), getString(R.string.something_wrong), 0);
                    }
                });
            }
        });
    }

    public void onOrdersLoaded(JsonArray array) {
        // Orders and status names are cleared first. Array entries that are not objects are
        // skipped.
        orders.clear();
        statusNames.clear();
        for (JsonElement e : array) {
            if (e.isJsonObject()) {
                DeliveriesCurrentModel order = parseOrder(getActivity(), e.getAsJsonObject());
                orders.add(order);
                // Keyed by order number, so when a number appears twice the later entry's status
                // is kept.
                statusNames.put(order.strOrderNumber, text(getActivity(), e.getAsJsonObject(), "statusName"));
            }
        }
        orderNumbersAdapter.items.clear();
        // Falls back to the first order: "-1", or an id no longer in the list, matches nothing. If
        // a number appears twice, the later match wins.
        currentIndex = 0;
        for (int i = 0; i < orders.size(); i++) {
            if (orders.get(i).strOrderNumber.equals(selectedOrderId)) currentIndex = i;
        }
        for (int i = 0; i < orders.size(); i++) {
            orderNumbersAdapter.items.add(new OrderNumber(orders.get(i).strOrderNumber, i == currentIndex));
        }
        orderNumbersAdapter.notifyDataSetChanged();
        showNoData(orders.isEmpty());
        // With no orders, the selection resets and all tracking stops, so the next load starts
        // from the first order.
        if (orders.isEmpty()) {
            selectedOrderId = "-1";
            hasPStep = false;
            stopUserLocation();
            releaseTracker();
            return;
        }
        // Storing the shown order's number keeps the same order selected across refreshes, even
        // when orders before it leave the list.
        selectedOrderId = orders.get(currentIndex).strOrderNumber;
        bindOrderDetails(orders.get(currentIndex));
    }

    /** Shows one order: status steps, time, lines, fees, invoices, driver, map and review. */
    public void bindOrderDetails(DeliveriesCurrentModel order) {
        if (!isAdded() || mView == null) return;
        // Static, and set before the adapters below are built, so they and any other reader format
        // amounts with this order's currency.
        currencySymbol = order.strCurrencyType == null ? "" : order.strCurrencyType;
        Context c = getActivity();
        Delivery store = firstDelivery(order);
        // Pickup is matched ignoring case. Any other type, including an empty one, counts as
        // delivery.
        boolean pickup = "Pickup".equalsIgnoreCase(order.strDeliveryType);

        txtDate.setText(localTime(order.strOrderDate, "dd/MM/yyyy HH:mm"));
        boolean hasReference = order.referenceNumber != null && !order.referenceNumber.isEmpty();
        referenceNameLinearLayout.setVisibility(hasReference ? View.VISIBLE : View.GONE);
        referenceNumberTextView.setText(hasReference ? order.referenceNumber : "");
        // Example: method "Card" with card number "1234" shows "Card 1234". With no card number,
        // only the method shows.
        txtCardNo.setText(order.strCreditCardNo != null && !order.strCreditCardNo.isEmpty()
                ? order.strOrderPaymentMethod + " " + order.strCreditCardNo : order.strOrderPaymentMethod);
        Glide.with(this).load(store == null ? "" : AppUtils.imageBaseUrl + firstImage(store.restaurantImages))
                .placeholder(R.drawable.place_holder_square).into(imgRestaurant);

        // lines
        ArrayList<OrderResFood> foods = new ArrayList<>();
        // All lines of the order's deliveries are gathered into one list for the count, the
        // subtotal and the adapter.
        for (Delivery d : order.arrayListDeliveriesOldSub1) foods.addAll(d.foods);
        int count = 0;
        double subTotal = 0;
        for (OrderResFood f : foods) {
            // A quantity of 0 or less counts as 1, matching the "x" shown by OrderFoodsAdapter.
            // Example: quantities 2, 0 and 3 give 6 items. The subtotal is the sum of the lines'
            // totals, not price times quantity.
            count += Math.max(f.quantity, 1);
            subTotal += f.total;
        }
        txtCountTotalItems.setText(String.valueOf(count));
        recycleViewRestaurant.setAdapter(new OrderFoodsAdapter(foods, currencySymbol));
        txtPriceSubTotal.setText(AppUtils.formatPrice(c, currencySymbol, String.valueOf(subTotal)));

        // fees
        llViewDeliveryCharge.setVisibility(pickup ? View.GONE : View.VISIBLE);
        // Pickup orders hide the delivery charge row, but the fee text is still set.
        txtPriceDeliveryFee.setText(AppUtils.formatPrice(c, currencySymbol, order.strOrderDriverPrice));
        recycleViewDeliveryExtraFee.setAdapter(new DeliveryExtraPricesAdapter(getActivity(), order.arrayExtraDeliveryPrices, currencySymbol));
        // Extra fees start collapsed, with the arrow unrotated, on every bind;
        // ExtraFeesToggleListener opens them.
        recycleViewDeliveryExtraFee.setVisibility(View.GONE);
        imgArrowToShowExtraFees.setRotation(0.0f);
        // parseOrder sets isOnlyAppliedDriverCharge from whether the extra fee list is empty. For
        // parsed orders both tests therefore agree, and the arrow shows only when extra fees
        // exist.
        imgArrowToShowExtraFees.setVisibility(order.arrayExtraDeliveryPrices.isEmpty() || order.isOnlyAppliedDriverCharge ? View.GONE : View.VISIBLE);
        rlBtnToShowExtraFees.setOnClickListener(new ExtraFeesToggleListener(this, order));
        llViewServiceFee.setVisibility(order.valueServiceFee > 0 ? View.VISIBLE : View.GONE);
        txtPriceServiceFee.setText(AppUtils.formatPrice(c, currencySymbol, String.valueOf(order.valueServiceFee)));
        // number turns a missing or unreadable discount into 0, which hides the row. The minus
        // sign is added here, so the amount is expected to be positive.
        boolean discount = number(order.strOrderDiscountPrice) > 0;
        rlViewDiscount.setVisibility(discount ? View.VISIBLE : View.GONE);
        txtDiscountPrice.setText("-" + AppUtils.formatPrice(c, currencySymbol, order.strOrderDiscountPrice));
        rlViewCredit.setVisibility(order.valueCreditPrice > 0 ? View.VISIBLE : View.GONE);
        txtCreditPrice.setText("-" + AppUtils.formatPrice(c, currencySymbol, String.valueOf(order.valueCreditPrice)));
        // The discount and credit block shows whenever either of its rows does.
        llViewDiscountCredit.setVisibility(discount || order.valueCreditPrice > 0 ? View.VISIBLE : View.GONE);
        txtPriceTotal.setText(AppUtils.formatPrice(c, currencySymbol, order.strOrderTotalPrice));
        if (recycleViewInvoices != null) {
            recycleViewInvoices.setAdapter(new InvoicesHistoryAdapter(getActivity(), order.invoiceHistories));
            // The invoices list is optional in the layout, hence the null check, and it hides when
            // empty.
            recycleViewInvoices.setVisibility(order.invoiceHistories.isEmpty() ? View.GONE : View.VISIBLE);
        }

        // driver
        rlViewWithDriverOrder.setVisibility(order.withDriver ? View.VISIBLE : View.GONE);
        // The driver and no-driver rows are exclusive. The driver's name and image are set even
        // when that row is hidden.
        rlViewWithOutDriverOrder.setVisibility(order.withDriver ? View.GONE : View.VISIBLE);
        txtDriverName.setText(order.strOrderDriverName);
        Glide.with(this).load(AppUtils.imageBaseUrl + order.strOrderDriverImg).placeholder(R.drawable.place_holder_square).into(imgDriver);
        imgPickupUserSelf.setVisibility(pickup ? View.VISIBLE : View.GONE);
        txtPickupUserSelf.setVisibility(pickup ? View.VISIBLE : View.GONE);

        bindSteps(order, pickup);

        // the time since the order was placed, until it arrives
        boolean arrived = order.strOrderArriveDate != null;
        // The estimate, the timer and its label all hide once the order has arrived or was
        // cancelled.
        txtOrderEstimatedTime.setText(order.strOrderEstimatedTime + " " + getString(R.string.min));
        txtOrderEstimatedTime.setVisibility(arrived || order.isCanceled ? View.GONE : View.VISIBLE);
        txtOrderLabelEstimatedTime.setVisibility(arrived || order.isCanceled ? View.GONE : View.VISIBLE);
        // Stopped first, so a rebind for another order never leaves the previous timer running.
        txtOrderTime.stop();
        // The chronometer counts from the order's placement: base is the elapsed clock now, minus
        // the time since the order date. Example: an order placed 90 s ago gets base
        // elapsedRealtime - 90000 and shows 01:30. A date in the future is clamped to 0. An
        // unparsable date makes utcMillis return now, so the timer starts at 00:00.
        txtOrderTime.setBase(SystemClock.elapsedRealtime() - Math.max(0, System.currentTimeMillis() - utcMillis(order.strOrderDate)));
        txtOrderTime.setOnChronometerTickListener(new OrderTimerTickListener(this, order.strOrderNumber));
        llViewTimeTracker.setVisibility(arrived || order.isCanceled ? View.GONE : View.VISIBLE);
        if (!arrived && !order.isCanceled) txtOrderTime.start();

        llViewRejectOrder.setVisibility(order.isCanceled ? View.VISIBLE : View.GONE);
        txtLabelRejectReason.setText(order.strRejectReason);
        // A review is offered only for an arrived, uncancelled order whose isUserFeedBack is not
        // "true". Otherwise the listener is cleared, so one left from a previously shown order
        // cannot open a review.
        boolean canReview = arrived && !order.isCanceled && !"true".equalsIgnoreCase(order.strIsUserFeedBack);
        llBtnReview.setVisibility(canReview ? View.VISIBLE : View.GONE);
        llBtnReview.setOnClickListener(canReview ? new ReviewDialogClickListener(this, order) : null);

        // the map and the live tracking while the driver carries the order
        boolean onTheWay = order.withDriver && order.strOrderPickedDate != null && !arrived && !order.isCanceled;
        // onTheWay above means a driver has picked the order up and it has neither arrived nor
        // been cancelled. Before onMapReady the map is null; onMapReady then draws the current
        // order itself.
        if (googleMap != null) showOrderOnMap(order);
        // The tracker restarts only when the on-the-way state flips or another order is shown. A
        // refresh of the same moving order therefore keeps its MQTT connection and location
        // updates.
        if (onTheWay != hasPStep || !order.strOrderNumber.equals(topicOrder)) {
            hasPStep = onTheWay;
            releaseTracker();
            stopUserLocation();
            if (hasPStep) {
                // fetchLocationCredentials reads currentOrder and hasPStep, so both must already
                // be set when it is called.
                fetchLocationCredentials();
                // The location provider exists only while the order is on its way;
                // stopUserLocation drops it.
                locationProvider = new LocationProvider(getActivity(), new OrdersLocationListener(this));
                locationProvider.start();
            }
        }

        if (order.replacementSuggestionItemList != null && !order.replacementSuggestionItemList.isEmpty()) {
            OrderItemReplacementSheet.showIfAbsent(getActivity(), order, new OrderFilterResetListener(this));
        }
    }

    /** Seven steps: placed, accepted, preparing, ready, picked up, on the way, arrived. */
    public void bindSteps(DeliveriesCurrentModel order, boolean pickup) {
        // Each array lists the same six steps in the same order, so index i ties a time to its
        // widgets. The current-status row below acts as the seventh step.
        String[] times = {order.strOrderDate, order.strOrderAcceptedDate, order.strOrderPrepareDate,
                order.strOrderPrepareDoneDate, order.strOrderPickedDate, order.strOrderArriveDate};
        ImageView[] tracks = {imgTrackOrderDate, imgTrackAcceptedOrder, imgTrackOrderPrepareDate, imgTrackOrderReadyDate, imgTrackPickedOrder, imgTrackArriveOrder};
        ImageView[] checks = {imgCheckOrderDate, imgCheckAcceptedOrder, imgCheckOrderPrepareDate, imgCheckOrderReadyDate, imgCheckPickedOrder, imgCheckArriveOrder};
        TextView[] timeTexts = {txtTimeOrderDate, txtTimeAcceptedOrder, txtTimeOrderPrepareDate, txtTimeOrderReadyDate, txtTimePickedOrder, txtTimeArriveOrder};
        TextView[] labels = {txtLabelOrderDate, txtLabelAcceptedOrder, txtLabelOrderPrepareDate, txtLabelOrderReadyDate, txtLabelPickedOrder, txtLabelArriveOrder};
        LinearLayout[] backgrounds = {llBgOrderDate, llBgAcceptedOrder, llBgOrderPrepareDate, llBgOrderReadyDate, llBgPickedOrder, llBgArriveOrder};
        for (int i = 0; i < times.length; i++) {
            // An empty time still counts as done: a check mark with a blank time. stepTime
            // produces that for a step reached without a time, and orderDate is never null.
            boolean done = times[i] != null;
            checks[i].setVisibility(done ? View.VISIBLE : View.INVISIBLE);
            tracks[i].setAlpha(done ? 1.0f : 0.4f);
            labels[i].setAlpha(done ? 1.0f : 0.4f);
            backgrounds[i].setSelected(done);
            timeTexts[i].setText(done ? localTime(times[i], "HH:mm") : "");
        }
        // a pickup has no driver steps: the user picks the order up at the store
        llViewTrack3.setVisibility(pickup ? View.GONE : View.VISIBLE);
        llViewTrack4.setVisibility(pickup ? View.GONE : View.VISIBLE);
        llTrackOrderReady.setVisibility(View.VISIBLE);
        boolean accepted = order.strOrderAcceptedDate != null;
        // The accepted step's extra line shows only when the order was accepted and an estimate to
        // the user is given. Its divider follows the same visibility.
        txtLabelDataAcceptedOrder.setVisibility(accepted && order.strOrderEstimatedTimeToUser != null ? View.VISIBLE : View.GONE);
        viewLineDataAcceptedOrder.setVisibility(txtLabelDataAcceptedOrder.getVisibility());
        txtLabelDataAcceptedOrder.setText(order.strOrderEstimatedTimeToUser);
        boolean arrived = order.strOrderArriveDate != null;
        String status = statusNames.get(order.strOrderNumber);
        // A cancelled order shows its reject reason in place of the server's status name.
        txtLabelCurrentStatus.setText(order.isCanceled ? order.strRejectReason : status);
        txtTimeCurrentStatus.setText(arrived ? localTime(order.strOrderArriveDate, "HH:mm") : "");
        imgTrackCurrentStatus.setVisibility(arrived ? View.GONE : View.VISIBLE);
        imgTrackCurrentStatusArrived.setVisibility(arrived ? View.VISIBLE : View.GONE);
        imgCheckCurrentStatus.setVisibility(arrived ? View.VISIBLE : View.INVISIBLE);
        llBgCurrentStatus.setSelected(arrived);
        llViewTrack5.setVisibility(View.VISIBLE);
        // The whole step tracker hides for a cancelled order, which shows the reject row instead.
        rlViewOrderStepsTracker.setVisibility(order.isCanceled ? View.GONE : View.VISIBLE);
    }

    @Override
    public void onMapReady(GoogleMap map) {
        // The map arrives asynchronously and may come after the view is gone; then it is not kept.
        if (!isAdded() || mView == null) return;
        googleMap = map;
        DeliveriesCurrentModel order = currentOrder();
        if (order != null) showOrderOnMap(order);
    }

    /** The store and the delivery address on the map, the camera fitted to both. */
    public void showOrderOnMap(DeliveriesCurrentModel order) {
        // clear removes every marker, so the references are nulled. The driver marker is then
        // recreated by the next position message.
        googleMap.clear();
        driverMarker = null;
        destinationMarker = null;
        userMarker = null;
        Delivery store = firstDelivery(order);
        LatLngBounds.Builder bounds = LatLngBounds.builder();
        boolean any = false;
        // A position of exactly 0,0 counts as missing, for the store and the user alike. That is
        // also what number returns for a missing or unreadable value.
        if (store != null && (store.restaurantLatitude != 0 || store.restaurantLongitude != 0)) {
            LatLng storePosition = new LatLng(store.restaurantLatitude, store.restaurantLongitude);
            bounds.include(storePosition);
            any = true;
            // The store's logo is requested as a bitmap and handed to MarkerIconRequestListener
            // with the store's name and position. The bounds already include the store without
            // waiting for it.
            Glide.with(this).asBitmap().load(AppUtils.imageBaseUrl + firstImage(store.restaurantImages))
                    .listener(new MarkerIconRequestListener(this, store.restaurantName, storePosition)).submit();
        }
        double userLat = number(order.strUserLat), userLng = number(order.strUserLng);
        if (userLat != 0 || userLng != 0) {
            LatLng home = new LatLng(userLat, userLng);
            bounds.include(home);
            any = true;
            // The delivery address gets a default marker; the live driver and user markers use
            // their own icons.
            googleMap.addMarker(new MarkerOptions().position(home));
        }
        // LatLngBounds.Builder.build throws when nothing was included, hence the flag. With no
        // positions, the camera stays where it was.
        if (any) {
            orderBounds = bounds.build();
            googleMap.setOnMapLoadedCallback(new DeliveriesMapLoadedCallback(this, orderBounds));
            moveCameraToBounds(orderBounds, googleMap);
        }
    }

    public void moveCameraToBounds(LatLngBounds bounds, GoogleMap map) {
        if (map == null || bounds == null) return;
        try {
            // newLatLngBounds with 120 px padding throws while the map has no size yet. The
            // fallback centres on the bounds without zooming.
            map.animateCamera(CameraUpdateFactory.newLatLngBounds(bounds, 120));
        } catch (Exception e) {
            map.moveCamera(CameraUpdateFactory.newLatLng(bounds.getCenter()));
        }
    }

    /** A label marker: the name on a rounded box. Null when there is no name. */
    public Bitmap createMarkerBitmap(String name) {
        // No name, or a detached fragment without resources, gives null instead of a bitmap.
        if (name == null || name.isEmpty() || !isAdded()) return null;
        float density = getResources().getDisplayMetrics().density;
        Paint text = new Paint(Paint.ANTI_ALIAS_FLAG);
        text.setColor(Color.WHITE);
        // Sizes scale with screen density: 14 dp text, and 8 dp for both the padding and the
        // corner radius.
        text.setTextSize(14 * density);
        float pad = 8 * density;
        // Example at density 2: pad is 16 px and the text 28 px high, so a name 100 px wide gives
        // a 132 x 60 bitmap.
        int width = (int) (text.measureText(name) + 2 * pad);
        int height = (int) (text.getTextSize() + 2 * pad);
        // createBitmap rejects a zero size, so each side is kept at least 1.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(width, 1), Math.max(height, 1), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        Paint box = new Paint(Paint.ANTI_ALIAS_FLAG);
        box.setColor(getResources().getColor(R.color.colorPrimary));
        canvas.drawRoundRect(new RectF(0, 0, width, height), pad, pad, box);
        // The baseline sits pad above the bottom, raised by the font's descent so letters with
        // tails stay inside the box.
        canvas.drawText(name, pad, height - pad - text.descent(), text);
        return bitmap;
    }

    /** Asks the server where the order's driver positions are published, then subscribes. */
    public void fetchLocationCredentials() {
        DeliveriesCurrentModel order = currentOrder();
        // Runs only for the order on screen, and only while it is on its way.
        if (!isAdded() || order == null || !hasPStep) return;
        if (trackingCall != null) trackingCall.cancel();
        // Set before the answer arrives, so rebinding the same order while the request runs does
        // not start a second one.
        topicOrder = order.strOrderNumber;
        ApiService api = ApiClients.getClient().create(ApiService.class);
        trackingCall = api.getOrderDetail(AppUtils.baseUrl + "api/orders/" + order.strOrderNumber + "/tracking",
                AppUtils.getToken(getActivity()), AppUtils.getLanguageHeader(getActivity()));
        trackingCall.enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(final Call<JsonObject> call, final Response<JsonObject> response) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        // A late answer is ignored if the view is gone, the order stopped being on
                        // its way, or a newer request replaced this one.
                        if (!isAdded() || isConnecting || !hasPStep || call != trackingCall) return;
                        JsonObject body = response.body();
                        if (!response.isSuccessful() || body == null) {
                            // A failed answer retries after five seconds through
                            // scheduleReconnect, as does a failed call below.
                            scheduleReconnect(FragmentDeliveriesCurrentOrders.this);
                            return;
                        }
                        // string returns "" for a missing key, which connectTracker treats as
                        // nothing to connect to.
                        connectTracker(string(body, "serverUri"), string(body, "userName"), string(body, "password"), string(body, "topic"));
                    }
                });
            }

            @Override
            public void onFailure(final Call<JsonObject> call, Throwable t) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        // A cancelled request, caused by a newer request or by onDestroyView,
                        // schedules no retry.
                        if (!isAdded() || isConnecting || call.isCanceled()) return;
                        scheduleReconnect(FragmentDeliveriesCurrentOrders.this);
                    }
                });
            }
        });
    }

    public void connectTracker(String serverUri, String userName, String password, String topic) {
        // Any previous client is released first, so at most one client is held at a time.
        releaseTracker();
        // With no server or no topic, nothing connects and no retry is scheduled.
        if (serverUri.isEmpty() || topic.isEmpty()) return;
        deliveryTopic = topic;
        try {
            // A random client id, in-memory persistence and a clean session mean no state survives
            // between connections; each reconnect starts fresh.
            locationTracker = new MqttAsyncClient(serverUri, MqttAsyncClient.generateClientId(), new MemoryPersistence());
            locationTracker.setCallback(new MqttEventHandler(this));
            MqttConnectOptions options = new MqttConnectOptions();
            options.setCleanSession(true);
            // Credentials are sent only when a user name is given.
            if (!userName.isEmpty()) {
                options.setUserName(userName);
                options.setPassword(password.toCharArray());
            }
            locationTracker.connect(options, null, new OrdersConnectionCallback(this));
        } catch (Exception e) {
            e.printStackTrace();
            // A bad server URI or a failing connect call is released and retried in five seconds.
            releaseTracker();
            scheduleReconnect(this);
        }
    }

    /** Drops the MQTT client; it is closed off the calling thread, which may be its own. */
    public void releaseTracker() {
        // The field is cleared at once, so a new client can be made while the old one closes in
        // the background.
        final MqttAsyncClient tracker = locationTracker;
        locationTracker = null;
        // 0 marks the topic as not subscribed.
        currentStep = 0;
        if (tracker == null) return;
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    // disconnectForcibly waits up to one second, then close frees the client.
                    // Errors are printed, not rethrown.
                    if (tracker.isConnected()) tracker.disconnectForcibly(1000);
                    tracker.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }).start();
    }

    public static void scheduleReconnect(FragmentDeliveriesCurrentOrders f) {
        // RECONNECT tags the retry, so removing by it keeps at most one retry pending and leaves
        // other posts alone. Example: two failures a second apart give a single retry, five
        // seconds after the second.
        f.handler.removeCallbacksAndMessages(RECONNECT);
        f.handler.postAtTime(new RefreshCurrentOrdersRunnable(f), RECONNECT, SystemClock.uptimeMillis() + 5000);
    }

    /**
     * Static and initialized when the class loads, so it is set before scheduleReconnect can ever
     * run.
     */
    public static final Object RECONNECT = new Object();

    /** A position from the driver: "lat,lng" or {"lat":..,"lng":..}; the marker glides there. */
    public static void updateDriverMarker(final FragmentDeliveriesCurrentOrders f, String payload) {
        final LatLng position;
        try {
            // Parsing runs on the calling thread; only the map work is posted. Example: "32.1,
            // 34.8" splits into two numbers, and {"latitude":32.1,"longitude":34.8} works too,
            // with a missing key giving 0. Text with one part, or a non-number, throws and the
            // message is skipped.
            String text = payload.trim();
            if (text.startsWith("{")) {
                JsonObject o = new Gson().fromJson(text, JsonObject.class);
                position = new LatLng(number(string(o, "lat", "latitude")), number(string(o, "lng", "longitude")));
            } else {
                String[] parts = text.split(",");
                position = new LatLng(Double.parseDouble(parts[0].trim()), Double.parseDouble(parts[1].trim()));
            }
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }
        f.handler.post(new Runnable() {
            @Override
            public void run() {
                // The map may be gone by the time the post runs; the position is then dropped.
                if (!f.isAdded() || f.googleMap == null) return;
                // The first position places the marker at once; later ones animate from wherever
                // it is.
                if (f.driverMarker == null) {
                    f.driverMarker = f.googleMap.addMarker(new MarkerOptions().position(position)
                            .icon(BitmapDescriptorFactory.fromResource(R.drawable.icon_driver_marker)));
                    return;
                }
                // the runnable weighs its start position by the animation's progress: it moves from
                // its end position (where the marker is) to its start position (the new one)
                f.handler.post(new MarkerAnimationRunnable(f, SystemClock.uptimeMillis(), new LinearInterpolator(),
                        position, f.driverMarker.getPosition(), f.handler, false));
            }
        });
    }

    /**
     * Posted to the handler, so it may be called from any thread. It creates the user marker on
     * first use and then moves it without animation.
     */
    public static void updateUserMarker(final FragmentDeliveriesCurrentOrders f, final float latitude, final float longitude) {
        f.handler.post(new Runnable() {
            @Override
            public void run() {
                if (!f.isAdded() || f.googleMap == null) return;
                LatLng position = new LatLng(latitude, longitude);
                if (f.userMarker == null) {
                    f.userMarker = f.googleMap.addMarker(new MarkerOptions().position(position)
                            .icon(BitmapDescriptorFactory.fromResource(R.drawable.icon_user_marker)));
                } else {
                    f.userMarker.setPosition(position);
                }
            }
        });
    }

    public void stopUserLocation() {
        if (locationProvider != null) {
            locationProvider.refreshLocation();
            locationProvider = null;
        }
    }

    public void vibrate(Vibrator vibrator) {
        // VibrationEffect exists from API 26; older devices use the duration overload. Both
        // vibrate for 500 ms.
        if (Build.VERSION.SDK_INT >= 26) {
            vibrator.vibrate(VibrationEffect.createOneShot(500L, VibrationEffect.DEFAULT_AMPLITUDE));
        } else {
            vibrator.vibrate(500L);
        }
    }

    /** The driver's review: stars, whether the order arrived, a comment. */
    public void showDriverReviewDialog(DeliveriesCurrentModel order) {
        // A title-less dialog with a transparent background, so the inflated layout draws its own
        // frame.
        Dialog dialog = new Dialog(getActivity(), R.style.AppCompatAlertDialogStyleBig);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setCancelable(true);
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.dlg_driver_review, null);
        // One-element arrays let the star, arrived and submit listeners share and change the same
        // rating and arrived values. The rating starts at 0 and arrived starts at true.
        int[] rating = {0};
        boolean[] arrived = {true};
        ImageView[] stars = {view.findViewById(R.id.img_btn_star_driver_1), view.findViewById(R.id.img_btn_star_driver_2),
                view.findViewById(R.id.img_btn_star_driver_3), view.findViewById(R.id.img_btn_star_driver_4), view.findViewById(R.id.img_btn_star_driver_5)};
        stars[0].setOnClickListener(new OldOrdersRatingOneListener(this, rating, stars[0], stars[1], stars[2], stars[3], stars[4]));
        stars[1].setOnClickListener(new TwoStarClickListener2(this, rating, stars[0], stars[1], stars[2], stars[3], stars[4]));
        stars[2].setOnClickListener(new RatingStars3Listener(this, rating, stars[0], stars[1], stars[2], stars[3], stars[4]));
        stars[3].setOnClickListener(new RatingStars4Listener(this, rating, stars[0], stars[1], stars[2], stars[3], stars[4]));
        stars[4].setOnClickListener(new StarRatingListener2(this, rating, stars[0], stars[1], stars[2], stars[3], stars[4]));
        TextView name = view.findViewById(R.id.txtLabelDriverName);
        // The label is followed by the driver's name, or by nothing after the space when there is
        // none.
        name.setText(getString(R.string.review_driver_label) + " " + (order.strOrderDriverName == null ? "" : order.strOrderDriverName));
        ImageView arrivedIcon = view.findViewById(R.id.imgBtnOrderArrived);
        arrivedIcon.setOnClickListener(new ReviewToggleListener(this, arrived, arrivedIcon));
        Animation shake = AnimationUtils.loadAnimation(getActivity(), R.anim.shake);
        Vibrator vibrator = (Vibrator) getActivity().getSystemService(Context.VIBRATOR_SERVICE);
        LinearLayout starsLayout = view.findViewById(R.id.llViewDriverStar);
        EditText comment = view.findViewById(R.id.edtReviewCommentDriver);
        view.findViewById(R.id.tvSubmit).setOnClickListener(new SubmitReviewListener(this, rating, vibrator, shake, starsLayout,
                comment, dialog, arrived, order.strOrderNumber, order.strOrderDriverId));
        view.findViewById(R.id.ivCancel).setOnClickListener(new DismissDialogClickListener4(this, dialog));
        dialog.setContentView(view);
        // Showing a dialog on a finishing activity fails, so it is skipped then.
        if (!getActivity().isFinishing()) dialog.show();
    }

    // ---- the server's order, as both order pages read it

    public static Delivery firstDelivery(DeliveriesCurrentModel order) {
        // Null only for an empty list; parseDeliveries always returns one entry.
        return order.arrayListDeliveriesOldSub1.isEmpty() ? null : order.arrayListDeliveriesOldSub1.get(0);
    }

    public static DeliveriesCurrentModel parseOrder(Context c, JsonObject o) {
        DeliveriesCurrentModel m = new DeliveriesCurrentModel();
        // Read from orderNumber, else from orderId, else "".
        m.strOrderNumber = string(o, "orderNumber", "orderId");
        // Never null, since string returns "" at worst, so the placed step always shows as done.
        m.strOrderDate = string(o, "orderDate");
        // Example: status "3" marks accepted and prepare as reached, each with its time or "" when
        // none is given, and leaves later steps null unless they carry a time. A missing or
        // non-numeric status is 0, so only keys with a time count. "4.0" is cut to 4.
        int status = (int) number(string(o, "status"));
        m.strOrderAcceptedDate = stepTime(o, "acceptedDate", status >= 2);
        m.strOrderPrepareDate = stepTime(o, "prepareDate", status >= 3);
        m.strOrderPrepareDoneDate = stepTime(o, "prepareDoneDate", status >= 4);
        m.strOrderPickedDate = stepTime(o, "pickedDate", status >= 5);
        // Arrival needs status 7 or more, so statuses 5 and 6 reach picked up but not arrived.
        m.strOrderArriveDate = stepTime(o, "arriveDate", status >= 7);
        // Only the text "true", in any case, marks a cancellation; a JSON boolean true reads as
        // "true" as well.
        m.isCanceled = "true".equalsIgnoreCase(string(o, "isCanceled"));
        m.strRejectReason = text(c, o, "rejectReason");
        m.strIsUserFeedBack = string(o, "isUserFeedBack");
        m.strOrderTotalPrice = string(o, "totalPrice");
        m.strOrderDiscountPrice = string(o, "discount");
        m.strOrderDriverPrice = string(o, "deliveryFee");
        // Service fee and credits become numbers here, while the total, discount and delivery fee
        // stay text for formatPrice.
        m.valueServiceFee = number(string(o, "serviceFee"));
        m.valueCreditPrice = number(string(o, "credits"));
        m.strOrderEstimatedTime = string(o, "estimatedMinutes");
        m.strOrderPaymentMethod = string(o, "paymentMethod");
        m.strCreditCardNo = string(o, "creditCardNo");
        m.strDeliveryType = string(o, "deliveryType");
        m.strCurrencyType = string(o, "currency");
        m.strUserLat = string(o, "userLatitude");
        m.strUserLng = string(o, "userLongitude");
        m.customerNotes = string(o, "customerNotes");
        m.referenceNumber = string(o, "referenceNumber");
        m.strOrderRestaurantId = string(o, "storeId");
        JsonElement driver = o.get("driver");
        // Any driver value that is not an object, including JSON null, means no driver, and the
        // driver fields are left unset.
        m.withDriver = driver != null && driver.isJsonObject();
        if (m.withDriver) {
            JsonObject d = driver.getAsJsonObject();
            m.strOrderDriverId = string(d, "id");
            m.strOrderDriverName = string(d, "name");
            m.strOrderDriverPhone = string(d, "phone");
            m.strOrderDriverImg = string(d, "image");
        }
        m.arrayListDeliveriesOldSub1 = parseDeliveries(c, o);
        m.arrayExtraDeliveryPrices = parseExtraPrices(o);
        m.isOnlyAppliedDriverCharge = m.arrayExtraDeliveryPrices.isEmpty();
        Gson gson = new Gson();
        // When the key is missing or not an array, the field is left as the model had it.
        if (o.get("invoices") != null && o.get("invoices").isJsonArray()) {
            m.invoiceHistories = gson.fromJson(o.get("invoices"), new TypeToken<ArrayList<InvoiceHistory>>() { }.getType());
        }
        if (o.get("replacementSuggestions") != null && o.get("replacementSuggestions").isJsonArray()) {
            m.replacementSuggestionItemList = gson.fromJson(o.get("replacementSuggestions"), new TypeToken<List<ReplacementSuggestionItem>>() { }.getType());
            m.marketDetail = new app.product.model.MarketDetailResponse();
            m.marketDetail.setNameString(text(c, o, "storeName"));
            m.arrayProduct = new ArrayList<>();
            // Only lines whose kind is "product" become OrderProduct. Each is rebuilt as JSON
            // under the names OrderProduct is read from, with id and quantity cut to int.
            for (JsonElement e : array(o, "items")) {
                JsonObject line = e.getAsJsonObject();
                if ("product".equalsIgnoreCase(string(line, "kind"))) {
                    JsonObject p = new JsonObject();
                    p.addProperty("productId", (int) number(string(line, "id")));
                    p.add("name", line.get("name"));
                    p.addProperty("quantity", (int) number(string(line, "quantity")));
                    p.addProperty("price", number(string(line, "unitPrice")));
                    m.arrayProduct.add(gson.fromJson(p, OrderProduct.class));
                }
            }
        }
        return m;
    }

    /** The store of the order with its lines. */
    public static ArrayList<Delivery> parseDeliveries(Context c, JsonObject o) {
        // The whole order becomes one Delivery for its store. Its logo is wrapped in a one-entry
        // image array that firstImage reads back.
        ArrayList<Delivery> list = new ArrayList<>();
        Delivery d = new Delivery();
        d.restaurantId = string(o, "storeId");
        d.restaurantName = text(c, o, "storeName");
        String logo = string(o, "storeLogo");
        JsonArray images = new JsonArray();
        if (!logo.isEmpty()) {
            JsonObject image = new JsonObject();
            image.addProperty("priority", "1");
            image.addProperty("serverImageUrl", logo);
            images.add(image);
        }
        d.restaurantImages = images.toString();
        d.restaurantPhone = string(o, "storePhone");
        d.restaurantLatitude = number(string(o, "storeLatitude"));
        d.restaurantLongitude = number(string(o, "storeLongitude"));
        for (JsonElement e : array(o, "items")) {
            JsonObject line = e.getAsJsonObject();
            OrderResFood food = new OrderResFood();
            food.foodId = string(line, "id");
            food.name = text(c, line, "name");
            food.description = text(c, line, "description");
            // Quantity is cut to int, so "2.0" gives 2. The total is kept as a number, while the
            // unit price stays text.
            food.quantity = (int) number(string(line, "quantity"));
            food.price = string(line, "unitPrice");
            food.total = number(string(line, "total"));
            d.foods.add(food);
        }
        list.add(d);
        return list;
    }

    public static ArrayList<ExtraDeliveryPrice> parseExtraPrices(JsonObject o) {
        ArrayList<ExtraDeliveryPrice> list = new ArrayList<>();
        for (JsonElement e : array(o, "extraDeliveryPrices")) {
            list.add(new ExtraDeliveryPrice(string(e.getAsJsonObject(), "name"), number(string(e.getAsJsonObject(), "price"))));
        }
        return list;
    }

    /** A step's time from the server; "" when reached without a time; null when not reached. */
    public static String stepTime(JsonObject o, String key, boolean reached) {
        String time = string(o, key);
        // Examples: a key with a time returns that time, and a reached step without one returns
        // "". An unreached step without one returns null, which bindSteps shows as not done. A
        // time given for an unreached status still counts.
        return !time.isEmpty() ? time : reached ? "" : null;
    }

    public static JsonArray array(JsonObject o, String key) {
        JsonElement e = o.get(key);
        // A missing or non-array key gives a new empty array, so loops over it simply do nothing.
        return e != null && e.isJsonArray() ? e.getAsJsonArray() : new JsonArray();
    }

    /** The first of the keys with a value, as text; "" when none has. */
    public static String string(JsonObject o, String... keys) {
        for (String key : keys) {
            JsonElement e = o.get(key);
            // JSON null and nested values are skipped and the next key is tried. Numbers and
            // booleans come back as their text, for example 12.5 as "12.5".
            if (e != null && e.isJsonPrimitive()) return e.getAsString();
        }
        return "";
    }

    /** A name the server gives in each language ({"he":..,"en-US":..}) or as one text. */
    public static String text(Context c, JsonObject o, String key) {
        JsonElement e = o.get(key);
        if (e == null || e.isJsonNull()) return "";
        if (e.isJsonPrimitive()) return e.getAsString();
        if (!e.isJsonObject()) return "";
        JsonObject all = e.getAsJsonObject();
        // The key is whatever AppUtils.getLanguageHeader returns. When that key has no value, the
        // first non-empty text in the object's order is used.
        String wanted = string(all, AppUtils.getLanguageHeader(c));
        if (!wanted.isEmpty()) return wanted;
        for (Map.Entry<String, JsonElement> entry : all.entrySet()) {
            if (entry.getValue().isJsonPrimitive() && !entry.getValue().getAsString().isEmpty()) return entry.getValue().getAsString();
        }
        return "";
    }

    public static double number(String text) {
        try {
            // Null, empty or unparsable text gives 0, so every caller treats a bad number as zero.
            return text == null || text.isEmpty() ? 0 : Double.parseDouble(text);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** The serverImageUrl of the first image, "" when none. */
    public static String firstImage(String images) {
        try {
            // Text that is not a JSON array, or whose first entry is not an object, gives "".
            JsonArray array = new Gson().fromJson(images, JsonArray.class);
            return array == null || array.size() == 0 ? "" : string(array.get(0).getAsJsonObject(), "serverImageUrl");
        } catch (Exception e) {
            return "";
        }
    }

    public static long utcMillis(String iso) {
        if (iso == null || iso.isEmpty()) return System.currentTimeMillis();
        // Tried in turn: with milliseconds and a zone, with a zone, then without a zone, which is
        // read as UTC. A value matching none gives the current time.
        String[] formats = {"yyyy-MM-dd'T'HH:mm:ss.SSSX", "yyyy-MM-dd'T'HH:mm:ssX", "yyyy-MM-dd'T'HH:mm:ss"};
        for (String format : formats) {
            try {
                // A new formatter per attempt, because SimpleDateFormat is not thread-safe and
                // these static helpers may run anywhere.
                SimpleDateFormat in = new SimpleDateFormat(format, Locale.ENGLISH);
                in.setTimeZone(TimeZone.getTimeZone("UTC"));
                return in.parse(iso).getTime();
            } catch (Exception ignored) {
                // the next form
            }
        }
        return System.currentTimeMillis();
    }

    public static String localTime(String iso, String format) {
        if (iso == null || iso.isEmpty()) return "";
        // The output uses the device's default time zone, so a UTC time is shown as local time.
        return new SimpleDateFormat(format, Locale.ENGLISH).format(new Date(utcMillis(iso)));
    }

    // ---- lists

    public static class OrderNumber {
        public final String orderId;
        public boolean selected;

        public OrderNumber(String orderId, boolean selected) {
            this.orderId = orderId;
            this.selected = selected;
        }
    }

    /** The order chips; a tap goes to OrderSelectListener. */
    public static class OrderNumbersAdapter extends RecyclerView.Adapter<OrderNumbersAdapter.Holder> {
        public final FragmentDeliveriesCurrentOrders fragment;
        /**
         * Filled by onOrdersLoaded in the same order as orders, so position i is orders.get(i).
         */
        public final ArrayList<OrderNumber> items = new ArrayList<>();

        public OrderNumbersAdapter(FragmentDeliveriesCurrentOrders fragment) {
            this.fragment = fragment;
        }

        @Override
        public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.row_order_number, parent, false));
        }

        @Override
        public void onBindViewHolder(Holder holder, int position) {
            OrderNumber item = items.get(position);
            holder.number.setText("#" + item.orderId);
            holder.number.setSelected(item.selected);
            // A selected chip gets white text on the primary color; the others get primary text on
            // a transparent background.
            holder.number.setTextColor(item.selected ? Color.WHITE : holder.number.getResources().getColor(R.color.colorPrimary));
            holder.number.setBackgroundColor(item.selected ? holder.number.getResources().getColor(R.color.colorPrimary) : Color.TRANSPARENT);
            // The listener keeps the bind-time position, so the chip list is rebuilt in full, as
            // onOrdersLoaded does, whenever orders change.
            holder.itemView.setOnClickListener(new OrderSelectListener(this, position));
        }

        @Override
        public int getItemCount() {
            return items.size();
        }

        public static class Holder extends RecyclerView.ViewHolder {
            public final TextView number;

            public Holder(View itemView) {
                super(itemView);
                number = itemView.findViewById(R.id.txtOrderNumber);
            }
        }
    }

    /** An order's lines: name, quantity, price. */
    public static class OrderFoodsAdapter extends RecyclerView.Adapter<OrderFoodsAdapter.Holder> {
        public final ArrayList<OrderResFood> items;
        public final String currency;

        public OrderFoodsAdapter(ArrayList<OrderResFood> items, String currency) {
            this.items = items;
            // The currency is captured at construction, so the list keeps the currency it was
            // built with.
            this.currency = currency;
        }

        @Override
        public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.row_order_food_item, parent, false));
        }

        @Override
        public void onBindViewHolder(Holder holder, int position) {
            OrderResFood food = items.get(position);
            holder.name.setText(food.name);
            // The same floor of 1 as the item count in bindOrderDetails. The price shown is the
            // line total.
            holder.quantity.setText("x" + Math.max(food.quantity, 1));
            holder.price.setText(AppUtils.formatPrice(holder.itemView.getContext(), currency, String.valueOf(food.total)));
            // Descriptions are parsed but this list always hides them.
            holder.description.setVisibility(View.GONE);
        }

        @Override
        public int getItemCount() {
            return items.size();
        }

        public static class Holder extends RecyclerView.ViewHolder {
            public final TextView name;
            public final TextView quantity;
            public final TextView price;
            public final TextView description;

            public Holder(View itemView) {
                super(itemView);
                name = itemView.findViewById(R.id.txtFoodName);
                quantity = itemView.findViewById(R.id.txtFoodQuantity);
                price = itemView.findViewById(R.id.txtFoodPrice);
                description = itemView.findViewById(R.id.txtFoodDescription);
            }
        }
    }
}

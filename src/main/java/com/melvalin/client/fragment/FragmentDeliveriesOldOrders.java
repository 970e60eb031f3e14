/*
 * Shows the user's past orders as a paged list and lets them rate an order or its driver.
 * onCreateView wires the list and its scroll and pull-to-refresh listeners, then fires the first
 * loadOrders. Each Retrofit answer is posted to the main-thread handler, and onOrdersLoaded parses
 * the JSON array through parseOrder. The parsed rows are appended to the orders list, which the
 * fragment and OrdersAdapter share by reference. The page field decides which page is requested,
 * and it and the list are reset whenever the view is rebuilt. Every callback checks isAdded and
 * mView because answers can arrive after onDestroyView.
 */
package com.melvalin.client.fragment;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.VibrationEffect;
import android.os.Vibrator;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.bumptech.glide.Glide;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.melvalin.client.R;
import com.melvalin.client.utils.WrapContentLinearLayoutManager;

import java.util.ArrayList;

import app.api.ApiClients;
import app.api.ApiService;
import app.base.BaseCartFragment;
import app.model.DeliveriesCurrentModel;
import app.model.DeliveriesOldModel;
import app.model.Delivery;
import app.model.OrderResFood;
import app.ui.listeners3.CallPermissionClickListener;
import app.ui.listeners3.DialogDismissClickListener3;
import app.ui.listeners3.FeedbackItemClickListener;
import app.ui.listeners3.FourStarClickListener2;
import app.ui.listeners3.OldOrdersRatingFiveListener;
import app.ui.listeners3.OrdersRefreshListener;
import app.ui.listeners3.OrdersScrollListener;
import app.ui.listeners3.ReviewDialogListener;
import app.ui.listeners3.ReviewToggleListener2;
import app.ui.listeners3.StarRatingListener;
import app.ui.listeners3.SubmitReviewClickListener;
import app.ui.listeners3.ThreeStarClickListener;
import app.ui.listeners3.TwoStarClickListener;
import app.util.AppUtils;
import io.intercom.android.sdk.Intercom;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The orders tab's second page: the user's past orders, ten a page as the list scrolls. A row
 * expands its lines' descriptions and lets the user rate the order and its driver.
 */
public class FragmentDeliveriesOldOrders extends BaseCartFragment implements View.OnClickListener {
    /**
     * Doubles as an alive flag: it is non-null only between onCreateView and onDestroyView, and
     * loadOrders, both posted callbacks and onOrdersLoaded return early while it is null.
     */
    public View mView;
    public SwipeRefreshLayout swipeRefreshDeliveries;
    public RecyclerView recycleViewOldOrders;
    public TextView txtNoOrderFound;
    public FloatingActionButton imgBtnChat;

    /**
     * Final and shared by reference with OrdersAdapter, so rows appended here are what the adapter
     * draws once notified; it outlives the view, which is why onCreateView clears it.
     */
    public final ArrayList<DeliveriesOldModel> orders = new ArrayList<>();
    public OrdersAdapter ordersAdapter;
    /**
     * The request in flight, kept so onDestroyView can cancel it; each loadOrders call replaces
     * it.
     */
    public Call<JsonArray> ordersCall;
    /** The page asked for next, from 1, and how many rows may be loaded before the next one. */
    public int page = 1;
    public int pageSize = 10;
    /**
     * Bound to the main looper; loadOrders posts both Retrofit callbacks through it before any
     * view or the list is touched.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        mView = inflater.inflate(R.layout.fragment_deliveries_old_orders, container, false);
        swipeRefreshDeliveries = mView.findViewById(R.id.swipeRefreshDeliveries);
        recycleViewOldOrders = mView.findViewById(R.id.recycleViewOldOrders);
        txtNoOrderFound = mView.findViewById(R.id.txt_no_order_found);
        imgBtnChat = mView.findViewById(R.id.imgBtnChat);
        imgBtnChat.setOnClickListener(this);

        // The same manager is handed to OrdersScrollListener, so scroll checks read positions from
        // the manager the list actually lays out with.
        WrapContentLinearLayoutManager manager = new WrapContentLinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false);
        recycleViewOldOrders.setLayoutManager(manager);
        ordersAdapter = new OrdersAdapter(this, getActivity(), orders);
        recycleViewOldOrders.setAdapter(ordersAdapter);
        recycleViewOldOrders.addOnScrollListener(new OrdersScrollListener(this, manager));
        swipeRefreshDeliveries.setOnRefreshListener(new OrdersRefreshListener(this));

        // Reset on every view build because this fragment object, with its final list and page
        // counter, can outlive its view; without it old rows would stay and paging would resume
        // mid-way.
        orders.clear();
        page = 1;
        pageSize = 10;
        // Offline, no request is sent and only the no-internet notice is shown.
        if (AppUtils.isNetworkAvailable(getActivity())) {
            loadOrders();
        } else {
            AppUtils.showNoInternet(getActivity());
        }
        return mView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // A cancelled call that Retrofit reports through onFailure is recognised there by
        // call.isCanceled(), so leaving the screen raises no error dialog.
        if (ordersCall != null) ordersCall.cancel();
        // Runnables already posted to the handler see the null view and return without touching
        // released widgets.
        mView = null;
    }

    /** The chat button. */
    @Override
    public void onClick(View view) {
        // Opens the Intercom messenger; nothing about the orders is passed to it.
        Intercom.client().displayMessenger();
    }

    /** Asks for page `page` (ten orders, newest first). */
    public void loadOrders() {
        // Guarded like the callbacks, so a scroll or refresh event arriving after detach sends no
        // request.
        if (!isAdded() || mView == null) return;
        // The blocking progress shows only for the first page; later pages append under the
        // visible list, e.g. with 10 rows loaded the request for page 2 shows none.
        if (orders.isEmpty()) AppUtils.showProgress(getActivity(), false, false);
        ApiService api = ApiClients.getClient().create(ApiService.class);
        // The query carries the current page field and a page size of 10; the token and language
        // go as headers from AppUtils.
        ordersCall = api.listHistory(AppUtils.baseUrl + "api/orders/history?page=" + page + "&pageSize=10",
                AppUtils.getToken(getActivity()), AppUtils.getLanguageHeader(getActivity()));
        // the answers are handled on the main thread, where Retrofit may not deliver them
        ordersCall.enqueue(new Callback<JsonArray>() {
            @Override
            public void onResponse(Call<JsonArray> call, final Response<JsonArray> response) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        // Progress is hidden before the alive check so it can never stay up after
                        // the fragment leaves.
                        AppUtils.hideProgress();
                        if (!isAdded() || mView == null) return;
                        // A failed status still falls through: Retrofit gives a null body for an
                        // unsuccessful response, so onOrdersLoaded only refreshes the empty-list
                        // text.
                        if (!response.isSuccessful()) {
                            AppUtils.showErrorDialog(getActivity(), getString(R.string.response_failed), getString(R.string.something_wrong), response.code());
                        }
                        onOrdersLoaded(response.body());
                    }
                });
            }

            @Override
            public void onFailure(final Call<JsonArray> call, Throwable t) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        AppUtils.hideProgress();
                        // A cancelled call returns quietly; any other failure shows the error
                        // dialog with code 0, as no HTTP response exists, then passes null so the
                        // empty-list text still matches what is loaded.
                        if (!isAdded() || mView == null || call.isCanceled()) return;
                        AppUtils.showErrorDialog(getActivity(), getString(R.string.response_failed), getString(R.string.something_wrong), 0);
                        onOrdersLoaded(null);
                    }
                });
            }
        });
    }

    /** Adds a page's orders; null (no page came) changes only the empty-list text. */
    public void onOrdersLoaded(JsonArray page) {
        // The parameter page is the JSON array and hides the page field here; the page counter is
        // not changed by this method.
        if (!isAdded() || mView == null) return;
        if (page != null) {
            // Elements that are not objects are skipped. An empty list gets a full redraw;
            // otherwise only the new rows are announced, e.g. 10 loaded plus a page of 10 gives
            // notifyItemRangeInserted(10, 10).
            int start = orders.size();
            for (JsonElement e : page) {
                if (e.isJsonObject()) orders.add(parseOrder(getActivity(), e.getAsJsonObject()));
            }
            if (start == 0) ordersAdapter.notifyDataSetChanged();
            else ordersAdapter.notifyItemRangeInserted(start, orders.size() - start);
        }
        // Runs even when page is null, so a failed first page shows the no-orders text while a
        // failed later page leaves it hidden.
        txtNoOrderFound.setVisibility(orders.isEmpty() ? View.VISIBLE : View.GONE);
    }

    public static DeliveriesOldModel parseOrder(Context c, JsonObject o) {
        // Parsing is delegated to the current-orders screen so both tabs read the order JSON one
        // way; this method only moves the values into DeliveriesOldModel's field names.
        DeliveriesCurrentModel current = FragmentDeliveriesCurrentOrders.parseOrder(c, o);
        DeliveriesOldModel m = new DeliveriesOldModel();
        m.orderNumber = current.strOrderNumber;
        m.orderDate = current.strOrderDate;
        m.orderAcceptedDate = current.strOrderAcceptedDate;
        m.orderPrepareDate = current.strOrderPrepareDate;
        m.orderPickedDate = current.strOrderPickedDate;
        m.orderArriveDate = current.strOrderArriveDate;
        m.userFeedback = current.strIsUserFeedBack;
        m.orderTotalPrice = current.strOrderTotalPrice;
        m.discountPrice = current.strOrderDiscountPrice;
        m.orderDriverPrice = current.strOrderDriverPrice;
        m.orderDriverId = current.strOrderDriverId;
        m.orderDriverName = current.strOrderDriverName;
        m.orderDriverPhone = current.strOrderDriverPhone;
        m.orderDriverImg = current.strOrderDriverImg;
        m.withDriver = current.withDriver;
        m.orderRestaurantId = current.strOrderRestaurantId;
        m.orderEstimatedTime = current.strOrderEstimatedTime;
        m.orderPaymentMethod = current.strOrderPaymentMethod;
        m.creditCardNo = current.strCreditCardNo;
        m.deliveryType = current.strDeliveryType;
        m.currencyType = current.strCurrencyType;
        m.rejectReason = current.strRejectReason;
        m.isCanceled = current.isCanceled;
        m.customerNotes = current.customerNotes;
        m.referenceNumber = current.referenceNumber;
        m.serviceFee = current.valueServiceFee;
        m.creditPrice = current.valueCreditPrice;
        // The nested deliveries, extra delivery prices and invoice histories are assigned, not
        // copied, so both models refer to the same objects.
        m.deliveriesOldSub2 = current.arrayListDeliveriesOldSub1;
        m.extraDeliveryPrices = current.arrayExtraDeliveryPrices;
        m.invoiceHistories = current.invoiceHistories;
        // Store name and image come from the first delivery only; when firstDelivery returns null
        // both fields keep the model's defaults.
        Delivery store = FragmentDeliveriesCurrentOrders.firstDelivery(current);
        if (store != null) {
            m.resName = store.restaurantName;
            m.resImg = FragmentDeliveriesCurrentOrders.firstImage(store.restaurantImages);
        }
        return m;
    }

    /** The driver's review: stars, whether the order arrived, a comment. */
    public void showDriverReviewDialog(DeliveriesOldModel order) {
        Dialog dialog = new Dialog(getActivity(), R.style.AppCompatAlertDialogStyleBig);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setCancelable(true);
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.dlg_driver_review, null);
        // One-element arrays let the five star listeners, the arrived toggle and the submit
        // listener share and change one rating and one flag; the rating starts at 0 and arrival at
        // true.
        int[] rating = {0};
        boolean[] arrived = {true};
        ImageView[] stars = {view.findViewById(R.id.img_btn_star_driver_1), view.findViewById(R.id.img_btn_star_driver_2),
                view.findViewById(R.id.img_btn_star_driver_3), view.findViewById(R.id.img_btn_star_driver_4), view.findViewById(R.id.img_btn_star_driver_5)};
        stars[0].setOnClickListener(new StarRatingListener(this, rating, stars[0], stars[1], stars[2], stars[3], stars[4]));
        stars[1].setOnClickListener(new TwoStarClickListener(this, rating, stars[0], stars[1], stars[2], stars[3], stars[4]));
        stars[2].setOnClickListener(new ThreeStarClickListener(this, rating, stars[0], stars[1], stars[2], stars[3], stars[4]));
        stars[3].setOnClickListener(new FourStarClickListener2(this, rating, stars[0], stars[1], stars[2], stars[3], stars[4]));
        stars[4].setOnClickListener(new OldOrdersRatingFiveListener(this, rating, stars[0], stars[1], stars[2], stars[3], stars[4]));
        TextView name = view.findViewById(R.id.txtLabelDriverName);
        // A null driver name leaves just the label followed by a space.
        name.setText(getString(R.string.review_driver_label) + " " + (order.orderDriverName == null ? "" : order.orderDriverName));
        ImageView arrivedIcon = view.findViewById(R.id.imgBtnOrderArrived);
        arrivedIcon.setOnClickListener(new ReviewToggleListener2(this, arrived, arrivedIcon));
        Animation shake = AnimationUtils.loadAnimation(getActivity(), R.anim.shake);
        Vibrator vibrator = (Vibrator) getActivity().getSystemService(Context.VIBRATOR_SERVICE);
        LinearLayout starsLayout = view.findViewById(R.id.llViewDriverStar);
        EditText comment = view.findViewById(R.id.edtReviewCommentDriver);
        // The submit listener holds the shared rating and arrived arrays rather than their values,
        // so it sees the choices as they are at tap time, along with the order number and driver
        // id.
        view.findViewById(R.id.tvSubmit).setOnClickListener(new SubmitReviewClickListener(this, rating, vibrator, shake, starsLayout,
                comment, dialog, arrived, order.orderNumber, order.orderDriverId));
        view.findViewById(R.id.ivCancel).setOnClickListener(new DialogDismissClickListener3(this, dialog));
        dialog.setContentView(view);
        // Showing is skipped while the activity is finishing, when its window can no longer host a
        // dialog.
        if (!getActivity().isFinishing()) dialog.show();
    }

    /** One row per past order: number, date, store, total, lines, and its rate buttons. */
    public static class OrdersAdapter extends RecyclerView.Adapter<OldOrderHolder> {
        public final FragmentDeliveriesOldOrders fragment;
        /** The same fragment, under the name FeedbackClickListener reads. */
        public final FragmentDeliveriesOldOrders this$0;
        public final Activity activity;
        /**
         * The fragment's own list, not a copy, so rows appended in onOrdersLoaded appear once a
         * notify call follows.
         */
        public ArrayList<DeliveriesOldModel> orders;

        public OrdersAdapter(FragmentDeliveriesOldOrders fragment, Activity activity, ArrayList<DeliveriesOldModel> orders) {
            this.fragment = fragment;
            this.this$0 = fragment;
            this.activity = activity;
            this.orders = orders;
        }

        /**
         * Buzzes for 500 ms: API 26 and up use a one-shot VibrationEffect at default amplitude,
         * older versions the duration-only vibrate call.
         */
        public void vibrate(Vibrator vibrator) {
            if (Build.VERSION.SDK_INT >= 26) {
                vibrator.vibrate(VibrationEffect.createOneShot(500L, VibrationEffect.DEFAULT_AMPLITUDE));
            } else {
                vibrator.vibrate(500L);
            }
        }

        @Override
        public OldOrderHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new OldOrderHolder(fragment, LayoutInflater.from(parent.getContext()).inflate(R.layout.row_deliveries_old_order, parent, false));
        }

        @Override
        public void onBindViewHolder(OldOrderHolder holder, int position) {
            final DeliveriesOldModel order = orders.get(position);
            Context c = holder.itemView.getContext();
            holder.orderNumber.setText("#" + order.orderNumber);
            // localTime converts the order date for display as day/month/year with a 24-hour
            // clock.
            holder.orderDate.setText(FragmentDeliveriesCurrentOrders.localTime(order.orderDate, "dd/MM/yyyy HH:mm"));
            holder.storeName.setText(order.resName);
            holder.total.setText(AppUtils.formatPrice(c, order.currencyType, order.orderTotalPrice));
            Glide.with(c).load(AppUtils.imageBaseUrl + order.resImg).placeholder(R.drawable.place_holder_square).into(holder.storeImage);
            // Flattens the foods of every delivery in the order into one list; a null delivery
            // list gives an empty inner list.
            ArrayList<OrderItemAdapter.Item> items = new ArrayList<>();
            if (order.deliveriesOldSub2 != null) {
                for (Delivery d : order.deliveriesOldSub2) {
                    for (OrderResFood food : d.foods) items.add(new OrderItemAdapter.Item(food));
                }
            }
            // A new inner adapter is made on every bind, so expanded descriptions collapse when
            // the row is rebound or recycled.
            holder.items.setAdapter(new OrderItemAdapter(items, order.currencyType));
            // Reviewed means the text true in any case, e.g. TRUE counts while false or null does
            // not; reviewed or canceled orders lose the review button.
            boolean reviewed = "true".equalsIgnoreCase(order.userFeedback);
            holder.review.setVisibility(reviewed || order.isCanceled ? View.GONE : View.VISIBLE);
            // Click listeners are set on every bind because holders are reused across orders;
            // ReviewDialogListener keeps the position as it was at bind time.
            holder.review.setOnClickListener(new ReviewDialogListener(this, position));
            holder.rateDriver.setVisibility(order.withDriver && !order.isCanceled ? View.VISIBLE : View.GONE);
            holder.rateDriver.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The isAdded check keeps a tap that lands after detach from building a dialog
                    // without an activity.
                    if (fragment.isAdded()) fragment.showDriverReviewDialog(order);
                }
            });
            holder.call.setOnClickListener(new CallPermissionClickListener(this));
        }

        @Override
        public int getItemCount() {
            return orders == null ? 0 : orders.size();
        }

        /** An order's lines; a line with a description opens and closes it on a tap. */
        public static class OrderItemAdapter extends RecyclerView.Adapter<FragmentDeliveriesCurrentOrders.OrderFoodsAdapter.Holder> {
            public final ArrayList<Item> items;
            public final String currency;

            public static class Item {
                public final OrderResFood food;
                public final String description;
                /**
                 * Starts false, so every line's description is hidden until tapped; it lives on
                 * the item, not the view, so it survives scrolling within the inner list.
                 */
                public boolean expanded;

                public Item(OrderResFood food) {
                    this.food = food;
                    // A null description becomes empty so setText never receives null.
                    this.description = food.description == null ? "" : food.description;
                }
            }

            public OrderItemAdapter(ArrayList<Item> items, String currency) {
                this.items = items;
                this.currency = currency;
            }

            @Override
            public FragmentDeliveriesCurrentOrders.OrderFoodsAdapter.Holder onCreateViewHolder(ViewGroup parent, int viewType) {
                // Reuses the current-orders screen's food row holder, so both tabs bind the same
                // row_order_food_item views.
                return new FragmentDeliveriesCurrentOrders.OrderFoodsAdapter.Holder(
                        LayoutInflater.from(parent.getContext()).inflate(R.layout.row_order_food_item, parent, false));
            }

            @Override
            public void onBindViewHolder(FragmentDeliveriesCurrentOrders.OrderFoodsAdapter.Holder holder, int position) {
                Item item = items.get(position);
                holder.name.setText(item.food.name);
                // Quantities below 1 show as 1: 0 gives x1, 3 gives x3.
                holder.quantity.setText("x" + Math.max(item.food.quantity, 1));
                // The numeric total is turned to text because formatPrice takes prices as strings,
                // as orderTotalPrice is passed above.
                holder.price.setText(AppUtils.formatPrice(holder.itemView.getContext(), currency, String.valueOf(item.food.total)));
                holder.description.setText(item.description);
                holder.description.setVisibility(item.expanded ? View.VISIBLE : View.GONE);
                holder.itemView.setOnClickListener(new FeedbackItemClickListener(this, position));
            }

            @Override
            public int getItemCount() {
                return items.size();
            }
        }
    }

    /** A past order's row. */
    public static class OldOrderHolder extends RecyclerView.ViewHolder {
        public final FragmentDeliveriesOldOrders fragment;
        public final TextView orderNumber;
        public final TextView orderDate;
        public final TextView storeName;
        public final TextView total;
        public final ImageView storeImage;
        public final RecyclerView items;
        public final View review;
        public final View rateDriver;
        public final View call;

        public OldOrderHolder(FragmentDeliveriesOldOrders fragment, View itemView) {
            super(itemView);
            this.fragment = fragment;
            orderNumber = itemView.findViewById(R.id.txtOrderNumber);
            orderDate = itemView.findViewById(R.id.txtDate);
            storeName = itemView.findViewById(R.id.txtRestaurantName);
            total = itemView.findViewById(R.id.txt_price_total);
            storeImage = itemView.findViewById(R.id.imgRestaurant);
            items = itemView.findViewById(R.id.recycle_view_restaurant);
            // Each row's inner list gets its layout manager once, at holder creation, not on every
            // bind.
            items.setLayoutManager(new LinearLayoutManager(itemView.getContext()));
            review = itemView.findViewById(R.id.llBtnReview);
            rateDriver = itemView.findViewById(R.id.llBtnRateDriver);
            call = itemView.findViewById(R.id.img_btn_call);
        }
    }
}

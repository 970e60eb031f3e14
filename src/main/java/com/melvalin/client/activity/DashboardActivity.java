/*
 * Overrides getLayoutResId and setupViews from MealParser, and setupViews does most of the work.
 * It publishes badge views into statics, registers five receivers, restores or creates tabs,
 * handles launch extras, and starts a chain of network calls. Every tab switch, whether from a
 * click, a broadcast or a notification through onNewIntent, goes through selectTab. selectTab
 * keeps one lazily created fragment per slot in tabFragments and shows one while hiding the rest.
 * Location prompts loop with LocationSettingsHelper through onSettingsResult and onRetry, and
 * onDestroy undoes the receivers, the running flag and any open dialogs.
 */
package com.melvalin.client.activity;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.melvalin.client.R;
import com.melvalin.client.fragment.FragmentCart;
import com.melvalin.client.fragment.FragmentMarketHome;
import com.melvalin.client.fragment.FragmentProfileNew;
import com.melvalin.client.fragment.FragmentRestaurantHome;
import com.melvalin.client.service.MyServiceRefreshUserToken;
import com.melvalin.client.service.MyServiceUpdateAllDBData;

import io.intercom.android.sdk.Intercom;
import io.intercom.android.sdk.Registration;

import org.json.JSONArray;

import app.api.ApiClients;
import app.api.ApiService;
import app.db.CartDatabase;
import app.altaza.rescheduled.ui.OrderRescheduledBottomSheet;
import app.meal.MealParser;
import app.notification.reschedule.RescheduleMessage;
import app.permissions.PermissionCallback;
import app.ui.listeners2.DashboardDismissListener;
import app.ui.listeners2.DashboardIntercomCallback;
import app.ui.listeners2.DashboardMenuCallback;
import app.ui.listeners2.DashboardRefreshListener;
import app.ui.listeners2.DialogDismissClickListener2;
import app.ui.listeners2.ImageServerCallback;
import app.ui.listeners2.IntercomUnreadListener;
import app.ui.listeners2.ListDismissClickListener;
import app.ui.listeners2.LocationPermissionClickListener2;
import app.ui.listeners2.RefreshCartCountRunnable;
import app.util.AppPreferences;
import app.util.AppUtils;
import app.util.IntentUtils;
import app.util.LocationSettingsHelper;

import butterknife.BindView;

import retrofit2.Call;

/**
 * The app's main screen: a bar of five tabs (home, shop, deliveries, cart, profile) over one
 * fragment container, and the call and message options shared by the tabs.
 */
public class DashboardActivity extends MealParser implements LocationSettingsHelper.SettingsCallback {

    /**
     * Tab numbers double as indexes into tabFragments, as the fragment tags "tab0" to "tab4", and
     * as positions in highlightTab's view arrays; selectTab rejects anything outside 0 to 4.
     */
    public static final int TAB_HOME = 0;
    public static final int TAB_SHOP = 1;
    public static final int TAB_DELIVERIES = 2;
    public static final int TAB_CART = 3;
    public static final int TAB_PROFILE = 4;

    /**
     * Badges and the call options live in the dashboard layout; the tabs reach them through these
     * statics, which stay null until a dashboard has been set up.
     */
    public static TextView chatCountText;
    public static RelativeLayout callOptionsLayout;
    public static TextView cartCountText;

    /**
     * highlightTab dereferences all ten tab views, so they need to be bound by the time setupViews
     * calls openDefaultTab.
     */
    @BindView(R.id.img_btn_tab_home)
    public ImageView imgBtnTabHome;
    @BindView(R.id.txt_btn_tab_home)
    public TextView txtBtnTabHome;
    @BindView(R.id.ll_btn_tab_home)
    public LinearLayout llBtnTabHome;
    @BindView(R.id.img_btn_tab_shop)
    public ImageView imgBtnTabShop;
    @BindView(R.id.txt_btn_tab_shop)
    public TextView txtBtnTabShop;
    @BindView(R.id.ll_btn_tab_shop)
    public LinearLayout llBtnTabShop;
    @BindView(R.id.img_btn_tab_deliveries)
    public ImageView imgBtnTabDeliveries;
    @BindView(R.id.txt_btn_tab_deliveries)
    public TextView txtBtnTabDeliveries;
    @BindView(R.id.ll_btn_tab_deliveries)
    public LinearLayout llBtnTabDeliveries;
    @BindView(R.id.img_btn_tab_cart)
    public ImageView imgBtnTabCart;
    @BindView(R.id.txt_btn_tab_cart)
    public TextView txtBtnTabCart;
    @BindView(R.id.ll_btn_tab_cart)
    public LinearLayout llBtnTabCart;
    @BindView(R.id.img_btn_tab_profile)
    public ImageView imgBtnTabProfile;
    @BindView(R.id.txt_btn_tab_profile)
    public TextView txtBtnTabProfile;
    @BindView(R.id.ll_btn_tab_profile)
    public LinearLayout llBtnTabProfile;
    @BindView(R.id.txt_btn_call_haat)
    public TextView txtBtnCallHaat;
    @BindView(R.id.img_btn_call_cancel)
    public ImageView imgBtnCallCancel;
    @BindView(R.id.txt_btn_msg_haat)
    public TextView txtBtnMsgHaat;

    /**
     * This dashboard, as the Context its listeners use. Set at the start of setupViews and again
     * on every resume.
     */
    public Activity activeActivity;
    public Activity currentActivity;
    /**
     * pendingDialog leads to the app's settings after a permanent denial; gpsPermissionDialog asks
     * to turn location on; locationPermissionDialog explains the location request.
     */
    public Dialog pendingDialog, gpsPermissionDialog, locationPermissionDialog;
    /**
     * Told to retry when the GPS dialog is closed. It is the dashboard itself unless a screen puts
     * its own settings callback here.
     */
    public LocationSettingsHelper.SettingsCallback activityResultHandler;
    public LocationSettingsHelper gpsHelper;
    /**
     * The user's last orders as {orderId, orderDate} entries, sent to the support chat. Empty until
     * they load, and kept when a later load fails.
     */
    public JSONArray lastChatOrders = new JSONArray();
    /**
     * Numbers for the restaurant and driver call buttons, set by the screen that opens the call
     * options. Empty means the button does nothing.
     */
    public String restaurantPhone = "", driverPhone = "";
    /**
     * Stays -1 until the first selectTab; onBackPressed compares it with TAB_HOME to choose
     * between going home and finishing.
     */
    public int selectedTab = -1;
    /**
     * A null slot means that tab's fragment is built on its next selection;
     * currentLocationReceiver nulls a slot to force a fresh fragment.
     */
    public Fragment[] tabFragments = new Fragment[5];
    /**
     * Null until setupViews runs; updateCartCount returns early while it is null.
     */
    public CartDatabase database;
    /**
     * Four of these go through LocalBroadcastManager and replacementReceiver through the activity
     * itself, so onDestroy must unregister each through the matching manager.
     */
    public BroadcastReceiver changeTabReceiver, refreshCartReceiver, profileReceiver, replacementReceiver, currentLocationReceiver;

    @Override
    public int getLayoutResId() {
        return R.layout.activity_dashboard;
    }

    @Override
    public void setupViews() {
        activeActivity = this;
        currentActivity = this;
        // Cleared again in onDestroy.
        ControllerNew.isRunning = true;
        AppUtils.setStatusBarColor(this, getResources().getColor(R.color.colorPrimary));
        // Created before the updateCartCount call below, which would otherwise skip silently.
        database = new CartDatabase(this);
        gpsHelper = new LocationSettingsHelper(this);
        activityResultHandler = this;

        chatCountText = findViewById(R.id.txt_count_chat);
        callOptionsLayout = findViewById(R.id.rl_view_call_options);
        cartCountText = findViewById(R.id.txt_count_cart);
        chatCountText.setVisibility(View.GONE);
        callOptionsLayout.setVisibility(View.GONE);
        // A tap on the options' backdrop closes them, in the same way as the cancel button.
        callOptionsLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callOptionsLayout.setVisibility(View.GONE);
            }
        });
        // Runs only after cartCountText has been assigned, so the badge shows the stored cart at
        // once.
        updateCartCount();

        registerReceivers();
        Intercom.client().addUnreadConversationCountListener(new IntercomUnreadListener(this));

        // After a recreate the fragment manager has restored the tabs: selectTab takes them.
        for (int i = 0; i < tabFragments.length; i++) tabFragments[i] = getSupportFragmentManager().findFragmentByTag("tab" + i);
        // Home is always selected first, even after a recreate; handleIntentExtras may then switch
        // to another tab.
        openDefaultTab();
        handleIntentExtras(getIntent());

        // Image server, then the last orders, then the support chat login.
        fetchImageServer();

        // The token refresh service starts only for logged-in users, while the data sync service
        // below starts for everyone.
        if (AppPreferences.getBoolean2(this, AppPreferences.isLoginKey)) {
            startService(new Intent(this, MyServiceRefreshUserToken.class));
        }
        startService(new Intent(this, MyServiceUpdateAllDBData.class));

        // The explanation dialog comes back on every creation while the permission is missing.
        if (!AppUtils.hasLocationPermission(this)) {
            showLocationPermissionDialog();
        }
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Notifications reopen a running dashboard with CLEAR_TOP and SINGLE_TOP.
        setIntent(intent);
        // The deliveries fragment copies these extras only when it is created, so one that already
        // exists keeps its earlier arguments.
        handleIntentExtras(intent);
    }

    /**
     * Extras from the splash, notifications and other screens. A rescheduled order shows its sheet,
     * order notifications and replacement suggestions open the deliveries tab.
     */
    public void handleIntentExtras(Intent intent) {
        if (intent == null) return;
        // Checked first, so a rescheduled order wins over any other flag in the same intent; a
        // value of another type counts as absent.
        RescheduleMessage rescheduledOrder = IntentUtils.getSerializable(intent, "RESCHEDULED_ORDER_INTENT", RescheduleMessage.class);
        if (rescheduledOrder != null) {
            OrderRescheduledBottomSheet.show(this, rescheduledOrder, new DashboardRefreshListener(this));
        } else if (intent.getBooleanExtra("isFromNotification", false)) {
            selectTab(TAB_DELIVERIES);
            String orderProgress = intent.getStringExtra("OrderProgress");
            // Only an OrderProgress of CancelOrder, compared ignoring case, shows the title and
            // body; any other value just opens the deliveries tab.
            if (orderProgress != null && orderProgress.equalsIgnoreCase("CancelOrder")) {
                AppUtils.showMessage(this, intent.getStringExtra("strTitle"), intent.getStringExtra("strBody"), 0);
            }
        } else if (intent.getBooleanExtra("ProductReplacementSuggestions", false)) {
            selectTab(TAB_DELIVERIES);
        } else if (intent.getBooleanExtra("isChangeLanguage", false)) {
            // Only returns to the home tab; the existing fragments are kept as they are.
            openDefaultTab();
        }
    }

    public final void registerReceivers() {
        // These four receivers use the in-process LocalBroadcastManager, so only senders in this
        // app reach them.
        LocalBroadcastManager broadcastManager = LocalBroadcastManager.getInstance(this);

        // CHANGE_TAB: TAB_NO picks a tab, CALL_SUPPORT calls support, and a cancelled order shows
        // its title and body.
        changeTabReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // CALL_SUPPORT beats a cancel message, which beats TAB_NO, and each branch
                // returns, so a broadcast triggers at most one action.
                if (intent.getBooleanExtra("CALL_SUPPORT", false)) {
                    callSupport();
                    return;
                }
                String orderProgress = intent.getStringExtra("OrderProgress");
                if (orderProgress != null && orderProgress.equalsIgnoreCase("CancelOrder")) {
                    AppUtils.showMessage(activeActivity, intent.getStringExtra("strTitle"), intent.getStringExtra("strBody"), 0);
                    return;
                }
                if (intent.hasExtra("TAB_NO")) {
                    // A missing or badly typed value falls back to home, and selectTab drops
                    // numbers outside 0 to 4.
                    selectTab(intent.getIntExtra("TAB_NO", TAB_HOME));
                }
            }
        };
        broadcastManager.registerReceiver(changeTabReceiver, new IntentFilter("android.intent.action.CHANGE_TAB"));

        refreshCartReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                updateCartCount();
            }
        };
        broadcastManager.registerReceiver(refreshCartReceiver, new IntentFilter("android.intent.action.RefreshCartCount"));

        profileReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                selectTab(TAB_PROFILE);
            }
        };
        broadcastManager.registerReceiver(profileReceiver, new IntentFilter("android.intent.action.ClickProfileFromHomeSlideMenu"));

        // CurrentLocation: an area was picked or the page refreshed. The home (or, with
        // isFromMarket, the shop) tab is made again, so it loads for the stored area.
        currentLocationReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                int tab = intent.getBooleanExtra("isFromMarket", false) ? TAB_SHOP : TAB_HOME;
                // Removing and nulling the slot makes selectTab build a new fragment;
                // commitAllowingStateLoss lets this run even after the state has been saved.
                if (tabFragments[tab] != null) getSupportFragmentManager().beginTransaction().remove(tabFragments[tab]).commitAllowingStateLoss();
                tabFragments[tab] = null;
                selectTab(tab);
            }
        };
        broadcastManager.registerReceiver(currentLocationReceiver, new IntentFilter("android.intent.action.CurrentLocation"));

        // Sent by a notification's PendingIntent, limited to this package, while the dashboard runs.
        replacementReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                selectTab(TAB_DELIVERIES);
            }
        };
        IntentFilter replacementFilter = new IntentFilter("android.intent.action.ProductReplacementSuggestions");
        // From API 33 a context-registered receiver must declare whether it is exported, and
        // RECEIVER_NOT_EXPORTED keeps other apps from delivering this action.
        if (Build.VERSION.SDK_INT >= 33) {
            registerReceiver(replacementReceiver, replacementFilter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(replacementReceiver, replacementFilter);
        }
    }

    /**
     * The badge total is AppUtils.getCartCount plus every food and deal row of each restaurant.
     * For example, a base of 2 and one restaurant with 3 foods and 1 deal shows 6, and a total of
     * 0 hides the badge.
     */
    public final void updateCartCount() {
        // Returns quietly when called before setupViews has assigned these fields, as a receiver
        // or onResume might.
        if (cartCountText == null || database == null) return;
        int count = AppUtils.getCartCount(database);
        // and each restaurant's meal and deal lines (column 1 of a restaurant row is its id)
        Cursor stores = database.getAllRestaurants();
        // A null restaurant cursor skips the loop and leaves only the base count.
        while (stores != null && stores.moveToNext()) {
            for (Cursor lines : new Cursor[]{database.getFoodsByRestaurantId(stores.getString(1)), database.getDealsByRestaurantId(stores.getString(1))}) {
                if (lines != null) {
                    count += lines.getCount();
                    // Each per-restaurant cursor is closed right after it is counted; the
                    // restaurant cursor itself is closed after the loop.
                    lines.close();
                }
            }
        }
        if (stores != null) stores.close();
        cartCountText.setText(String.valueOf(count));
        cartCountText.setVisibility(count > 0 ? View.VISIBLE : View.GONE);
    }

    /**
     * One click dispatcher keyed on view id. Tab buttons go to selectTab, and the support buttons
     * close the call options before acting. The restaurant and driver buttons close the options
     * only when a number is set.
     */
    public void onViewClicked(View view) {
        int id = view.getId();
        if (id == R.id.ll_btn_tab_home) {
            selectTab(TAB_HOME);
        } else if (id == R.id.ll_btn_tab_shop) {
            selectTab(TAB_SHOP);
        } else if (id == R.id.ll_btn_tab_deliveries) {
            selectTab(TAB_DELIVERIES);
        } else if (id == R.id.ll_btn_tab_cart) {
            selectTab(TAB_CART);
        } else if (id == R.id.ll_btn_tab_profile) {
            selectTab(TAB_PROFILE);
        } else if (id == R.id.img_btn_call_cancel) {
            callOptionsLayout.setVisibility(View.GONE);
        } else if (id == R.id.txt_btn_call_haat) {
            callOptionsLayout.setVisibility(View.GONE);
            callSupport();
        } else if (id == R.id.txt_btn_msg_haat) {
            callOptionsLayout.setVisibility(View.GONE);
            // Logged-in users get the Intercom messenger. Others get the app's support chat.
            if (AppPreferences.getBoolean2(activeActivity, AppPreferences.isLoginKey)) {
                Intercom.client().displayMessenger();
            } else {
                AppUtils.openSupportChat(activeActivity, false, false, null, false);
            }
        } else if (id == R.id.txt_btn_call_restaurant) {
            callNumber(restaurantPhone);
        } else if (id == R.id.txt_btn_call_driver) {
            callNumber(driverPhone);
        }
    }

    /**
     * Asks for CALL_PHONE through the inherited askPermissions and dials the support number only
     * when it is granted; a temporary or a permanent denial shows the same message.
     */
    public final void callSupport() {
        askPermissions(new String[]{Manifest.permission.CALL_PHONE}, new PermissionCallback() {
            @Override
            public void onGranted() {
                AppUtils.dialHaatNumber(activeActivity);
            }

            @Override
            public void onDenied() {
                AppUtils.showCallPermissionMessage(activeActivity);
            }

            @Override
            public void onPermanentlyDenied() {
                AppUtils.showCallPermissionMessage(activeActivity);
            }
        });
    }

    /**
     * Without a number the tap does nothing and the options stay open.
     */
    public final void callNumber(final String phone) {
        if (phone == null || phone.isEmpty()) return;
        // The panel closes before the permission prompt, so it stays closed even if the call is
        // then refused.
        callOptionsLayout.setVisibility(View.GONE);
        askPermissions(new String[]{Manifest.permission.CALL_PHONE}, new PermissionCallback() {
            @Override
            public void onGranted() {
                AppUtils.dialNumber(activeActivity, phone);
            }

            @Override
            public void onDenied() {
                AppUtils.showCallPermissionMessage(activeActivity);
            }

            @Override
            public void onPermanentlyDenied() {
                AppUtils.showCallPermissionMessage(activeActivity);
            }
        });
    }

    public void openDefaultTab() {
        selectTab(TAB_HOME);
    }

    /**
     * Shows the tab's fragment, creating it on first use, and hides the others so each keeps its
     * state. 0 home, 1 shop, 2 deliveries, 3 cart, 4 profile; other numbers are ignored.
     */
    public void selectTab(int tab) {
        // The range check comes before any array access, so a bad number from a broadcast never
        // touches tabFragments, and no transaction starts on a closing screen.
        if (tab < TAB_HOME || tab > TAB_PROFILE || isFinishing()) return;
        // Every tab switch also closes the call options.
        if (callOptionsLayout != null) callOptionsLayout.setVisibility(View.GONE);
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        if (tabFragments[tab] == null) {
            tabFragments[tab] = createTabFragment(tab);
            // setupViews looks for this tag after a recreate; with a different tag the restored
            // fragments would not be found and duplicates would be added.
            transaction.add(R.id.frame_container, tabFragments[tab], "tab" + tab);
        }
        for (int i = 0; i < tabFragments.length; i++) {
            if (tabFragments[i] == null) continue;
            if (i == tab) transaction.show(tabFragments[i]);
            else transaction.hide(tabFragments[i]);
        }
        // commitAllowingStateLoss lets broadcasts and notifications switch tabs after the state is
        // saved without throwing, though such a change may not survive a restore.
        transaction.commitAllowingStateLoss();
        // Set right away, even though the commit is applied later by the fragment manager.
        selectedTab = tab;
        highlightTab(tab);
    }

    /**
     * Any number not matched falls to the default branch and gives home; selectTab already limits
     * the number to 0 to 4.
     */
    public final Fragment createTabFragment(int tab) {
        switch (tab) {
            case TAB_SHOP:
                return new FragmentMarketHome();
            case TAB_DELIVERIES:
                return createDeliveriesFragment();
            case TAB_CART:
                return new FragmentCart();
            case TAB_PROFILE:
                return new FragmentProfileNew();
            default:
                return new FragmentRestaurantHome();
        }
    }

    /**
     * The deliveries tab. The fragment gets the dashboard's extras (OrderId, OrderProgress, ...) as
     * its arguments.
     */
    public final Fragment createDeliveriesFragment() {
        // The fragment is built by class name through the FragmentFactory, which throws if that
        // class cannot be instantiated.
        Fragment fragment = getSupportFragmentManager().getFragmentFactory()
                .instantiate(getClassLoader(), "com.melvalin.client.fragment.FragmentDeliveries");
        Bundle extras = getIntent().getExtras();
        // A copy of the extras is passed, so neither bundle sees later changes to the other; with
        // no extras the fragment gets an empty bundle rather than null.
        fragment.setArguments(extras != null ? new Bundle(extras) : new Bundle());
        return fragment;
    }

    public final void highlightTab(int tab) {
        // Both arrays follow the TAB_ order, so index i is tab i; every tab other than the chosen
        // one gets the dark gray color.
        ImageView[] images = {imgBtnTabHome, imgBtnTabShop, imgBtnTabDeliveries, imgBtnTabCart, imgBtnTabProfile};
        TextView[] texts = {txtBtnTabHome, txtBtnTabShop, txtBtnTabDeliveries, txtBtnTabCart, txtBtnTabProfile};
        for (int i = 0; i < images.length; i++) {
            int color = getResources().getColor(i == tab ? R.color.colorPrimary : R.color.text_gray_dark);
            images[i].setColorFilter(color);
            texts[i].setTextColor(color);
        }
    }

    /**
     * Loads the image server; ImageServerCallback then calls fetchChatLastOrders whatever the
     * outcome.
     */
    public final void fetchImageServer() {
        ApiService apiService = ApiClients.getSecondaryClient().create(ApiService.class);
        String url = AppUtils.baseUrl + "api/settings/image-server";
        Call<JsonObject> call = apiService.getAppConfig(url, AppUtils.getLanguage(this));
        call.enqueue(new ImageServerCallback(this));
    }

    /**
     * Loads a logged-in user's last orders, which go to the support chat with the login. Guests
     * have no chat login.
     */
    public static void fetchChatLastOrders(DashboardActivity activity) {
        // Stops while the dashboard is finishing, and also for guests.
        if (activity.isFinishing() || !AppPreferences.getBoolean2(activity, AppPreferences.isLoginKey)) return;
        // Read now and handed to the callback with the request, which carries the stored login
        // token and the language.
        String userId = AppPreferences.getString2(activity, AppPreferences.loginUserIdKey);
        ApiService apiService = ApiClients.getSecondaryClient().create(ApiService.class);
        String url = AppUtils.baseUrl + "api/orders/last-orders";
        Call<JsonArray> call = apiService.listRecommendations(url, AppPreferences.getString2(activity, AppPreferences.loginUserTokenKey), AppUtils.getLanguage(activity));
        call.enqueue(new DashboardMenuCallback(activity, userId));
    }

    /**
     * Logs into the support chat under the user id; on success DashboardIntercomCallback sends the
     * profile and the orders.
     */
    public static void loginIntercomUser(DashboardActivity activity, String userId, JSONArray orders) {
        // A null or empty user id skips the login, so no chat identity is registered.
        if (activity.isFinishing() || userId == null || userId.isEmpty()) return;
        Intercom.client().loginIdentifiedUser(Registration.create().withUserId(userId), new DashboardIntercomCallback(activity, orders));
    }

    /**
     * Bottom dialog explaining the location request: enable asks for the permission, the other
     * button goes on without it.
     */
    public final void showLocationPermissionDialog() {
        // The old dialog is passed in so that it is dismissed before its replacement is shown, and
        // the new one then takes its field.
        locationPermissionDialog = showLocationDialog(locationPermissionDialog, new ListDismissClickListener(this), new LocationPermissionClickListener2(this));
    }

    /**
     * Shown when location stays off: enable asks again through activityResultHandler, the other
     * button goes on without it.
     */
    public final void showGpsPermissionDialog() {
        gpsPermissionDialog = showLocationDialog(gpsPermissionDialog, new DialogDismissClickListener2(this), new DashboardDismissListener(this));
    }

    /**
     * Replaces the previous dialog with a bottom, not cancelable one of dlg_ask_location_permission.
     */
    public final Dialog showLocationDialog(Dialog previous, View.OnClickListener manualListener, View.OnClickListener enableListener) {
        // Only a dialog that is still showing is dismissed; an older one that was already closed
        // is simply replaced.
        if (previous != null && previous.isShowing()) {
            previous.dismiss();
        }
        Dialog dialog = new Dialog(this, R.style.DialogSlideAnim40Top);
        try {
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            // Back presses and outside taps do nothing, so the user must pick one of the two
            // buttons.
            dialog.setCancelable(false);
            Window window = dialog.getWindow();
            WindowManager.LayoutParams wlp = window.getAttributes();
            // Bottom gravity anchors the window to the bottom edge of the screen.
            wlp.gravity = Gravity.BOTTOM;
            window.setAttributes(wlp);
            View view = LayoutInflater.from(this).inflate(R.layout.dlg_ask_location_permission, null);
            TextView manual = view.findViewById(R.id.txtBtnPickLocationManually);
            AppUtils.attachTouchListener(manual);
            manual.setOnClickListener(manualListener);
            TextView enable = view.findViewById(R.id.txtBtnEnableLocationPermission);
            AppUtils.attachTouchListener(enable);
            enable.setOnClickListener(enableListener);
            dialog.setContentView(view);
            // Skipped while finishing; the dialog is still returned and stored, even though it was
            // never shown.
            if (!isFinishing()) dialog.show();
        } catch (Exception e) {
            // Any setup failure is only logged, and the dialog, possibly not shown, is still
            // returned.
            e.printStackTrace();
        }
        return dialog;
    }

    @Override
    public void onSettingsResult(boolean isEnable) {
        // LocationSettingsHelper reports here. True posts RefreshCartCountRunnable with true, and
        // false brings up the GPS dialog instead.
        if (isEnable) {
            // runOnUiThread runs the task at once when already on the main thread and posts it
            // otherwise.
            runOnUiThread(new RefreshCartCountRunnable(this, true));
        } else {
            showGpsPermissionDialog();
        }
    }

    /**
     * Runs after a declined settings request and when the GPS dialog's enable is tapped; only the
     * latter (gpsDialogDismissed) asks again.
     */
    @Override
    public void onRetry() {
        // The flag is cleared before checking again, so one tap leads to exactly one settings
        // check.
        if (AppUtils.gpsDialogDismissed) {
            AppUtils.gpsDialogDismissed = false;
            gpsHelper.checkLocationSettings();
        } else {
            runOnUiThread(new RefreshCartCountRunnable(this, false));
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Requests made by the dashboard itself (the location settings resolution) carry no
        // fragment index in the upper bits.
        if ((requestCode & 0xffff0000) == 0) {
            // For example, 0x00010005 has a nonzero upper half and is skipped, while a plain
            // request code such as 5 reaches the helper.
            gpsHelper.handleActivityResult(requestCode, resultCode);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        activeActivity = this;
        currentActivity = this;
        // isTabScreenActive stays true only between this onResume and the next onPause.
        AppUtils.isTabScreenActive = true;
        // Recounted on each resume, since the cart may have changed on another screen.
        updateCartCount();
        // A language chosen in settings is applied once, as the other screens do.
        if (AppPreferences.getBoolean2(this, AppPreferences.isLanguageChangeFromSettingKey)) {
            // The flag is cleared before the change is handled, so a later resume won't apply it
            // again.
            AppPreferences.putBoolean2(this, AppPreferences.isLanguageChangeFromSettingKey, false);
            AppUtils.handleLanguageChange(this);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        AppUtils.isTabScreenActive = false;
    }

    @Override
    public void onBackPressed() {
        // Back first closes the call options, then returns home from any other tab, and finishes
        // only on home; for example, on the cart tab (3) one back goes home and a second one
        // finishes.
        if (callOptionsLayout != null && callOptionsLayout.getVisibility() == View.VISIBLE) {
            callOptionsLayout.setVisibility(View.GONE);
        } else if (selectedTab != TAB_HOME) {
            openDefaultTab();
        } else {
            finishWithTransition();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cleared first, so notifications stop routing to this instance.
        ControllerNew.isRunning = false;
        LocalBroadcastManager broadcastManager = LocalBroadcastManager.getInstance(this);
        if (changeTabReceiver != null) broadcastManager.unregisterReceiver(changeTabReceiver);
        if (refreshCartReceiver != null) broadcastManager.unregisterReceiver(refreshCartReceiver);
        if (profileReceiver != null) broadcastManager.unregisterReceiver(profileReceiver);
        if (currentLocationReceiver != null) broadcastManager.unregisterReceiver(currentLocationReceiver);
        // This receiver was registered on the activity rather than through LocalBroadcastManager,
        // so it is unregistered there.
        if (replacementReceiver != null) unregisterReceiver(replacementReceiver);
        // Any dialog still showing is dismissed as the activity goes away.
        for (Dialog dialog : new Dialog[]{pendingDialog, gpsPermissionDialog, locationPermissionDialog}) {
            if (dialog != null && dialog.isShowing()) dialog.dismiss();
        }
    }
}

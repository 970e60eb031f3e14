/*
 * Handles the place-order tap. After the validateSelections gate, it checks the driver note and
 * B2B scheduling. It then rebuilds the order from the cart through the view model and fills it
 * from the fragment's components and the summary's PriceSummary. Finally it hands control to a
 * PlaceOrderClickHandler. Pickup, or a delivery target within 100 metres of the user, calls the
 * handler with TRUE at once. Otherwise a dialog asks for confirmation first: a radius warning when
 * the address lies beyond the business radius, or a far-location dialog. The fragment's
 * orderDetails, checkoutRequirements, userLocation and bindings must be set before a tap.
 */
package app.checkout.summary.listeners;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.maps.model.LatLng;
import com.melvalin.client.R;
import com.melvalin.client.checkout.controller.model.OrderType;
import com.melvalin.client.checkout.controller.model.PaymentMethod;
import com.melvalin.client.ui.components.checkout.ComponentDeliveryMethod;
import com.melvalin.client.ui.components.checkout.summary.ComponentPaymentSummary;

import app.business.model.LocationDTO;
import app.cart.payload.BusinessRequirements;
import app.cart.payload.CartPayloadBuilder;
import app.cart.ui.CancelDialogListener;
import app.cart.ui.ConfirmDialogListener;
import app.cart.ui.FarLocationDialog;
import app.cart.ui.PlaceholderMarker;
import app.checkout.BooleanForwardListener;
import app.checkout.CheckoutFragment;
import app.checkout.PlaceOrderClickHandler;
import app.checkout.wallet.CheckoutViewModel;
import app.coupon.Coupon;
import app.order.checkout.fees.OrderCheckoutBody;
import app.order.model.Order;
import app.order.model.ScheduledOrderDetails;
import app.altaza.timeschedule.ui.ScheduledTime;
import app.util.AppUtils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

public final class PlaceOrderClickListener implements View.OnClickListener {
    /**
     * Its summaryListener is read on every tap; while it is null the tap does nothing.
     */
    public final ComponentPaymentSummary summary;

    public PlaceOrderClickListener(ComponentPaymentSummary summary) {
        this.summary = summary;
    }

    @Override
    public final void onClick(View v) {
        ComponentPaymentSummary.SummaryListener summaryListener = summary.summaryListener;
        if (summaryListener != null) {
            CheckoutFragment checkoutFragment = ((CheckoutFragment.CheckoutListener)
                    summaryListener).fragment;
            int RC_SELECT_ADDRESS = CheckoutFragment.defaultRequestCode;
            OrderType DELIVERY = OrderType.DELIVERY;

            // A true result only scrolls to the top; the order is built only when
            // validateSelections returns false.
            if (checkoutFragment.validateSelections()) {
                checkoutFragment.binding.scrollView.smoothScrollTo(0, 0);
            } else {
                /*
                  If the driver note section is shown and the order is delivered, the driver note
                  must be filled before we can proceed.
                 */
                ComponentDeliveryMethod component = checkoutFragment.binding.deliveryComponent;
                // The note rule applies only while the note component is visible. A null location
                // skips it, and for delivery a null or empty note stops the tap with a toast.
                if (component.binding.orderNoteComponent.getVisibility() == View.VISIBLE) {
                    LocationDTO locationDTO = component.getCurrentLocationDTO();

                    if (locationDTO != null
                            && checkoutFragment.binding.deliveryComponent.getDeliveryMethod()
                            == DELIVERY
                            && (locationDTO.getNote() == null || locationDTO.getNote().isEmpty())
                    ) {
                        Toast.makeText(checkoutFragment.requireContext(),
                                R.string.fill_driver_note, Toast.LENGTH_SHORT).show();
                        return;
                    }
                }

                ScheduledTime time = checkoutFragment.binding.orderForLaterComponent.getScheduledTime();

                // Boolean.TRUE.equals treats a null B2B flag as false. For a B2B user without a
                // scheduled time, control goes to the picker and no order is built.
                if (Boolean.TRUE.equals(checkoutFragment.orderDetails.getIsB2BUser())
                    && !time.isScheduled) {
                    // Have the user pick a scheduled time before proceeding
                    checkoutFragment.showScheduleTimes();
                    return;
                }

                // This reads the fragment's upsell flag, which is later sent as isUpsell, and then
                // clears it.
                Boolean askForPermission = checkoutFragment.upsell;
                // The reset happens before any dialog or handler runs, so a tap that ends in a
                // cancelled dialog has still used up the flag.
                checkoutFragment.upsell = Boolean.FALSE;

                // Rebuild the checkout body and the order from the cart
                CheckoutViewModel viewModel = checkoutFragment.viewModel;
                // Both fields are assigned from one buildCartResult call while holding the view
                // model's lock. appliedCoupon gets the whole checkout body and discountInfo gets
                // that body's order.
                synchronized (viewModel) {
                    viewModel.discountInfo = (viewModel.appliedCoupon =
                            CartPayloadBuilder.buildCartResult(viewModel.databaseHelper)).getOrder();
                }

                // Build the order model
                OrderCheckoutBody checkoutBody = checkoutFragment.viewModel.appliedCoupon;
                // These are the objects the view model now holds, so every setter below changes
                // the view model's own body and order.
                Order orderModel = checkoutFragment.viewModel.discountInfo;
                // Fees and totals come from the summary component's helper, so the order carries
                // the figures shown there at tap time.
                PriceSummary prices = checkoutFragment.binding.summaryComponent.summaryHelper;

                // Add service fees
                orderModel.setServiceFee(prices.getServiceFee());

                // Add order date
                String baseUrl = AppUtils.baseUrl;
                // The device's current local time is formatted as year-month-day, a literal T,
                // then 24-hour time with no zone offset. Locale.US keeps the digits ASCII.
                orderModel.setOrderDate(
                        new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.US).format(Calendar.getInstance().getTime())
                );

                // Add coupon details if available
                Coupon selectedCoupon = checkoutFragment.binding.couponsComponent.getCoupon();
                // With no coupon selected, discount and couponCode are left as the cart-built
                // order set them.
                if (selectedCoupon != null) {
                    orderModel.setDiscount(selectedCoupon.getDiscount());
                    orderModel.setCouponCode(selectedCoupon.getCode());
                }

                boolean creditsEnabled = checkoutFragment.binding.creditCoinsComponent.creditsEnabled;
                // Credit support is flagged TRUE for every order, whatever the user type.
                orderModel.setB2bCreditsSupported(Boolean.TRUE);

                // Redeemed coins are sent only while the credits component is enabled.
                if (creditsEnabled) {
                    orderModel.setCredits(prices.getRedeemedCoins());
                }

                // Add delivery details
                OrderType method = checkoutFragment.binding.deliveryComponent.getDeliveryMethod();
                orderModel.setWithDriver(method == DELIVERY);
                orderModel.setDriverPrice(prices.getTotalDeliveryFee());
                // The delivery type is sent as the text form of the method's numeric code.
                orderModel.setDeliveryType(String.valueOf(method.code));

                LocationDTO locationDetails = checkoutFragment.binding.deliveryComponent.getCurrentLocationDTO();

                // Only DELIVERY and PICKUP set location fields. DELIVERY needs a non-null current
                // location. Pickup sends zero coordinates and the address text NO.
                switch (method) {
                    case DELIVERY:
                        orderModel.setLongitude(String.valueOf(locationDetails.getLongitude()));
                        orderModel.setLatitude(String.valueOf(locationDetails.getLatitude()));
                        orderModel.setAddress(locationDetails.getAddressLine());
                        orderModel.setLocationAccuracy("0.0");
                        orderModel.setDriverDescription(locationDetails.getNote());
                        break;

                    case PICKUP:
                        orderModel.setLongitude("0.0");
                        orderModel.setLatitude("0.0");
                        orderModel.setAddress("NO");
                        orderModel.setLocationAccuracy("0.0");
                        break;
                }

                // The price is serviceFee + totalDeliveryFee + orderPrice with no discount taken
                // off, so 2.0 + 5.0 + 40.0 gives 47.0. The restaurant price is just the 40.0.
                orderModel.setPrice(prices.getTotalWithFees());
                orderModel.setRestaurantPrice(prices.getOrderPrice());

                String customerNotes = checkoutFragment.checkoutRequirements.getCustomerNotes();
                if (customerNotes != null && !customerNotes.isEmpty()) {
                    orderModel.setCustomerNotes(checkoutFragment.checkoutRequirements.getCustomerNotes());
                }

                // Assign device information
                orderModel.setOperatingSystem("Android");
                // The manufacturer and model are joined by one space.
                orderModel.setDeviceType(Build.MANUFACTURER + " " + Build.MODEL);
                orderModel.setAppVersion("15.0");

                String deliveryArea = checkoutFragment.checkoutRequirements.getAreaId();

                // An absent or empty area id is sent as "0".
                if (deliveryArea != null && !deliveryArea.isEmpty()) {
                    orderModel.setAreaId(deliveryArea);
                } else {
                    orderModel.setAreaId("0");
                }

                // Add scheduling info if order is scheduled
                ScheduledTime scheduledTime = checkoutFragment.binding.orderForLaterComponent.getScheduledTime();
    
                // Details are added only for a scheduled time and carry its UTC value; an
                // immediate order gets none.
                if (scheduledTime.isScheduled) {
                    ScheduledOrderDetails scheduledOrderDetails = new ScheduledOrderDetails();
                    scheduledOrderDetails.setScheduledTime(scheduledTime.utcTime);
                    orderModel.setScheduledOrderDetails(scheduledOrderDetails);
                }

                // Assign delivery fee breakdowns
                checkoutBody.setDeliveryFeeDetails(
                        checkoutFragment.binding.summaryComponent.deliveryFee
                );

                // Add upsell details
                orderModel.setIsUpsell(askForPermission);

                // Get the selected payment method
                PaymentMethod paymentMethod = checkoutFragment.binding.paymentComponent.getPaymentMethod();

                // Handler that places the order
                PlaceOrderClickHandler handler = new PlaceOrderClickHandler(checkoutFragment, method,
                        paymentMethod, scheduledTime, creditsEnabled, prices);

                // Pickup skips both location checks and places the order at once.
                if (checkoutFragment.binding.deliveryComponent.getDeliveryMethod() == OrderType.PICKUP) {
                    handler.accept(Boolean.TRUE);
                } else {
                    LocationDTO target = checkoutFragment.binding.deliveryComponent.getCurrentLocationDTO();
                    // A null radius setting skips the radius check. A non-numeric one makes
                    // parseDouble throw NumberFormatException.
                    String rawRadius = checkoutFragment.orderDetails.getAppSettings().getRestaurantRadius();
                    Double targetLatitude = target.getLatitude(), targetLongitude = target.getLongitude();

                    // Warn when the address lies outside the business's radius
                    if (rawRadius != null) {
                        double pickupRadius = Double.parseDouble(rawRadius);
                        BusinessRequirements requirements = checkoutFragment.checkoutRequirements.getBusinessRequirements();
                        Double storeLatitude = requirements.getBusinessLatitude();
                        Double storeLongitude = requirements.getBusinessLongitude();

                        double distance = AppUtils.distanceInKm(
                                storeLatitude, storeLongitude,
                                targetLatitude, targetLongitude
                        );

                        // The radius is compared as kilometres. Zero store coordinates suppress
                        // the warning even when the distance exceeds the radius. With a radius of
                        // 5 and a distance of 7.2, the dialog is shown and the method returns
                        // without calling the handler.
                        if (storeLatitude != 0.0d && storeLongitude != 0.0d && distance > pickupRadius) {
                            Context context = checkoutFragment.requireContext();

                            // Any exception while building the dialog is reported as non-fatal,
                            // and the tap ends without reaching the handler or the 100-metre
                            // check.
                            try {
                                final Dialog dialog = new Dialog(context, R.style.AppCompatAlertDialogStyleBig);
                                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                                dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                                dialog.setCancelable(true);
                                View inflate = LayoutInflater.from(context).inflate(R.layout.custom_dialog_add_addons, null);

                                TextView btnYes = inflate.findViewById(R.id.txt_yes);
                                TextView btnNo = inflate.findViewById(R.id.txt_no);
                                TextView tvMsg = inflate.findViewById(R.id.tv_msg);

                                btnYes.setText(context.getResources().getString(R.string.confi_address_order_done));
                                btnNo.setText(context.getResources().getString(R.string.confi_address_ch_location));
                                tvMsg.setText(context.getResources().getString(R.string.confi_address_desc));

                                // Each button's listener receives both the dialog and the handler,
                                // so the radius dialog decides whether the order proceeds.
                                btnYes.setOnClickListener(new ConfirmDialogListener(dialog, handler));
                                btnNo.setOnClickListener(new CancelDialogListener(dialog, handler));

                                dialog.setContentView(inflate);
                                dialog.show();
                                // This return keeps the 100-metre check below from also running
                                // while the radius dialog is open.
                                return; // Ask to confirm the address
                            } catch (Exception e) {
                                AppUtils.reportNonFatal(PlaceholderMarker.class.getCanonicalName(), e);
                                return;
                            }
                        }
                    }

                    LatLng userLocation = checkoutFragment.userLocation;
                    // userLocation must be non-null. A target 80 m from the user proceeds straight
                    // to the handler; one 150 m away shows the far-location dialog.
                    if (AppUtils.distanceInMeters(userLocation.latitude,
                            userLocation.longitude, targetLatitude, targetLongitude) <= 100.0) {
                        handler.accept(Boolean.TRUE);
                    } else {
                        Context context = checkoutFragment.requireContext();
                        // The dialog's result reaches the handler only through this callback,
                        // which also holds the fragment.
                        BooleanForwardListener resultCallback = new BooleanForwardListener(checkoutFragment, handler);
                        FarLocationDialog dialog = new FarLocationDialog(context);
                        dialog.resultCallback = resultCallback;
                        dialog.show(); // Ask to confirm the location is correct
                    }
                }

            }
        }
    }
}

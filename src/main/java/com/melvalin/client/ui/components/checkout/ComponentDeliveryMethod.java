/*
 * Checkout section where the user picks delivery or pickup, sees the resulting address and edits a
 * driver note. The constructor binds thirteen views into CheckoutSectionBinding, resets the
 * section to no method, and wires taps and child callbacks to listener classes. setDeliveryMethod
 * is the central path: it stores the choice and, when a listener is set, reaches into the checkout
 * fragment to update fees, scheduling, the expected time and the shown location, then refreshes
 * the selected states.
 */
package com.melvalin.client.ui.components.checkout;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.helper.widget.Flow;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import com.melvalin.client.R;
import com.melvalin.client.ui.views.BorderCardView;

import app.analytics.AnalyticsEvent;
import app.business.model.CheckoutAppSettings;
import app.business.model.LocationDTO;
import app.common.ui.util.fragment.ErrorLogger;
import app.ui.binding.CheckoutSectionBinding;
import app.checkout.listeners.DeliveryAddressCallback;
import app.checkout.listeners.DeliveryMapCallback;
import app.checkout.listeners.DeliveryOptionClickListener;
import app.checkout.listeners.DeliveryStrokeCallback;
import app.checkout.listeners.PickupClickListener;
import app.checkout.CheckoutFragment;
import com.melvalin.client.checkout.controller.model.AddressTag;
import com.melvalin.client.checkout.controller.model.AddressType;
import com.melvalin.client.checkout.controller.model.OrderType;
import app.cart.payload.BusinessRequirements;
import app.util.AppUtils;
import app.util.ValueCallback;

public class ComponentDeliveryMethod extends BorderCardView {

    /**
     * Marker interface; setDeliveryMethod casts a set listener to
     * CheckoutFragment.DeliveryListener to reach its fragment, so other implementations fail there
     * with a ClassCastException.
     */
    public interface DeliveryMethodListener {
    }

    @Nullable
    public DeliveryMethodListener deliveryMethodListener;

    /**
     * Last settings passed to setAvailableDeliveryMethods; null until then.
     */
    @Nullable
    public CheckoutAppSettings availableDeliveryMethods = null;

    public CheckoutSectionBinding binding;

    /**
     * Starts as UNKNOWN, which selects neither option and hides the order note.
     */
    public OrderType deliveryMethod = OrderType.UNKNOWN;

    //delivery
    @Nullable
    public LocationDTO currentLocation;
    /**
     * Stored by setNoteSavedListener; the constructor separately wires the note component to
     * DeliveryAddressCallback.
     */
    @Nullable
    public ValueCallback<String> noteSavedListener;

    public ComponentDeliveryMethod(final Context context, final AttributeSet attrs) {
        super(context, attrs);

        // Inflated detached and added with addView; the root is cast to ConstraintLayout when the
        // binding is built.
        final View view = LayoutInflater.from(context).inflate(R.layout.component_delivery_method, this, false);
        addView(view);

        //bind required views, failing with the id of the first missing one
        int missingViewId = R.id.btnDelivery;
        final LinearLayoutCompat deliveryButton = view.findViewById(R.id.btnDelivery);
        if (deliveryButton != null) {
            missingViewId = R.id.btnPickup;
            final LinearLayoutCompat pickupButton = view.findViewById(R.id.btnPickup);
            if (pickupButton != null) {
                missingViewId = R.id.componentAddress;
                final ComponentAddress addressComponent = view.findViewById(R.id.componentAddress);
                if (addressComponent != null) {
                    missingViewId = R.id.componentOrderNote;
                    final ComponentOrderNote orderNoteComponent = view.findViewById(R.id.componentOrderNote);
                    if (orderNoteComponent != null) {
                        missingViewId = R.id.deliveryMethodFlow;
                        final Flow deliveryMethodFlow = view.findViewById(R.id.deliveryMethodFlow);
                        if (deliveryMethodFlow != null) {
                            missingViewId = R.id.errorLayout;
                            final LinearLayoutCompat errorLayout = view.findViewById(R.id.errorLayout);
                            if (errorLayout != null) {
                                missingViewId = R.id.imgDelivery;
                                final ImageView deliveryIcon = view.findViewById(R.id.imgDelivery);
                                if (deliveryIcon != null) {
                                    missingViewId = R.id.imgPickup;
                                    final ImageView pickupIcon = view.findViewById(R.id.imgPickup);
                                    if (pickupIcon != null) {
                                        missingViewId = R.id.referenceViewForDeliveryButtons;
                                        final LinearLayout referenceView = view.findViewById(R.id.referenceViewForDeliveryButtons);
                                        if (referenceView != null) {
                                            missingViewId = R.id.txtDeliveryMethodHeading;
                                            final TextView headingText = view.findViewById(R.id.txtDeliveryMethodHeading);
                                            if (headingText != null) {
                                                missingViewId = R.id.txtDeliveryType;
                                                final TextView deliveryTypeText = view.findViewById(R.id.txtDeliveryType);
                                                if (deliveryTypeText != null) {
                                                    missingViewId = R.id.txtExpectedDeliveryTime;
                                                    final TextView expectedTimeText = view.findViewById(R.id.txtExpectedDeliveryTime);
                                                    if (expectedTimeText != null) {
                                                        missingViewId = R.id.txtPickupType;
                                                        final TextView pickupTypeText = view.findViewById(R.id.txtPickupType);
                                                        if (pickupTypeText != null) {
                                                            binding = new CheckoutSectionBinding((ConstraintLayout) view,
                                                                    deliveryButton, pickupButton, addressComponent,
                                                                    orderNoteComponent, deliveryMethodFlow, errorLayout,
                                                                    deliveryIcon, pickupIcon, referenceView, headingText,
                                                                    deliveryTypeText, expectedTimeText, pickupTypeText);

                                                            //setup defaults
                                                            setHighlighted(false);
                                                            // No listener exists yet during construction, so
                                                            // this only clears the highlight and the selected
                                                            // states and hides the order note.
                                                            setDeliveryMethod(OrderType.UNKNOWN);
                                                            // The address row stays hidden until setLocation
                                                            // shows it.
                                                            binding.addressComponent.setVisibility(GONE);

                                                            //setup listeners
                                                            binding.firstSection.setOnClickListener(new DeliveryOptionClickListener(this));
                                                            binding.secondSection.setOnClickListener(new PickupClickListener(this));
                                                            binding.addressComponent.setAddressActionListener(new DeliveryMapCallback(this));
                                                            binding.orderNoteComponent.setNoteListener(new DeliveryAddressCallback(this));
                                                            binding.orderNoteComponent.setIsInEditModeListener(new DeliveryStrokeCallback(this));
                                                            return;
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
            }
        }
        // Reached only if a lookup returned null; missingViewId names the view that was missing.
        final String resourceName = view.getResources().getResourceName(missingViewId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * Highlighted shows thirdSection and an orange500 stroke on the card; otherwise thirdSection
     * is gone and the stroke is transparent.
     */
    public void setHighlighted(final boolean highlighted) {
        binding.thirdSection.setVisibility(highlighted ? VISIBLE : GONE);
        setStrokeColor(highlighted ? ContextCompat.getColor(getContext(), R.color.orange500) : Color.TRANSPARENT);
    }

    //highlights the address row and its text
    public void setAddressHighlighted(final boolean isHighlighted) {
        // Both colours come from the address component's context: orange500 for stroke and title
        // when highlighted, otherwise borderColor and subtitleColor.
        final int strokeColor = ContextCompat.getColor(binding.addressComponent.getContext(), isHighlighted ? R.color.orange500 : R.color.borderColor);
        final int textColor = ContextCompat.getColor(binding.addressComponent.getContext(), isHighlighted ? R.color.orange500 : R.color.subtitleColor);

        binding.addressComponent.setStrokeColor(strokeColor);
        binding.addressComponent.binding.txtTitle.setTextColor(textColor);
    }

    @Nullable
    public LocationDTO getCurrentLocationDTO() {
        return currentLocation;
    }

    @NonNull
    public OrderType getDeliveryMethod() {
        return deliveryMethod;
    }

    //applies the selected method to this section and to the checkout screen
    public final void setDeliveryMethod(@NonNull final OrderType type) {
        //setup delivery layout
        deliveryMethod = type;
        // Switching method always clears the card highlight, even when no listener is set.
        setHighlighted(false);

        //callback with new layout data
        if (deliveryMethodListener != null) {
            // Everything in this block works on the checkout fragment's views and data, so it runs
            // only after setDeliveryMethodListener has supplied a listener.
            final CheckoutFragment fragment = ((CheckoutFragment.DeliveryListener) deliveryMethodListener).fragment;

            //reset the note edit state
            fragment.binding.deliveryComponent.binding.orderNoteComponent.setWasNoteEditedByUser(false);

            // Delivery fee visibility follows this flag, so pickup and UNKNOWN both hide the
            // delivery fee on the summary.
            final boolean isDeliverySelected = type == OrderType.DELIVERY;

            //delivery fee is shown on the summary for delivery only
            fragment.binding.summaryComponent.setDeliveryFeeVisible(isDeliverySelected);

            //controls the availibilty of order for later component
            final boolean hoursSupport = fragment.orderDetails.hasHours(type);
            // The order-for-later card is shown only if the order details have hours for this
            // method.
            fragment.binding.orderForLaterComponent.setIsSupported(hoursSupport);

            //reset if user has changed any selection
            if (fragment.binding.orderForLaterComponent.isScheduled) {
                // A previously scheduled time is dropped whenever the method changes, and the
                // summary stops showing the order as scheduled.
                fragment.binding.orderForLaterComponent.setScheduledTime(null);
                fragment.binding.summaryComponent.setIsOrderScheduled(false);
            }
            // Passing null hides the expected delivery time text on every switch.
            fragment.binding.deliveryComponent.setExpectedDeliveryTime(null);
            // The closed message depends on schedule availability and on the new method.
            fragment.binding.summaryComponent.setClosedMessage(fragment.orderDetails.isScheduleAvailable(), type);

            //changed delivery method
            switch (type) {
                // Delivery first replaces any previous location, including a pickup location, with
                // LocationDTO.empty(). UNKNOWN has no case in this switch and changes nothing
                // further.
                case DELIVERY:
                    //start with an empty location
                    fragment.binding.deliveryComponent.setLocation(LocationDTO.empty());

                    // The location is fetched only when permission is granted and location
                    // services are on; otherwise the permission dialog is shown instead.
                    if (AppUtils.hasLocationPermission(fragment.requireActivity()) && AppUtils.isLocationEnabled(fragment.requireActivity())) {
                        //resolve current location
                        CheckoutFragment.fetchLocation(fragment);
                    } else {
                        CheckoutFragment.showLocationPermissionDialog(fragment);
                    }
                    //show proper service fee on Summary Section
                    fragment.binding.summaryComponent.setServiceFee(fragment.orderDetails.getDeliveryServiceFee());
                    break;

                // Pickup clears the fragment's delivery location and shows the business as the
                // location instead.
                case PICKUP:
                    //we want to set the pickup location based on business address
                    fragment.deliveryLocation = null;
                    final BusinessRequirements businessRequirements = fragment.checkoutRequirements.getBusinessRequirements();
                    final String businessName = businessRequirements.getBusinessName();
                    final String businessAddress = businessRequirements.getBusinessAddress();
                    final Double latitude = businessRequirements.getBusinessLatitude();
                    final Double longitude = businessRequirements.getBusinessLongitude();
                    // The address line joins name and address: "Cafe" and "Main St 5" give "Cafe,
                    // Main St 5", and a null address leaves just the name.
                    final StringBuilder string = new StringBuilder().append(businessName);
                    if (businessAddress != null) {
                        string.append(", ").append(businessAddress);
                    }
                    final String addressLineString = string.toString();

                    // The location built here always carries id -2 and a BUSINESS address tag with
                    // the business name.
                    final Integer pickupId = -2;
                    final LocationDTO pickupLocation = new LocationDTO(
                            null,
                            pickupId,
                            latitude,
                            longitude,
                            new AddressTag(AddressType.BUSINESS, businessName),
                            null,
                            null,
                            null,
                            null,
                            businessAddress,
                            addressLineString
                    );

                    // The summary then gets no delivery fee and the pickup service fee.
                    fragment.binding.deliveryComponent.setLocation(pickupLocation);
                    //no delivery fee for pickup
                    fragment.binding.summaryComponent.setDeliveryFee(null);
                    //show the pickup service fee
                    fragment.binding.summaryComponent.setServiceFee(fragment.orderDetails.getPickupServiceFee());

                    // Only pickup selection is logged here, as SELECT_DELIVERY_SERVICE with the
                    // business name and address.
                    final AnalyticsEvent.AnalyticsEventBuilder eventBuilder = AnalyticsEvent.builder(fragment.requireContext());
                    eventBuilder.eventName = "SELECT_DELIVERY_SERVICE";
                    eventBuilder.deliveryService = OrderType.PICKUP;
                    eventBuilder.isMarket = fragment.checkoutRequirements.getIsMarketOrder();
                    eventBuilder.businessName = businessName;
                    eventBuilder.deliveryLocation = businessAddress;
                    final AnalyticsEvent event = eventBuilder.build();
                    event.postLogEvent();

                    // The scheduling tooltip appears only when the order-for-later card was made
                    // visible above.
                    if (hoursSupport)
                        fragment.showScheduledTooltip(fragment.binding.orderForLaterComponent);

                    break;
            }
        }

        //update selection and visibility
        binding.firstSection.setSelected(deliveryMethod == OrderType.DELIVERY);
        binding.iconOne.setSelected(deliveryMethod == OrderType.DELIVERY);
        binding.iconTwo.setSelected(deliveryMethod == OrderType.PICKUP);
        binding.secondSection.setSelected(deliveryMethod == OrderType.PICKUP);
        // The order note shows only for delivery; pickup and UNKNOWN hide it. These selected
        // states are refreshed whether or not a listener is set.
        binding.orderNoteComponent.setVisibility(deliveryMethod == OrderType.DELIVERY ? VISIBLE : GONE);
    }

    /**
     * Boolean.FALSE.equals treats a null flag as unavailable: an option shows only when its
     * no-delivery or no-pickup flag is exactly false, so null or true hides it.
     */
    public void setAvailableDeliveryMethods(@NonNull final CheckoutAppSettings availableDeliveryMethods) {
        this.availableDeliveryMethods = availableDeliveryMethods;

        final boolean canDeliver = Boolean.FALSE.equals(availableDeliveryMethods.getRestaurantNoDelivery());
        final boolean canPickup = Boolean.FALSE.equals(availableDeliveryMethods.getRestaurantNoPickUp());
        binding.firstSection.setVisibility(canDeliver ? VISIBLE : GONE);
        binding.secondSection.setVisibility(canPickup ? VISIBLE : GONE);
    }

    public void setDeliveryMethodListener(@Nullable final DeliveryMethodListener deliveryMethodListener) {
        this.deliveryMethodListener = deliveryMethodListener;
    }

    /**
     * The text is visible only for a positive whole number. "25" shows estimated_delivery_time
     * filled with 25; "0" hides it, as does blank or null. Text that parseInt rejects, such as "
     * 25" with a space or "abc", is logged and hidden.
     */
    public void setExpectedDeliveryTime(@Nullable final String expectedDeliveryTime) {
        final boolean hasValidDeliveryTime = expectedDeliveryTime != null && !expectedDeliveryTime.trim().isEmpty();
        binding.txtTwo.setVisibility(hasValidDeliveryTime ? VISIBLE : GONE);

        if (hasValidDeliveryTime) {
            try {
                if (Integer.parseInt(expectedDeliveryTime) > 0) {
                    binding.txtTwo.setText(String.format(getContext().getString(R.string.estimated_delivery_time), expectedDeliveryTime));
                } else {
                    binding.txtTwo.setVisibility(GONE);
                }
            } catch (final Exception exception) {
                ErrorLogger.logExceptionFor(this, exception);
                binding.txtTwo.setVisibility(GONE);
            }
        }
    }

    //shows the selected location
    public void setLocation(@NonNull final LocationDTO location) {
        // The note-edited flag is reset before the location's note is loaded into the note
        // component.
        binding.orderNoteComponent.setWasNoteEditedByUser(false);
        currentLocation = location;
        binding.addressComponent.setVisibility(VISIBLE);
        // bindLocation uses this section's current deliveryMethod, so a location set before the
        // method changes keeps the old layout until it is set again.
        binding.addressComponent.bindLocation(deliveryMethod, location);
        binding.orderNoteComponent.setDriverNote(location.getNote());
        // Any address highlight is cleared once a location is shown.
        setAddressHighlighted(false);
    }

    public void setNoteSavedListener(@Nullable final ValueCallback<String> noteSavedListener) {
        this.noteSavedListener = noteSavedListener;
    }
}

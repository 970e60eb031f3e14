/*
 * Card view that shows one checkout address row: a type icon, a label and an address line, filled
 * from a LocationDTO according to whether the order is for delivery or pickup. The constructor
 * inflates the row layout, binds its four views and routes taps to AddressClickListener.
 * bindLocation then picks delivery, placeholder or pickup text, always sets the trailing type
 * icon, and hides an empty title.
 */
package com.melvalin.client.ui.components.checkout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.melvalin.client.R;
import com.melvalin.client.ui.views.BorderCardView;

import app.business.model.LocationDTO;
import app.ui.binding.IconTextRowBinding;
import app.checkout.listeners.AddressClickListener;
import com.melvalin.client.checkout.controller.model.OrderType;
import app.util.ValueCallback;

public class ComponentAddress extends BorderCardView {

    /**
     * Callback for the address action, stored by setAddressActionListener; it may stay null.
     */
    @Nullable
    public ValueCallback<Void> addressActionListener;

    public IconTextRowBinding binding;

    public ComponentAddress(final Context context, final AttributeSet attributeSet) {
        super(context, attributeSet);

        // Inflated without attaching so the root can be added explicitly with addView; the root
        // must be a ConstraintLayout because it is cast below.
        final View root = LayoutInflater.from(context).inflate(R.layout.component_address, this, false);
        addView(root);

        //bind required views, failing with the id of the first missing one
        int missingViewId = R.id.imgAddressAction;
        final ImageView actionIcon = root.findViewById(R.id.imgAddressAction);
        if (actionIcon != null) {
            missingViewId = R.id.imgAddressType;
            final ImageView typeIcon = root.findViewById(R.id.imgAddressType);
            if (typeIcon != null) {
                missingViewId = R.id.txtAddress;
                final TextView addressText = root.findViewById(R.id.txtAddress);
                if (addressText != null) {
                    missingViewId = R.id.txtAddressType;
                    final TextView addressTypeText = root.findViewById(R.id.txtAddressType);
                    if (addressTypeText != null) {
                        final ConstraintLayout layout = (ConstraintLayout) root;
                        binding = new IconTextRowBinding(layout, actionIcon, typeIcon, addressText, addressTypeText);

                        //handle taps on the address
                        layout.setOnClickListener(new AddressClickListener(this));
                        return;
                    }
                }
            }
        }
        // Reached only when a findViewById returned null; missingViewId then holds the id tried
        // last, so the message names the first missing view.
        throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(missingViewId)));
    }

    /**
     * Delivery rows show the location's resolved label as the value and the address line as the
     * title, with a forward arrow icon.
     */
    private void setupDeliveryLocation(@NonNull final LocationDTO location) {
        binding.txtValue.setText(location.getLocation().resolveLabel(getContext()));
        binding.txtTitle.setText(location.getAddressLine());
        binding.imgIcon.setImageResource(R.drawable.ic_next_forward_icon);
    }

    private void setupPickupLocation(@NonNull final LocationDTO location) {
        binding.txtValue.setText(location.getLocation().label);
        binding.txtTitle.setText(location.getBusinessLocation());
        binding.imgIcon.setImageResource(R.drawable.ic_show_map_icon);
    }

    /**
     * DELIVERY with a location type ordinal of 0, 1 or 2 gets the real address, while any other
     * ordinal gets the add-a-location prompt; PICKUP gets business details, and other order types
     * leave the text as it was. For example, ordinal 3 under DELIVERY shows the delivery_location
     * and add_delivery_location_to_continue strings.
     */
    public void bindLocation(@NonNull final OrderType orderType, @NonNull final LocationDTO location) {
        switch (orderType) {
            case DELIVERY:
                final int addressTypeOrdinal = location.getLocation().type.ordinal();
                if (addressTypeOrdinal == 0 || addressTypeOrdinal == 1 || addressTypeOrdinal == 2) {
                    setupDeliveryLocation(location);
                } else {
                    binding.txtValue.setText(R.string.delivery_location);
                    binding.txtTitle.setText(R.string.add_delivery_location_to_continue);
                    binding.imgIcon.setImageResource(R.drawable.ic_next_forward_icon);
                }
                break;
            case PICKUP:
                setupPickupLocation(location);
                break;
            default:
                break;
        }

        // Runs for every order type, so location.getLocation().type must be non-null even in the
        // placeholder case.
        binding.imgIconMore.setImageResource(location.getLocation().type.iconRes());
        // The title is hidden when it ended up empty, for instance when getBusinessLocation gave
        // null or empty text.
        binding.txtTitle.setVisibility(binding.txtTitle.getText().length() > 0 ? VISIBLE : GONE);
    }

    public void setAddressActionListener(@Nullable final ValueCallback<Void> addressActionListener) {
        this.addressActionListener = addressActionListener;
    }
}

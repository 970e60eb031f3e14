/*
 * RecyclerView list adapter for the location rows. Each row shows a label, an icon for the address
 * type and the address line. The selected row gets a red border. Every bind attaches a select
 * listener on the card and a delete listener on the right image, each holding this adapter and the
 * row's location.
 */
package app.delivery.address.sheet.list;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.utils.widget.ImageFilterView;

import app.business.model.LocationDTO;
import app.ui.binding.SelectableCardBinding;

import com.melvalin.client.R;
import com.melvalin.client.ui.views.BorderCardView;

import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.ListAdapter;

public class LocationAdapter extends ListAdapter<LocationDTO, LocationViewHolder> {
    public final LocationListener listener;

    /**
     * DiffUtil uses these checks when submitList is called. Rows count as the same item when
     * equals says so. Their contents count as unchanged when longitude and latitude match, so a
     * change only to other fields, such as the selected flag, is not rebound.
     */
    public static DiffUtil.ItemCallback<LocationDTO> DIFF_CALLBACK = new DiffUtil.ItemCallback<LocationDTO>() {
        @Override
        public boolean areItemsTheSame(
                LocationDTO oldItem, LocationDTO newItem) {
            return oldItem.equals(newItem);
        }

        @Override
        public boolean areContentsTheSame(
                LocationDTO oldItem, LocationDTO newItem) {
            // Calls equals on the old item's coordinates, so these must be non-null.
            return oldItem.getLongitude().equals(newItem.getLongitude()) && oldItem.getLatitude().equals(newItem.getLatitude());
        }
    };

    public LocationAdapter(LocationListener listener) {
        super(DIFF_CALLBACK);
        this.listener = listener;
    }



    @Override
    public void onBindViewHolder(LocationViewHolder holder, int position) {
        LocationDTO location = getItem(position);
        Context context = holder.binding.rootView.getContext();
        // The border is red500 only when the selected flag is TRUE; false or null gives the normal
        // border colour.
        int color = androidx.core.content.ContextCompat.getColor(context,
            Boolean.TRUE.equals(location.getSelected()) ? R.color.red500 : R.color.borderColor);
        holder.binding.cardRoot.setStrokeColor(color);
        holder.binding.txtTitle.setText(location.getLocation().resolveLabel(context));

        // HOME and WORK get their own icons, and every other type falls to the "other" icon.
        switch(location.getLocation().type) {
            case HOME:
                holder.binding.leftImage.setImageResource(R.drawable.ic_address_type_home);
                break;
            case WORK:
                holder.binding.leftImage.setImageResource(R.drawable.ic_address_type_work);
                break;
            default:
                holder.binding.leftImage.setImageResource(R.drawable.ic_address_type_other);
        }

        holder.binding.txtValue.setText(location.getAddressLine());
        // New listeners are made on each bind, so they always hold the location now shown in the
        // row.
        holder.binding.cardRoot.setOnClickListener(new SelectLocationClickListener(this, location));
        holder.binding.rightImage.setOnClickListener(new DeleteLocationClickListener(this, location));

    }

    @Override
    public LocationViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        int holderType = LocationViewHolder.VIEW_TYPE;
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_delivery_address_holder, parent, false);
        // The inflated root is itself the BorderCardView, so the same object is passed as both
        // root and card to the binding.
        BorderCardView card = (BorderCardView) view;
        // Binds the item's views by id and fails on the first one that is missing.
        int missingId = R.id.imgAddressType;
        ImageFilterView addressTypeImage = view.findViewById(missingId);
        if (addressTypeImage != null) {
            missingId = R.id.imgBtnDelete;
            ImageFilterView deleteButton = view.findViewById(missingId);
            if (deleteButton != null) {
                missingId = R.id.txtAddressType;
                TextView addressTypeText = view.findViewById(missingId);
                if (addressTypeText != null) {
                    missingId = R.id.txtAddressValue;
                    TextView addressValueText = view.findViewById(missingId);
                    if (addressValueText != null) {
                        SelectableCardBinding binding = new SelectableCardBinding((BorderCardView) view, card,
                                addressTypeImage, deleteButton, addressTypeText, addressValueText);
                        return new LocationViewHolder(binding);
                    }
                }
            }
        }
        // missingId is updated before each lookup, so the message names the first view the item
        // layout lacks.
        String message = "Missing required view with ID: ".concat(view.getResources().getResourceName(missingId));
        throw new NullPointerException(message);
    }

}

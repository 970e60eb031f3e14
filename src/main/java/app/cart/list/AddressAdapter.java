/*
 * Shows a list of Address2 entries as tappable rows, each with a type icon and label, an address
 * text of one or two lines, and a delete button. The list passed to the constructor is kept by
 * reference. The public callback is set from outside. AddressRowClickListener and
 * AddressDeleteListener cast that callback to CartItemActionListener and call it with the row
 * position and a flag: false for a row tap, true for delete. Each Address2 carries its own
 * selected flag, which here only picks the row background.
 */
package app.cart.list;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.melvalin.client.R;

import app.model.Address2;
import app.util.AppUtils;

import java.util.ArrayList;
import java.util.List;

public class AddressAdapter extends RecyclerView.Adapter {
    /**
     * Null is allowed and counts as empty in getItemCount. RecyclerView only binds positions below
     * that count.
     */
    public final List<Address2> addresses;
    public final Activity activity;
    /**
     * Must hold a CartItemActionListener before any row or delete tap, because both listeners cast
     * it and call it with no null check.
     */
    public AddressCallback callback;

    /**
     * Declares no methods. Callers reach the real listener only through the cast to
     * CartItemActionListener.
     */
    public interface AddressCallback {
    }

    public AddressAdapter(Activity activity2, ArrayList<Address2> arrayList) {
        this.addresses = arrayList;
        this.activity = activity2;
    }

    @Override
    public int getItemCount() {
        List<Address2> list = this.addresses;
        if (list != null) {
            return list.size();
        }
        return 0;
    }

    @Override
    @SuppressLint({"SetTextI18n", "UseCompatLoadingForDrawables"})
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, @SuppressLint({"RecyclerView"}) final int i) {
        String str;
        String str2;
        String str3;
        AddressViewHolder addressViewHolder = (AddressViewHolder) viewHolder;
        // Both listeners created at the end of this method capture this same i, so a tap reports
        // the position from the row's most recent bind.
        Address2 address2 = this.addresses.get(i);
        // Both branches set a background, so a recycled row never keeps the selection look of the
        // address it showed before.
        if (address2.selected) {
            addressViewHolder.rowLayout.setBackground(this.activity.getResources().getDrawable(R.drawable.bg_cart_address_select));
        } else {
            addressViewHolder.rowLayout.setBackground(this.activity.getResources().getDrawable(R.drawable.bg_cart_address_unselect));
        }
        String baseUrl = AppUtils.baseUrl;
        // "Home" and "Work" match case-insensitively. Any other type gets the map marker and its
        // raw text as the label. locationName (the label) must not be null here.
        if (address2.locationName.equalsIgnoreCase("Home")) {
            addressViewHolder.typeIcon.setImageResource(R.drawable.ic_address_type_home);
            addressViewHolder.typeText.setText(this.activity.getString(R.string.home));
        } else if (address2.locationName.equalsIgnoreCase("Work")) {
            addressViewHolder.typeIcon.setImageResource(R.drawable.ic_address_type_work);
            addressViewHolder.typeText.setText(this.activity.getString(R.string.work));
        } else {
            addressViewHolder.typeIcon.setImageResource(R.drawable.icon_map_with_marker);
            addressViewHolder.typeText.setText(address2.locationName);
        }
        // City, street and home number are joined with commas, skipping null or empty parts. For
        // example, city "A", no street and home number "7" give "A,7".
        String str4 = address2.city;
        if (str4 == null || str4.isEmpty()) {
            str = "";
        } else {
            str = address2.city;
        }
        String str5 = address2.street;
        if (!(str5 == null || str5.isEmpty())) {
            if (str.isEmpty()) {
                str2 = address2.street;
            } else {
                str2 = str + "," + address2.street;
            }
            str = str2;
        }
        String str6 = address2.homeNumber;
        if (!(str6 == null || str6.isEmpty())) {
            if (str.isEmpty()) {
                str = address2.homeNumber;
            } else {
                str = str + "," + address2.homeNumber;
            }
        }
        // The note goes on a second line, so "A,7" with note "Flat 2" becomes "A,7\nFlat 2".
        String str7 = address2.note;
        if (str7 == null || str7.isEmpty()) {
            str3 = "";
        } else {
            str3 = address2.note;
        }
        // There are four cases: address and note, address only, note only, or neither. The last
        // case sets empty text so a recycled row shows no stale address. For example, "A,7" with
        // no note shows just "A,7".
        if (!str.isEmpty() && !str3.isEmpty()) {
            addressViewHolder.addressText.setText(str + "\n" + str3);
        } else if (!str.isEmpty()) {
            addressViewHolder.addressText.setText(str);
        } else if (!str3.isEmpty()) {
            addressViewHolder.addressText.setText(str3);
        } else {
            addressViewHolder.addressText.setText("");
        }
        // New listeners are made on every bind and replace those from the row's previous address.
        addressViewHolder.rowLayout.setOnClickListener(new AddressRowClickListener(this, addressViewHolder, i));
        addressViewHolder.deleteButton.setOnClickListener(new AddressDeleteListener(this, addressViewHolder, i));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // The row is inflated with a null parent, so the root's XML layout_ attributes are not
        // applied against the RecyclerView.
        return new AddressViewHolder(LayoutInflater.from(this.activity).inflate(R.layout.row_cart_address_item, (ViewGroup) null));
    }

    /**
     * Looks up the row's five views once when the row is created, so each bind only sets their
     * content.
     */
    public class AddressViewHolder extends RecyclerView.ViewHolder {
        public final TextView addressText;
        public final ImageView deleteButton;
        public final RelativeLayout rowLayout;
        public final ImageView typeIcon;
        public final TextView typeText;

        public AddressViewHolder(View view) {
            super(view);
            this.rowLayout = (RelativeLayout) view.findViewById(R.id.rlRow);
            this.typeIcon = (ImageView) view.findViewById(R.id.imgAddressType);
            this.typeText = (TextView) view.findViewById(R.id.txtAddressType);
            this.addressText = (TextView) view.findViewById(R.id.txtAddress);
            this.deleteButton = (ImageView) view.findViewById(R.id.imgBtnDelete);
        }
    }
}

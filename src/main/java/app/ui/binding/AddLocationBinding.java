/*
 * Keeps each view of the add-location sheet as a final field so callers reach them without further
 * lookups. The constructor only stores what it is handed and checks nothing, so the non-null marks
 * hold only as far as the caller honours them. getRoot hands back the ConstraintLayout root to
 * meet the ViewBinding contract.
 */
package app.ui.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;

/**
 * Binding for bottom_sheet_add_location. AddLocationSheet.createBinding looks up the views and
 * passes them here; fields keep the layout's id names (mapContainer is R.id.map).
 */
public final class AddLocationBinding implements ViewBinding {

    /**
     * Returned by getRoot; this is the view to hand to whatever hosts the sheet.
     */
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final EditText edtAddCityName;

    @NonNull
    public final EditText edtAddLocationType;

    @NonNull
    public final EditText edtAddNote;

    @NonNull
    public final EditText edtFloor;

    @NonNull
    public final EditText edtStreetNumber;

    @NonNull
    public final ImageView imgBtnCurrentLocation;

    @NonNull
    public final LinearLayout llBtnSearch;

    @NonNull
    public final LinearLayout llViewAddressType;

    @NonNull
    public final LinearLayout llViewOtherLocationType;

    /**
     * Holds a container, not the map itself: whatever fragment it hosts is reached through a
     * fragment manager, not through this binding.
     */
    @NonNull
    public final FragmentContainerView mapContainer;

    @NonNull
    public final TextView txtAddressSearch;

    @NonNull
    public final TextView txtBtnClose;

    @NonNull
    public final TextView txtBtnHome;

    @NonNull
    public final TextView txtBtnOffice;

    @NonNull
    public final TextView txtBtnOther;

    @NonNull
    public final TextView txtBtnSaveLocation;

    /**
     * Parameters run in field order; since many share a type, swapping two EditTexts or two
     * TextViews still compiles but binds the wrong view, so keep each call's order in step with
     * this list.
     */
    public AddLocationBinding(@NonNull ConstraintLayout rootView,
            @NonNull EditText edtAddCityName, @NonNull EditText edtAddLocationType,
            @NonNull EditText edtAddNote, @NonNull EditText edtFloor,
            @NonNull EditText edtStreetNumber, @NonNull ImageView imgBtnCurrentLocation,
            @NonNull LinearLayout llBtnSearch, @NonNull LinearLayout llViewAddressType,
            @NonNull LinearLayout llViewOtherLocationType, @NonNull FragmentContainerView mapContainer,
            @NonNull TextView txtAddressSearch, @NonNull TextView txtBtnClose,
            @NonNull TextView txtBtnHome, @NonNull TextView txtBtnOffice,
            @NonNull TextView txtBtnOther, @NonNull TextView txtBtnSaveLocation) {
        this.rootView = rootView;
        this.edtAddCityName = edtAddCityName;
        this.edtAddLocationType = edtAddLocationType;
        this.edtAddNote = edtAddNote;
        this.edtFloor = edtFloor;
        this.edtStreetNumber = edtStreetNumber;
        this.imgBtnCurrentLocation = imgBtnCurrentLocation;
        this.llBtnSearch = llBtnSearch;
        this.llViewAddressType = llViewAddressType;
        this.llViewOtherLocationType = llViewOtherLocationType;
        this.mapContainer = mapContainer;
        this.txtAddressSearch = txtAddressSearch;
        this.txtBtnClose = txtBtnClose;
        this.txtBtnHome = txtBtnHome;
        this.txtBtnOffice = txtBtnOffice;
        this.txtBtnOther = txtBtnOther;
        this.txtBtnSaveLocation = txtBtnSaveLocation;
    }

    /**
     * Returns rootView typed as View, as ViewBinding declares.
     */
    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }
}

/*
 * Inflates the coupon sheet layout by hand, checks that each required child view is present, and
 * wraps them in a ShimmerListBinding2. It then sets up a vertical list with a CouponAdapter.
 * Coupons come from a CouponsViewModel scoped to this fragment, which starts its fetch when it is
 * created. CouponsChangedObserver swaps the shimmer for the list or an empty message when data
 * arrives.
 */
package app.ui.coupons;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.melvalin.client.R;

import app.ui.CouponAdapter;
import app.ui.binding.ShimmerListBinding2;
import app.ui.helpers.ViewHelper;
import app.wallet.BusinessCoupon;

/**
 * Coupon picker sheet that passes the chosen coupon to the listener given at construction; a sheet
 * recreated by the system has none and only closes.
 */
public class CouponsBottomSheetFragment extends BottomSheetDialogFragment implements CouponAdapter.OnCouponClickListener {

    /**
     * Holds the inflated views from onCreateView until onDestroyView; the observer and the close
     * listener read it through this field.
     */
    public ShimmerListBinding2 binding;

    public CouponsViewModel viewModel;
    public CouponAdapter adapter;

    /**
     * Set only by the one-argument constructor.
     */
    public CouponAdapter.OnCouponClickListener listener;

    /**
     * The platform recreates fragments through this no-argument constructor, which leaves listener
     * null.
     */
    public CouponsBottomSheetFragment() {
    }

    public CouponsBottomSheetFragment(CouponAdapter.OnCouponClickListener listener) {
        this.listener = listener;
    }

    /**
     * The adapter reaches this method through the static CouponAdapter.clickListener assigned in
     * onCreateView. The sheet is dismissed whether or not a listener exists.
     */
    @Override
    public void onCouponClick(BusinessCoupon coupon) {
        dismiss();
        if (listener != null) {
            listener.onCouponClick(coupon);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The style must be set before onCreateDialog builds the dialog, which is why it is
        // applied in onCreate.
        setStyle(STYLE_NORMAL, R.style.BottomSheetDialogTheme);
        // Use the factory to create the ViewModel with the Application context
        CouponsViewModelFactory factory = new CouponsViewModelFactory(requireActivity().getApplication());
        // The provider is scoped to this fragment, so the factory runs only when no model exists
        // yet. The fetch therefore starts once, and a recreated fragment reuses the same model and
        // its data.
        viewModel = new ViewModelProvider(this, factory).get(CouponsViewModel.class);
    }


    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.bottomsheet_coupons_dialog, container, false);
        // i always holds the id of the view being looked up, so the exception names the first
        // missing one. For example, if the recycler is found but imgBtnClose is not, i is
        // R.id.imgBtnClose when the code falls through to the throw.
        int i = R.id.couponsRecyclerView;
        RecyclerView recyclerView = view.findViewById(R.id.couponsRecyclerView);
        if (recyclerView != null) {
            i = R.id.imgBtnClose;
            ImageView imageView = view.findViewById(R.id.imgBtnClose);
            if (imageView != null) {
                i = R.id.shimmerLayout;
                ShimmerFrameLayout shimmerFrameLayout = view.findViewById(R.id.shimmerLayout);
                if (shimmerFrameLayout != null) {
                    i = R.id.txtNoData;
                    TextView textView = view.findViewById(R.id.txtNoData);
                    if (textView != null) {
                        // The layout's root must be a LinearLayoutCompat, or this cast throws
                        // ClassCastException.
                        binding = new ShimmerListBinding2((LinearLayoutCompat) view, recyclerView, imageView, shimmerFrameLayout, textView);

                        imageView.setOnClickListener(new CouponsDismissListener(this));

                        // Vertical orientation, not reversed, so coupons are listed top to bottom
                        // in adapter order.
                        LinearLayoutManager layoutManager = new LinearLayoutManager(binding.itemsRecycler.getContext(), RecyclerView.VERTICAL, false);

                        ViewHelper.setDefaultItemAnimator(binding.itemsRecycler);

                        binding.itemsRecycler.setLayoutManager(layoutManager);

                        // The adapter's coupons list is filled and refreshed later by
                        // CouponsChangedObserver.
                        adapter = new CouponAdapter(requireActivity(), true);
                        // The adapter reports coupon clicks through a static listener
                        CouponAdapter.clickListener = this;
                        binding.itemsRecycler.setAdapter(adapter);

                        return binding.rootView;
                    }
                }
            }
        }
        // Reached only when one of the four child views is missing from
        // bottomsheet_coupons_dialog.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        this.binding = null;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // LiveData delivers the latest value to a newly active observer, so a list fetched earlier
        // is shown straight away without a new request.
        viewModel.coupons.observe(this, new CouponsChangedObserver(this));
    }
}

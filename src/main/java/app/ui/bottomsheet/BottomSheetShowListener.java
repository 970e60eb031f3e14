/*
 * When the bottom sheet dialog is shown, this listener finds the Material sheet container and
 * applies the owning fragment's layout choices to it. It optionally stretches the sheet to full
 * height, opens it expanded with no peek height, lets it be swiped away, and skips the collapsed
 * state if the fragment asks. The fragment's flags are read when the dialog is shown, not when the
 * listener is built.
 */
package app.ui.bottomsheet;

import android.content.DialogInterface;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.melvalin.client.R;

public final class BottomSheetShowListener implements DialogInterface.OnShowListener {
    public final ViewBindingBottomSheetDialogFragment<?> fragment;

    @Override // android.content.DialogInterface.OnShowListener
    public final void onShow(final DialogInterface dialogInterface) {

        ViewBindingBottomSheetDialogFragment<?> myFragment = this.fragment;

        // The cast requires a BottomSheetDialog; ViewBindingBottomSheetDialogFragment creates
        // exactly that type in onCreateDialog.
        BottomSheetDialog dialog = (BottomSheetDialog) dialogInterface;
        // design_bottom_sheet is the Material library's sheet container id; if it is absent,
        // nothing below runs and the sheet keeps its default behaviour.
        FrameLayout bottomSheet = dialog.findViewById(R.id.design_bottom_sheet);

        if (bottomSheet != null) {
            if (myFragment.isFullHeight()) {
                CoordinatorLayout.LayoutParams layoutParams = (CoordinatorLayout.LayoutParams)
                        bottomSheet.getLayoutParams();
                // MATCH_PARENT makes the sheet fill its CoordinatorLayout parent; otherwise it
                // keeps the height from its layout.
                layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
                bottomSheet.setLayoutParams(layoutParams);
            }

            // Expand the sheet immediately
            BottomSheetBehavior.from(bottomSheet).setState(BottomSheetBehavior.STATE_EXPANDED);
            // With a peek height of 0, a collapsed sheet shows none of its content.
            BottomSheetBehavior.from(bottomSheet).setPeekHeight(0);
            BottomSheetBehavior.from(bottomSheet).setHideable(true);

            BottomSheetBehavior.from(bottomSheet).setSkipCollapsed(myFragment.isSkipCollapsed());
        }
    }

    public BottomSheetShowListener(ViewBindingBottomSheetDialogFragment<?> fragment) {
        this.fragment = fragment;
    }
}

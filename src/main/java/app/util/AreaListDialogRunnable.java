/*
 * Builds a bottom-anchored dialog that lists the given areas in a single-column RecyclerView and
 * shows it unless the activity is finishing. The dialog is stored in the static
 * AppUtils.areaListDialog, which the shared DismissRecycleDialogListener reads at click time to
 * close it. Any exception during setup is printed and swallowed, so a failure leaves no dialog
 * shown, although the field may already hold the new, unshown dialog.
 */
package app.util;

import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Window;
import android.view.WindowManager;

import androidx.recyclerview.widget.GridLayoutManager;

import app.ui.AreaAdapter;
import app.util.AppUtils;

import com.melvalin.client.R;

public final class AreaListDialogRunnable implements Runnable {
    public final android.app.Activity activity;
    /**
     * Raw list handed unchanged to AreaAdapter; this class never reads or copies it.
     */
    public final java.util.ArrayList areas;
    public final boolean multiSelect;
    public final boolean showAll;

    public AreaListDialogRunnable(android.app.Activity _activity, java.util.ArrayList _areas,
                                     boolean _multiSelect, boolean _showAll) {
        this.activity = _activity;
        this.areas = _areas;
        this.multiSelect = _multiSelect;
        this.showAll = _showAll;
    }

    @Override
    public final void run() {
        try {
            // A visible picker is closed first because the single AppUtils field is about to be
            // replaced.
            if (AppUtils.areaListDialog != null && AppUtils.areaListDialog.isShowing()) {
                AppUtils.areaListDialog.dismiss();
            }
            AppUtils.areaListDialog = new android.app.Dialog(activity, R.style.DialogSlideAnimFull);
            // Window features must be requested before setContentView, which runs last here.
            AppUtils.areaListDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            AppUtils.areaListDialog.getWindow().setBackgroundDrawable(
                    new android.graphics.drawable.ColorDrawable(android.graphics.Color.TRANSPARENT));
            // Back press and outside taps can close the picker as well as the cancel image.
            AppUtils.areaListDialog.setCancelable(true);
            Window window = AppUtils.areaListDialog.getWindow();
            WindowManager.LayoutParams wlp = window.getAttributes();
            wlp.gravity = Gravity.BOTTOM;
            window.setAttributes(wlp);
            LayoutInflater inflater = LayoutInflater.from(activity);
            android.view.View dialogView = inflater.inflate(R.layout.dlg_home_area_list, null);
            androidx.recyclerview.widget.RecyclerView rv =
                    dialogView.findViewById(R.id.recycleViewAreas);
            // A span count of 1 makes the grid behave as a plain vertical list.
            rv.setLayoutManager(new GridLayoutManager(activity, 1));
            rv.setNestedScrollingEnabled(false);
            // The caller's multiSelect and showAll flags are passed through; the other two adapter
            // flags are fixed as true and false for every area picker.
            rv.setAdapter(new AreaAdapter(activity, areas, multiSelect, true, showAll, false));
            android.widget.ImageView cancelBtn = dialogView.findViewById(R.id.imgCancel);
            AppUtils.attachTouchListener(cancelBtn);
            // The shared listener reads AppUtils.areaListDialog when clicked, which is this dialog
            // until the next run replaces it.
            cancelBtn.setOnClickListener(DismissRecycleDialogListener.INSTANCE);
            AppUtils.areaListDialog.setContentView(dialogView);
            // Skipping show on a finishing activity avoids attaching a window to an activity that
            // is being torn down.
            if (!activity.isFinishing()) {
                AppUtils.areaListDialog.show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}

/*
 * Builds and shows the bottom-anchored working hours dialog from delivery and pickup slot lists.
 * Any dialog already showing is dismissed and replaced in the static AppUtils.workingHoursDialog
 * field, which DismissClickListener later closes. Slots are folded into one text per weekday, and
 * the seven days are ordered from today, or from yesterday before 05:00, then handed to
 * WorkingHoursAdapter. The delivery tab starts styled as selected, and the tab listeners share the
 * adapter and list built here. Every exception is logged and swallowed, which leaves the dialog
 * unshown.
 */
package app.util;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.melvalin.client.R;

import app.model.ItemOption;
import app.model.api.DeliveryWorkingHoursItem;
import app.model.api.PickupWorkingHoursItem;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * Display working hours dialog
 */
public final class WorkingHoursDialogTask implements Runnable {

    public final Activity activity;
    /**
     * hideLayout hides the top status header; when it is false, pickupOnly chooses between the
     * pickup-only header and the closed header.
     */
    public final boolean hideLayout;
    public final boolean pickupOnly;
    /**
     * These are raw lists: deliverySlots must hold DeliveryWorkingHoursItem and pickupSlots
     * PickupWorkingHoursItem, or the casts in run throw and the dialog is not shown.
     */
    public final List deliverySlots;
    public final List pickupSlots;

    public WorkingHoursDialogTask(Activity activity, boolean hideLayout, boolean pickupOnly, List deliverySlots, List pickupSlots) {
        super();
        this.activity = activity;
        this.hideLayout = hideLayout;
        this.pickupOnly = pickupOnly;
        this.deliverySlots = deliverySlots;
        this.pickupSlots = pickupSlots;
    }

    @Override
    public final void run() {
        final Activity activity = this.activity;
        final boolean hideLayout = this.hideLayout;
        final boolean pickupOnly = this.pickupOnly;
        final List deliverySlots = this.deliverySlots;
        final List pickupSlots = this.pickupSlots;

        try {
            AppUtils.WorkingHoursAdapter workingAppHoursAdapter;

            ArrayList<ItemOption> weekDays = new ArrayList<>();
            // crt stays 0, so the first day in the ordered list is the one marked selected.
            int crt = 0;
            // The old dialog is dismissed before the static field is overwritten; once it is
            // replaced, it can no longer be reached through AppUtils.
            if (AppUtils.workingHoursDialog != null && AppUtils.workingHoursDialog.isShowing()) {
                AppUtils.workingHoursDialog.dismiss();
            }
            // Resetting hoursChanged makes the delivery tab listener ignore taps until other code
            // sets the flag again.
            AppUtils.hoursChanged = false;
            AppUtils.workingHoursDialog = new Dialog(activity, R.style.DialogSlideAnimFull);
            AppUtils.workingHoursDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            AppUtils.workingHoursDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            AppUtils.workingHoursDialog.setCancelable(true);
            Window window = AppUtils.workingHoursDialog.getWindow();
            WindowManager.LayoutParams lp = window.getAttributes();
            // Anchors the dialog window to the bottom of the screen.
            lp.gravity = Gravity.BOTTOM;
            window.setAttributes(lp);
            @SuppressLint("InflateParams") View view = LayoutInflater.from(this.activity).inflate(R.layout.dlg_work_hour_app, null);

            LinearLayout llTopView = view.findViewById(R.id.llTopView);
            ImageView imgTypeWorkHour = view.findViewById(R.id.imgTypeWorkHour);
            TextView txtTitle = view.findViewById(R.id.txtTitle);
            TextView txtSub = view.findViewById(R.id.txtSub);
            // hideLayout takes priority over pickupOnly; with hideLayout false, pickupOnly true
            // shows the pickup-only texts, and false shows the closed texts.
            if (hideLayout) {
                llTopView.setVisibility(View.GONE);
            } else {
                if (pickupOnly) {
                    llTopView.setVisibility(View.VISIBLE);
                    imgTypeWorkHour.setImageResource(R.drawable.icon_app_hour_pickup_service);
                    txtSub.setText(activity.getString(R.string.delivery_serivce_not_avilable_right_now));
                    txtTitle.setText(activity.getString(R.string.pickup_service_only));
                } else {
                    llTopView.setVisibility(View.VISIBLE);
                    imgTypeWorkHour.setImageResource(R.drawable.icon_app_hour_close);
                    txtSub.setText(activity.getString(R.string.haat_is_closed_now));
                    txtTitle.setText(activity.getString(R.string.opps_we_re_closed));
                }
            }

            // Each day's text starts empty and stays empty if no slot matches that day.
            String deliverySunday = "";
            String deliveryMonday = "";
            String deliveryTuesday = "";
            String deliveryWednesday = "";
            String deliveryThursday = "";
            String deliveryFriday = "";
            String deliverySaturday = "";
            if (deliverySlots != null && deliverySlots.size() != 0) {
                // dayOfWeek follows Calendar numbering, 1 for Sunday through 7 for Saturday, and
                // other values are skipped. Several slots on one day are combined by passing the
                // day's current text back into formatHours, with the item in the delivery position
                // and null for pickup.
                for (Object deliverySlot : deliverySlots) {
                    DeliveryWorkingHoursItem item = (DeliveryWorkingHoursItem) deliverySlot;
                    if (item.getDayOfWeek() == 1) {
                        deliverySunday = AppUtils.formatHours(activity, deliverySunday, item, null, item.getType());
                    } else if (item.getDayOfWeek() == 2) {
                        deliveryMonday = AppUtils.formatHours(activity, deliveryMonday, item, null, item.getType());
                    } else if (item.getDayOfWeek() == 3) {
                        deliveryTuesday = AppUtils.formatHours(activity, deliveryTuesday, item, null, item.getType());
                    } else if (item.getDayOfWeek() == 4) {
                        deliveryWednesday = AppUtils.formatHours(activity, deliveryWednesday, item, null, item.getType());
                    } else if (item.getDayOfWeek() == 5) {
                        deliveryThursday = AppUtils.formatHours(activity, deliveryThursday, item, null, item.getType());
                    } else if (item.getDayOfWeek() == 6) {
                        deliveryFriday = AppUtils.formatHours(activity, deliveryFriday, item, null, item.getType());
                    } else if (item.getDayOfWeek() == 7) {
                        deliverySaturday = AppUtils.formatHours(activity, deliverySaturday, item, null, item.getType());
                    }
                }
            }

            String pickupSunday = "";
            String pickupMonday = "";
            String pickupTuesday = "";
            String pickupWednesday = "";
            String pickupThursday = "";
            String pickupFriday = "";
            String pickupSaturday = "";
            if (pickupSlots != null && pickupSlots.size() != 0) {
                // Mirrors the delivery loop, with the item in the pickup position of formatHours
                // and null in the delivery position.
                for (Object pickupSlot : pickupSlots) {
                    PickupWorkingHoursItem item = (PickupWorkingHoursItem) pickupSlot;
                    if (item.getDayOfWeek() == 1) {
                        pickupSunday = AppUtils.formatHours(activity, pickupSunday, null, item, item.getType());
                    } else if (item.getDayOfWeek() == 2) {
                        pickupMonday = AppUtils.formatHours(activity, pickupMonday, null, item, item.getType());
                    } else if (item.getDayOfWeek() == 3) {
                        pickupTuesday = AppUtils.formatHours(activity, pickupTuesday, null, item, item.getType());
                    } else if (item.getDayOfWeek() == 4) {
                        pickupWednesday = AppUtils.formatHours(activity, pickupWednesday, null, item, item.getType());
                    } else if (item.getDayOfWeek() == 5) {
                        pickupThursday = AppUtils.formatHours(activity, pickupThursday, null, item, item.getType());
                    } else if (item.getDayOfWeek() == 6) {
                        pickupFriday = AppUtils.formatHours(activity, pickupFriday, null, item, item.getType());
                    } else if (item.getDayOfWeek() == 7) {
                        pickupSaturday = AppUtils.formatHours(activity, pickupSaturday, null, item, item.getType());
                    }
                }
            }

            // count holds the Calendar day constant that the ordering loop below matches against;
            // selected starts false for every day.
            weekDays.add(new ItemOption(activity.getString(R.string.Sun1), deliverySunday, pickupSunday, false, Calendar.SUNDAY));
            weekDays.add(new ItemOption(activity.getString(R.string.Mon1), deliveryMonday, pickupMonday, false, Calendar.MONDAY));
            weekDays.add(new ItemOption(activity.getString(R.string.Tue1), deliveryTuesday, pickupTuesday, false, Calendar.TUESDAY));
            weekDays.add(new ItemOption(activity.getString(R.string.Wed1), deliveryWednesday, pickupWednesday, false, Calendar.WEDNESDAY));
            weekDays.add(new ItemOption(activity.getString(R.string.Thu1), deliveryThursday, pickupThursday, false, Calendar.THURSDAY));
            weekDays.add(new ItemOption(activity.getString(R.string.Fri1), deliveryFriday, pickupFriday, false, Calendar.FRIDAY));
            weekDays.add(new ItemOption(activity.getString(R.string.Sat1), deliverySaturday, pickupSaturday, false, Calendar.SATURDAY));

            // cday is today's day constant and becomes the calendar's first day of week.
            int cday = Calendar.getInstance().get(Calendar.DAY_OF_WEEK);
            Calendar mCurrentTime = Calendar.getInstance();
            int cHour = mCurrentTime.get(Calendar.HOUR_OF_DAY);
            int cMin = mCurrentTime.get(Calendar.MINUTE);
            // currentTime is minutes since midnight: 04:30 gives 4*60+30 = 270, and at 00:20 both
            // branches give 20.
            int currentTime = 0;
            if (cHour > 0) {
                currentTime = cHour * 60 + cMin;
            } else {
                currentTime = cMin;
            }
            ArrayList<ItemOption> workingAppHours = new ArrayList<>();
            int i = 0;
            String[] dates = new String[7];
            DateFormat dateFormat = new SimpleDateFormat("MM/dd/yyyy");
            Calendar c = Calendar.getInstance();
            c.setFirstDayOfWeek(cday);
            // before 05:00 the list starts with the previous day
            int crt2 = currentTime <= 300 ? -1 : 0;
            // Each pass records the date, moves the calendar (by crt2 on the first pass, then by
            // one day) and appends the ItemOption whose count matches the new day. At 04:30 on a
            // Wednesday the list runs Tuesday through Monday; at 10:00 it runs Wednesday through
            // Tuesday.
            while (i < 7) {
                dates[i] = dateFormat.format(c.getTime());
                c.add(Calendar.DATE, crt2);
                for (ItemOption item1 : weekDays) {
                    // Every weekday constant appears once in weekDays, so each pass appends
                    // exactly one entry and the list ends with seven, reusing the same ItemOption
                    // objects.
                    if (c.get(Calendar.DAY_OF_WEEK) == item1.count) {
                        workingAppHours.add(item1);
                    }
                }
                i++;
                crt2 = 1;
            }

            if (workingAppHours.size() > 0) {
                // Marks the first listed day, which is today, or yesterday before 05:00, as
                // selected.
                workingAppHours.get(crt).selected = true;
                RecyclerView recycleViewAppWorkingHours = view.findViewById(R.id.recycleViewAppWorkingHours);
                recycleViewAppWorkingHours.setLayoutManager(new LinearLayoutManager(activity, RecyclerView.VERTICAL, false));
                recycleViewAppWorkingHours.setNestedScrollingEnabled(false);
                // The adapter also receives hideLayout and the slots returned by getPickupSlot and
                // getDeliverySlot with argument 0.
                workingAppHoursAdapter = new AppUtils.WorkingHoursAdapter(activity, workingAppHours, hideLayout, AppUtils.getPickupSlot(pickupSlots, 0), AppUtils.getDeliverySlot(deliverySlots, 0));
                recycleViewAppWorkingHours.setAdapter(workingAppHoursAdapter);
            } else {
                workingAppHoursAdapter = null;
            }

            TextView txtBtnPickupHours = view.findViewById(R.id.txtBtnPickupHours);
            TextView txtBtnDeliveryHours = view.findViewById(R.id.txtBtnDeliveryHours);

            // The same adapter and list go to updateTabs and to both tab listeners, so all of them
            // act on one shared state; the adapter is null when the else branch above ran.
            AppUtils.updateTabs(activity, workingAppHoursAdapter, workingAppHours, txtBtnPickupHours, txtBtnDeliveryHours);
            // These colours are set after updateTabs, so on open the pickup tab looks inactive and
            // the delivery tab looks active.
            txtBtnPickupHours.setTextColor(activity.getResources().getColor(R.color.text_gray_dark));
            txtBtnPickupHours.setBackgroundColor(activity.getResources().getColor(android.R.color.transparent));
            txtBtnDeliveryHours.setTextColor(activity.getResources().getColor(R.color.white));
            txtBtnDeliveryHours.setBackground(activity.getResources().getDrawable(R.drawable.bg_radius_light_red_work_hour_7));
            txtBtnPickupHours.setOnClickListener(new AreaSelectListener(activity, workingAppHoursAdapter, workingAppHours, txtBtnPickupHours, txtBtnDeliveryHours));
            txtBtnDeliveryHours.setOnClickListener(new HoursTabClickListener(activity, workingAppHoursAdapter, workingAppHours, txtBtnPickupHours, txtBtnDeliveryHours));
            ImageView imgCancel = view.findViewById(R.id.imgCancel);
            // The cancel icon uses the shared DismissClickListener, which closes whatever
            // AppUtils.workingHoursDialog holds at click time, here the dialog built above.
            imgCancel.setOnClickListener(DismissClickListener.instance);
            AppUtils.workingHoursDialog.setContentView(view);

            // Showing a dialog for a finishing activity can throw, so the dialog is shown only
            // while the activity is still running.
            if (!this.activity.isFinishing()) {
                AppUtils.workingHoursDialog.show();
            }
        } catch (Exception e) {
            // Any failure, including a cast error on an unexpected slot type, is only logged;
            // AppUtils.workingHoursDialog may then already hold a new, unshown dialog.
            e.printStackTrace();
        }
    }
}

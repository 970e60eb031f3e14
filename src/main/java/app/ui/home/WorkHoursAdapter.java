/*
 * Lists working-hour rules in a RecyclerView, one row per rule, showing a day or day range and the
 * hours for it. Each bind clears both text fields before filling them, so a recycled row never
 * keeps text from the rule it showed before. A null list shows no rows.
 */
package app.ui.home;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.melvalin.client.R;

import app.model.api.RestrictionWorkingHour;
import app.util.AppUtils;

import java.util.List;

public class WorkHoursAdapter
extends RecyclerView.Adapter {
    public final Context context;
    public final List<RestrictionWorkingHour> items;

    public WorkHoursAdapter(Context context, List<RestrictionWorkingHour> list) {
        this.items = list;
        this.context = context;
    }

    @Override
    public int getItemCount() {
        List<RestrictionWorkingHour> list = this.items;
        // A null list gives zero rows, so a bind never reads from a null list.
        return list != null ? list.size() : 0;
    }

    @Override
    @SuppressLint(value={"UseCompatLoadingForDrawables", "SetTextI18n"})
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int n) {
        WorkHoursHolder workHoursHolder = (WorkHoursHolder)viewHolder;
        RestrictionWorkingHour restrictionWorkingHour = this.items.get(n);
        // Once cleared, the title stays blank for a rule that lacks either day.
        workHoursHolder.title.setText("");
        if (restrictionWorkingHour.getFromDay() != null && restrictionWorkingHour.getToDay() != null) {
            // A rule whose from and to days are equal shows one localized day name. Otherwise it
            // shows both names as "from - to", and a colon is added after either form.
            String days = restrictionWorkingHour.getFromDay().equals(restrictionWorkingHour.getToDay()) ? AppUtils.getLocalizedDayName(this.context, restrictionWorkingHour.getFromDay()) : String.format("%s - %s", AppUtils.getLocalizedDayName(this.context, restrictionWorkingHour.getFromDay()), AppUtils.getLocalizedDayName(this.context, restrictionWorkingHour.getToDay()));
            workHoursHolder.title.setText(days + ":");
        }
        workHoursHolder.hours.setText("");
        // Status 0: open within the given hours, 2: closed, otherwise open all day
        if (restrictionWorkingHour.getType().intValue() == 0) {
            // A type-0 rule missing either hour shows no hours text. getType must not return null,
            // because its value is unboxed for the checks.
            if (restrictionWorkingHour.getFromHour() != null && restrictionWorkingHour.getToHour() != null) {
                // Both hours are turned into strings and formatted as one time range by
                // AppUtils.formatTimeRange.
                String hours = AppUtils.formatTimeRange(String.valueOf(restrictionWorkingHour.getFromHour()), String.valueOf(restrictionWorkingHour.getToHour()));
                workHoursHolder.hours.setText(hours);
            }
        } else if (restrictionWorkingHour.getType().intValue() == 2) {
            workHoursHolder.hours.setText(this.context.getString(R.string.closed));
        } else {
            workHoursHolder.hours.setText(this.context.getString(R.string._24_hours));
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int n) {
        // With a null parent, the layout params on the row's root in its XML are not applied when
        // it is inflated.
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.row_home_restriction_work_hour, null);
        return new WorkHoursHolder(view);
    }

    /**
     * Looks up the day and hours text views once, when the row is created, so each bind reuses
     * them.
     */
    public static class WorkHoursHolder
    extends RecyclerView.ViewHolder {
        public final TextView hours;
        public final TextView title;

        public WorkHoursHolder(View view) {
            super(view);
            this.title = (TextView)view.findViewById(R.id.txtWeekName);
            this.hours = (TextView)view.findViewById(R.id.txtHour);
        }
    }
}

/*
 * RecyclerView adapter that lists invoice history rows, each showing a title picked from its
 * localized variants and opening the invoice link when tapped. The title is chosen first by the
 * language stored in preferences; if that gives nothing, the app's default language is used, with
 * French, Arabic, English and Hebrew variants checked. Taps go through PdfOpenClickListener, which
 * reads this adapter's orders list and activity.
 */
package app.orders.adapters;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.melvalin.client.R;

import app.ui.helpers.ViewHelper;
import app.ui.binding.SimpleTextBinding;
import g.k.a.b0.invoice.InvoiceHistory;
import app.localized.LocalizedTitle;
import app.util.AppPreferences;
import app.util.AppUtils;

import java.util.ArrayList;

public class InvoicesHistoryAdapter extends RecyclerView.Adapter {
    public ArrayList<InvoiceHistory> orders;
    public Activity activity;

    public InvoicesHistoryAdapter(Activity activity, ArrayList<InvoiceHistory> items) {
        this.orders = items;
        this.activity = activity;
    }

    @Override
    public int getItemCount() {
        // A null orders list counts as empty.
        return orders != null ? orders.size() : 0;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, @SuppressLint("RecyclerView") final int position) {
        ViewHolder holder = (ViewHolder) viewHolder;
        TextView labelText = holder.binding.labelText;
        Activity activity = this.activity;
        LocalizedTitle title = orders.get(position).getTitle();
        String baseUrl = AppUtils.baseUrl;
        // Stays empty when the title is null or no variant matches, so the row shows blank text.
        String text = "";
        if (title != null) {
            // When the default language equals the English resource string it is swapped for the
            // English-to-check string. Both English strings are accepted below, so the fallback
            // can still select the enUS title.
            String defaultLanguage = AppUtils.defaultLanguage;
            if (ViewHelper.resStringEquals(activity, R.string.language_english, defaultLanguage)) {
                defaultLanguage = activity.getResources().getString(R.string.language_english_to_check);
            }
            // Title in the language chosen in the preferences
            if (ViewHelper.resStringEquals(activity, R.string.language_french, AppPreferences.getString2(activity, AppPreferences.selectedLanguageKey))) {
                // Null or empty variants are skipped, which leaves text empty for the fallback.
                if (title.getFr() != null && !title.getFr().isEmpty()) {
                    text = title.getFr();
                }
            } else if (ViewHelper.resStringEquals(activity, R.string.language_arebic, AppPreferences.getString2(activity, AppPreferences.selectedLanguageKey))) {
                if (title.getAr() != null && !title.getAr().isEmpty()) {
                    text = title.getAr();
                }
            } else if (!ViewHelper.resStringEquals(activity, R.string.language_hebrew, AppPreferences.getString2(activity, AppPreferences.selectedLanguageKey))
                    && !ViewHelper.resStringEquals(activity, R.string.language_hebrew_he, AppPreferences.getString2(activity, AppPreferences.selectedLanguageKey))) {
                if ((ViewHelper.resStringEquals(activity, R.string.language_english, AppPreferences.getString2(activity, AppPreferences.selectedLanguageKey))
                        || ViewHelper.resStringEquals(activity, R.string.language_english_to_check, AppPreferences.getString2(activity, AppPreferences.selectedLanguageKey)))
                        && title.getEnUS() != null && !title.getEnUS().isEmpty()) {
                    text = title.getEnUS();
                }
            } else if (title.getHe() != null && !title.getHe().isEmpty()) {
                text = title.getHe();
            }
            // Fall back to the default language when no title was found
            if (text.isEmpty()) {
                if (ViewHelper.resStringEquals(activity, R.string.language_french, defaultLanguage)) {
                    if (title.getFr() != null && !title.getFr().isEmpty()) {
                        text = title.getFr();
                    }
                } else if (ViewHelper.resStringEquals(activity, R.string.language_arebic, defaultLanguage)) {
                    if (title.getAr() != null && !title.getAr().isEmpty()) {
                        text = title.getAr();
                    }
                } else if (!ViewHelper.resStringEquals(activity, R.string.language_hebrew, defaultLanguage)
                        && !ViewHelper.resStringEquals(activity, R.string.language_hebrew_he, defaultLanguage)) {
                    if ((ViewHelper.resStringEquals(activity, R.string.language_english, defaultLanguage)
                            || ViewHelper.resStringEquals(activity, R.string.language_english_to_check, defaultLanguage))
                            && title.getEnUS() != null && !title.getEnUS().isEmpty()) {
                        text = title.getEnUS();
                    }
                } else if (title.getHe() != null && !title.getHe().isEmpty()) {
                    text = title.getHe();
                }
            }
        }
        labelText.setText(text);
        // The listener keeps the position from this bind and reads orders at that index when the
        // row is tapped.
        holder.itemView.setOnClickListener(new PdfOpenClickListener(InvoicesHistoryAdapter.this, position));
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public final SimpleTextBinding binding;

        public ViewHolder(SimpleTextBinding binding) {
            super(binding.rootView);
            this.binding = binding;
        }

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View itemView = ViewHelper.inflateLayoutAttach(viewGroup, R.layout.row_invoices_history_order, viewGroup, false);
        int id = R.id.txtLabel;
        TextView labelText = itemView.findViewById(id);
        if (labelText != null) {
            // The row root must be a LinearLayout, and it fills both root slots of the binding.
            SimpleTextBinding binding = new SimpleTextBinding((LinearLayout) itemView, (LinearLayout) itemView, labelText);
            return new ViewHolder(binding);
        }
        // If txtLabel is missing, the exception names it by its resource name.
        throw new NullPointerException("Missing required view with ID: ".concat(itemView.getResources().getResourceName(id)));
    }
}

/*
 * Binds a list of SearchItem meals into item_deal_summary_food_detail rows, building each row's
 * name line and contents line as small HTML strings that Html.fromHtml renders. The constructor
 * keeps the caller's list itself, so later changes to it appear only after the adapter is
 * notified.
 */
package app.search.legacy;

import android.app.Activity;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.melvalin.client.R;
import com.melvalin.client.model.MealContent;
import com.melvalin.client.model.SearchItem;
import com.melvalin.client.model.SizeOption;

import java.util.ArrayList;

import app.ui.helpers.ViewHelper;
import app.util.AppUtils;

/**
 * The chosen meals in the deal summary of the older search screen: each meal's name with its
 * quantity (above 1) and price, its selected contents (with the chosen portion and any price)
 * and its image.
 */
public class DealSummaryMealAdapter extends RecyclerView.Adapter {
    public final Activity activity;
    public final ArrayList<SearchItem> meals;

    public DealSummaryMealAdapter(Activity activity, ArrayList<SearchItem> meals) {
        this.activity = activity;
        this.meals = meals;
    }

    @Override
    public int getItemCount() {
        return meals.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(ViewHelper.inflateLayout(parent, R.layout.item_deal_summary_food_detail, null));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        ViewHolder holder = (ViewHolder) viewHolder;
        SearchItem meal = meals.get(position);
        // rlViewResFifa is shown only for meals with cocaColaBrand set.
        holder.rlViewResFifa.setVisibility(meal.cocaColaBrand ? View.VISIBLE : View.GONE);
        // The divider is hidden on the last row only; e.g. with 3 meals, rows 0 and 1 show it and
        // row 2 does not.
        holder.viewLine.setVisibility(position != meals.size() - 1 ? View.VISIBLE : View.GONE);

        // A null name starts an empty line, so the quantity and price can still follow.
        StringBuilder name = new StringBuilder(meal.name == null ? "" : meal.name);
        // A quantity of 1 or less adds nothing; a quantity of 3 gives "Name (Qty: 3)" with a
        // non-breaking space.
        if (meal.quantity > 1) {
            name.append("&nbsp(").append(activity.getString(R.string.qty)).append(": ").append(meal.quantity).append(")");
        }
        // The meal price is shown only when it is present and parses above zero, so "0" or an
        // empty string leaves the line as the name alone.
        if (meal.price != null && !meal.price.isEmpty() && Double.parseDouble(meal.price) > 0) {
            name.append("&nbsp<font color='#B30D35'>").append(AppUtils.formatPrice(activity, AppUtils.CURRENCY, meal.price)).append("</font>");
        }
        holder.tvOrderFoodName.setText(Html.fromHtml(name.toString()));

        // Only selected contents are listed, joined with <br> so each sits on its own line; with
        // none selected the description is empty.
        StringBuilder contents = new StringBuilder();
        for (MealContent content : meal.mealContents) {
            if (!content.selected) {
                continue;
            }
            if (contents.length() > 0) {
                contents.append("<br>");
            }
            contents.append(content.name);
            // Every selected size option is appended in parentheses after the content name.
            if (content.sizeOptions != null) {
                for (SizeOption size : content.sizeOptions) {
                    if (size.selected) {
                        contents.append(" ( ").append(size.name).append(" ) ");
                    }
                }
            }
            // A content price is added only when it is not null and not exactly "0" or "0.0"
            // (ignoring case).
            if (content.price != null && !content.price.equalsIgnoreCase("0") && !content.price.equalsIgnoreCase("0.0")) {
                contents.append("&nbsp<font color='#B30D35'>").append(AppUtils.formatPrice(activity, AppUtils.CURRENCY, content.price)).append("</font>");
            }
        }
        holder.tvOrderFoodDescription.setText(Html.fromHtml(contents.toString()));
        // The placeholder drawable and the meal's blurHash go to loadImage along with the image
        // URL.
        AppUtils.loadImage(activity, AppUtils.getImageUrl(meal.image), null, holder.ivOrderFood,
                activity.getResources().getDrawable(R.drawable.place_holder_square), false, false, meal.blurHash);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public final View rlViewResFifa;
        public final TextView tvOrderFoodName;
        public final TextView tvOrderFoodDescription;
        public final ImageView ivOrderFood;
        public final View viewLine;

        public ViewHolder(View v) {
            super(v);
            rlViewResFifa = v.findViewById(R.id.rlViewResFifa);
            tvOrderFoodName = v.findViewById(R.id.tvOrderFoodName);
            tvOrderFoodDescription = v.findViewById(R.id.tvOrderFoodDescription);
            ivOrderFood = v.findViewById(R.id.ivOrderFood);
            viewLine = v.findViewById(R.id.viewLine);
        }
    }
}

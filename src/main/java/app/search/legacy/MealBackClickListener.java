/*
 * Only a constructor: it hands every argument to MealNextClickListener with forward false, so a
 * tap moves adapter.groupIndex back by one and rebinds the same views.
 */
package app.search.legacy;

import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.melvalin.client.activity.SearchActivity;
import com.melvalin.client.model.SearchItem;

/** Back button of the older search screen's meal dialog: one content group back, never below the first. */
public final class MealBackClickListener extends MealNextClickListener {
    public MealBackClickListener(SearchActivity.SearchAdapter adapter, SearchItem meal, RecyclerView recyclerView, TextView groupNoView, TextView groupTitleView, LinearLayout nextButton, LinearLayout backButton, LinearLayout addToCartButton) {
        super(adapter, meal, recyclerView, groupNoView, groupTitleView, nextButton, backButton, addToCartButton, false);
    }
}

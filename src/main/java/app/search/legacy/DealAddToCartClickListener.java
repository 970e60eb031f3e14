/*
 * Collects a deal's selections into JSON plus a combination key, then merges them into the local
 * cart. Clicks arrive at onClick, which either checks the shown group through a private
 * DealNextGroupClickListener and opens the summary, or, for a deal without groups, goes straight
 * to the inherited checkStatusAndSave; the summary's add button takes that same route. save, the
 * parent's overridden hook, builds meals, groups and key and hands them to writeDeal, or first to
 * showEmptyMealsDialog. The adapter's extraDialog, groupIndex and groupCount are shared with the
 * other deal listeners, and writeDeal closes extraDialog once the cart is written.
 */
package app.search.legacy;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.melvalin.client.R;
import com.melvalin.client.activity.SearchActivity;
import com.melvalin.client.model.DealGroup;
import com.melvalin.client.model.MealContent;
import com.melvalin.client.model.SearchItem;
import com.melvalin.client.model.SizeOption;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.db.CartDatabase;
import app.ui.text.ExpandableText;
import app.util.AppUtils;

/**
 * Add-to-cart button of the older search screen's deal dialog. A deal with groups must pass the
 * shown group's checks (those of the next arrow), then a summary of the chosen meals opens (the
 * adapter's extraDialog) and its add button saves. A deal without groups is saved at once. Saving
 * goes through the meal button's status and settings checks, then writes the deal into CartDatabase.
 */
public class DealAddToCartClickListener extends MealAddToCartListener {
    /** The meals value stored for a deal with groups but no chosen meal. */
    public static final String DRY_MEAL = "Dry meal";

    /**
     * Its dealGroups and the selectionDone and selected flags inside them are read when save runs,
     * so they reflect the dialog's state at that moment.
     */
    public final SearchItem deal;
    /**
     * Only groupPasses is called on this instance; its onClick would hand the null views on to
     * bindDealGroup.
     */
    public final DealNextGroupClickListener groupCheck;
    /**
     * The cart store written by writeDeal; the same instance goes to the inherited saveRestaurant.
     */
    public final CartDatabase database;
    /**
     * Kept so that asking again replaces the previous question instead of stacking a second dialog
     * on top.
     */
    public Dialog confirmDialog;

    public DealAddToCartClickListener(SearchActivity.SearchAdapter adapter, SearchItem deal, RecyclerView addonGroupList,
                                      TextView txtGroupTitleAddons, LinearLayout llBtnNextDealMealAddon,
                                      LinearLayout llBtnBackDealMealAddon, TextView txtGroupNoAddons,
                                      LinearLayout llViewBgDealMealAddons, RecyclerView mealList,
                                      LinearLayout llViewDealMealAddons, ImageView cartImage, TextView quantityView,
                                      CartDatabase database) {
        // The deal doubles as the parent's item, and quantityView is the count shown in the
        // summary and parsed again in writeDeal.
        super(adapter, deal, quantityView);
        this.deal = deal;
        // the next arrow's checks need only these views of the dialog
        this.groupCheck = new DealNextGroupClickListener(adapter, deal, addonGroupList, txtGroupTitleAddons,
                llBtnNextDealMealAddon, llBtnBackDealMealAddon, txtGroupNoAddons, llViewBgDealMealAddons, mealList,
                llViewDealMealAddons, null, null, null, null, null, null, null, null, null);
        this.database = database;
    }

    @Override
    public void onClick(View v) {
        // With no groups there is nothing to check or summarise; save then writes "[]" as the
        // meals and an empty key.
        if (deal.dealGroups.size() == 0) {
            checkStatusAndSave();
            return;
        }
        // The shown group is checked only while groupIndex is at most groupCount; past that, the
        // summary opens with no check. A failing check returns and leaves the dialog on the
        // current group.
        if (adapter.groupCount >= adapter.groupIndex && !groupCheck.groupPasses()) {
            return;
        }
        showSummary();
    }

    /** The summary dialog: the deal, the quantity and the chosen meals of every group. */
    @SuppressLint("SetTextI18n")
    public final void showSummary() {
        Activity activity = adapter.activity;
        try {
            // Only one extraDialog is held by the adapter; an open one is closed before the field
            // is overwritten, or it would stay on screen with no reference left to dismiss it.
            if (adapter.extraDialog != null && adapter.extraDialog.isShowing()) {
                adapter.extraDialog.dismiss();
            }
            adapter.extraDialog = new Dialog(activity, R.style.AppCompatAlertDialogStyleBig);
            adapter.extraDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            adapter.extraDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            adapter.extraDialog.setCancelable(true);
            @SuppressLint("InflateParams") View dialogView = LayoutInflater.from(activity).inflate(R.layout.dlg_item_add_cart_for_deal_summary, null);
            dialogView.findViewById(R.id.rlViewResFifa).setVisibility(deal.cocaColaBrand ? View.VISIBLE : View.GONE);
            ((TextView) dialogView.findViewById(R.id.txtDealName)).setText(deal.name);
            TextView txtDealDesc = dialogView.findViewById(R.id.txtDealDesc);
            // A description equal to the text "null" in any case is handled like a missing one,
            // and its view is hidden.
            if (deal.description != null && !deal.description.equalsIgnoreCase("null")) {
                txtDealDesc.setText(deal.description);
                txtDealDesc.setVisibility(View.VISIBLE);
                // Only descriptions longer than 20 characters get the read-more toggle, collapsed
                // to two lines with white labels; shorter ones are shown whole.
                if (deal.description.length() > 20) {
                    ExpandableText readMore = new ExpandableText();
                    readMore.textView = txtDealDesc;
                    readMore.maxLines = 2;
                    readMore.trimType = 2;
                    readMore.lessLabel = activity.getString(R.string.read_less);
                    readMore.moreLabel = activity.getString(R.string.read_more);
                    readMore.labelColor = "#FFFFFF";
                    readMore.apply();
                }
            } else {
                txtDealDesc.setText("");
                txtDealDesc.setVisibility(View.GONE);
            }
            RelativeLayout rlViewMealDiscount = dialogView.findViewById(R.id.rlViewMealDiscount);
            // The discount badge needs both a positive percentage and a non-empty discounted
            // price; if either is missing, the whole discount row is hidden.
            if (deal.discountPercentage > 0 && deal.priceAfterDiscount != null && !deal.priceAfterDiscount.isEmpty()) {
                AppUtils.showDiscount(activity, 0, deal.discountPercentage, dialogView.findViewById(R.id.txtViewSale),
                        dialogView.findViewById(R.id.llViewDiscount), dialogView.findViewById(R.id.txtSaleValue),
                        dialogView.findViewById(R.id.txtUpTo), false, false);
                rlViewMealDiscount.setVisibility(View.VISIBLE);
            } else {
                rlViewMealDiscount.setVisibility(View.GONE);
            }
            AppUtils.loadImage(activity, AppUtils.getImageUrl(deal.image), null, dialogView.findViewById(R.id.imgDeal),
                    activity.getResources().getDrawable(R.drawable.place_holder_square), false, false, deal.blurHash);
            ((TextView) dialogView.findViewById(R.id.txtDealQty)).setText(activity.getString(R.string.qty) + ": " + quantityView.getText());

            // Meals are collected from every group, not just the shown one, in group order and
            // then meal order, the same order save uses for the meals array and the key.
            ArrayList<SearchItem> chosenMeals = new ArrayList<>();
            for (DealGroup group : deal.dealGroups) {
                for (SearchItem meal : group.meals) {
                    if (meal.selectionDone) {
                        chosenMeals.add(meal);
                    }
                }
            }
            RecyclerView recycleViewDealMeals = dialogView.findViewById(R.id.recycleViewDealMeals);
            recycleViewDealMeals.setLayoutManager(new LinearLayoutManager(activity));
            recycleViewDealMeals.setAdapter(new DealSummaryMealAdapter(activity, chosenMeals));
            recycleViewDealMeals.setNestedScrollingEnabled(false);

            // The add button passes through the same status checks as a deal without groups;
            // writeDeal closes this dialog after the cart write.
            dialogView.findViewById(R.id.llBtnAddToCart).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    checkStatusAndSave();
                }
            });
            // Back and the cancel icon share one listener that only closes the dialog, so every
            // selection stays for another try.
            View.OnClickListener close = new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    adapter.extraDialog.dismiss();
                }
            };
            dialogView.findViewById(R.id.llBtnBack).setOnClickListener(close);
            dialogView.findViewById(R.id.img_btn_cancel).setOnClickListener(close);
            adapter.extraDialog.setContentView(dialogView);
            // A dialog cannot be shown for an activity that is finishing, so in that case it is
            // built but never shown.
            if (!activity.isFinishing()) {
                adapter.extraDialog.show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Writes the deal: "meals" holds the chosen meals with their selected contents, "groups" every
     * group with all its meals and contents, and the key ("mealId:contentId:portionId,...", with
     * -1 for none) tells one combination from another. A deal with groups and no chosen meal asks
     * first.
     */
    @Override
    public final void save() {
        JSONArray groups = new JSONArray();
        JSONArray meals = new JSONArray();
        // Example: meal 5 chosen with content 12 on size 3 and content 14 with no size, then meal
        // 7 chosen with no content, gives "5:12:3,5:14:-1,7:-1:-1". The key follows group, meal,
        // content and size order, so the same choices always give the same key.
        String key = "";
        for (DealGroup group : deal.dealGroups) {
            JSONObject groupJson = new JSONObject();
            JSONArray groupMeals = new JSONArray();
            try {
                groupJson.put("group_DealGroupId", group.dealGroupId);
                groupJson.put("group_GroupId", group.groupId);
                groupJson.put("group_name_Title_ar", group.titleAr);
                groupJson.put("group_name_Title_he", group.titleHe);
                groupJson.put("group_name_Title_en", group.titleEn);
                groupJson.put("group_Min", group.minCount);
                groupJson.put("group_Max", group.maxCount);
                groupJson.put("group_Priority", group.priority);
                for (SearchItem meal : group.meals) {
                    if (meal.selectionDone) {
                        JSONObject mealJson = mealJson(meal);
                        mealJson.put("meal_group_DealGroupId", meal.dealGroupId);
                        mealJson.put("meal_group_GroupId", meal.mealsGroupId);
                        JSONArray chosen = new JSONArray();
                        // Set for every selected content, with or without a size, so the meal-only
                        // entry below is added only when the meal has no selected content at all.
                        boolean anyPortion = false;
                        for (MealContent content : meal.mealContents) {
                            if (content.selected) {
                                JSONObject contentJson = contentJson(meal, content, null);
                                boolean contentPortion = false;
                                // Each selected size adds its own key entry, while a later
                                // selected size overwrites the addons_sub_name and addons_sub_id
                                // put by an earlier one.
                                for (SizeOption size : content.sizeOptions) {
                                    if (size.selected) {
                                        contentJson.put("addons_sub_name", size.name);
                                        contentJson.put("addons_sub_id", size.id);
                                        // A comma goes before every entry except the first, so the
                                        // key has no leading or trailing separator.
                                        key = (key.isEmpty() ? "" : key + ",") + meal.mealId + ":" + content.id + ":" + size.id;
                                        anyPortion = true;
                                        contentPortion = true;
                                    }
                                }
                                if (!contentPortion) {
                                    key = (key.isEmpty() ? "" : key + ",") + meal.mealId + ":" + content.id + ":-1";
                                    anyPortion = true;
                                }
                                chosen.put(contentJson);
                            }
                        }
                        if (!anyPortion) {
                            key = (key.isEmpty() ? "" : key + ",") + meal.mealId + ":-1:-1";
                        }
                        mealJson.put("meal_addons", chosen);
                        meals.put(mealJson);
                    }
                    // Every meal, chosen or not, is built again as a fresh object for the groups
                    // list, so the chosen copy above and this one carry different extra fields and
                    // are not shared.
                    JSONObject mealJson = mealJson(meal);
                    mealJson.put("meal_ValueDealGroup", meal.dealGroupId);
                    mealJson.put("meal_ValueGroup", meal.mealsGroupId);
                    mealJson.put("meal_FromDay", "");
                    mealJson.put("meal_ToDay", "");
                    mealJson.put("meal_FromTime", "");
                    mealJson.put("meal_ToTime", "");
                    mealJson.put("meal_isNotAvailable", meal.unavailable);
                    JSONArray all = new JSONArray();
                    // All contents are listed here whatever their selected flag, each carrying the
                    // meal's content-group limits and titles.
                    for (MealContent content : meal.mealContents) {
                        JSONObject contentJson = contentJson(meal, content, null);
                        contentJson.put("addons_IsPizaa", content.pizza);
                        putAddonGroups(contentJson, meal);
                        all.put(contentJson);
                    }
                    mealJson.put("meal_addons_all", all);
                    groupMeals.put(mealJson);
                }
                groupJson.put("group_meal_all", groupMeals);
                groups.put(groupJson);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        // With groups but nothing chosen, meals is empty and key is still "", so the question
        // receives an empty key. A deal without groups writes meals as "[]".
        if (deal.dealGroups.size() != 0 && meals.length() == 0) {
            showEmptyMealsDialog(key, String.valueOf(groups));
        } else {
            writeDeal(String.valueOf(meals), key, String.valueOf(groups));
        }
    }

    /** The fields a meal has in both lists. */
    public final JSONObject mealJson(SearchItem meal) throws JSONException {
        // meal_price and meal_price_default get the same price; the caller adds the fields that
        // differ between the two lists.
        JSONObject json = new JSONObject();
        json.put("meal_name", meal.name);
        json.put("meal_ValuePriority", meal.priority);
        json.put("meal_name_AR", meal.nameAr);
        json.put("meal_name_HE", meal.nameHe);
        json.put("meal_name_EN", meal.nameEn);
        json.put("meal_img", meal.image);
        json.put("meal_id", meal.mealId);
        json.put("meal_price", meal.price);
        json.put("meal_price_default", meal.price);
        json.put("meal_qty", meal.quantity);
        json.put("meal_isCocaColaBrand", meal.cocaColaBrand);
        return json;
    }

    /** The meal's five content groups (max, min, title and its three languages), as the cart reads them for groups 0 to 8. */
    public static void putAddonGroups(JSONObject json, SearchItem meal) throws JSONException {
        // The meal has five groups, but keys are written for groups 0 to 8; groups 5 to 8 get 0
        // for max and min and empty titles, for example addons_MaxGroup6 = 0 and
        // addons_TitleGroup6_HE = "".
        int[] max = {meal.maxGroup0, meal.maxGroup1, meal.maxGroup2, meal.maxGroup3, meal.maxGroup4};
        int[] min = {meal.minGroup0, meal.minGroup1, meal.minGroup2, meal.minGroup3, meal.minGroup4};
        // Each row holds the default title, then the AR, EN and HE titles, matched by position to
        // the key suffixes below.
        String[][] titles = {{meal.title0, meal.title0Ar, meal.title0En, meal.title0He}, {meal.title1, meal.title1Ar, meal.title1En, meal.title1He},
                {meal.title2, meal.title2Ar, meal.title2En, meal.title2He}, {meal.title3, meal.title3Ar, meal.title3En, meal.title3He},
                {meal.title4, meal.title4Ar, meal.title4En, meal.title4He}};
        for (int i = 0; i <= 8; i++) {
            json.put("addons_MaxGroup" + i, i < max.length ? max[i] : 0);
            json.put("addons_MinGroup" + i, i < min.length ? min[i] : 0);
            json.put("addons_TitleGroup" + i, i < titles.length ? titles[i][0] : "");
            json.put("addons_TitleGroup" + i + "_AR", i < titles.length ? titles[i][1] : "");
            json.put("addons_TitleGroup" + i + "_EN", i < titles.length ? titles[i][2] : "");
            json.put("addons_TitleGroup" + i + "_HE", i < titles.length ? titles[i][3] : "");
        }
    }

    /** Asks before a deal with groups is saved with no meal chosen; continuing stores it as a dry meal. */
    public final void showEmptyMealsDialog(final String key, final String groups) {
        Activity activity = adapter.activity;
        try {
            // Uses the same replace-before-create rule as the summary, so saving again shows only
            // one question.
            if (confirmDialog != null && confirmDialog.isShowing()) {
                confirmDialog.dismiss();
            }
            confirmDialog = new Dialog(activity, R.style.AppCompatAlertDialogStyleBig);
            confirmDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            confirmDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            // Not cancelable, so only Continue or Back closes it and the choice is always
            // explicit.
            confirmDialog.setCancelable(false);
            @SuppressLint("InflateParams") View dialogView = LayoutInflater.from(activity).inflate(R.layout.custom_dialog_add_addons, null);
            TextView yes = dialogView.findViewById(R.id.txt_yes);
            TextView no = dialogView.findViewById(R.id.txt_no);
            yes.setText(activity.getString(R.string.continue1));
            no.setText(activity.getString(R.string.Back));
            ((TextView) dialogView.findViewById(R.id.tv_msg)).setText(activity.getString(R.string.adding_to_the_cart_empty_meals));
            yes.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // DRY_MEAL as the meals value is what lets writeDeal find an earlier row of
                    // this deal that was saved the same way; the dialog closes after the write.
                    writeDeal(DRY_MEAL, key, groups);
                    confirmDialog.dismiss();
                }
            });
            no.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Back writes nothing, and the summary dialog, if open, stays.
                    confirmDialog.dismiss();
                }
            });
            confirmDialog.setContentView(dialogView);
            if (!activity.isFinishing()) {
                confirmDialog.show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The cart write. The restaurant row comes first. The same combination already in the cart
     * (column 9 equals the key) gets the quantity added; a deal saved with no meals adds to its
     * row without meals ("[]" any row of the deal, a dry meal a row whose column 8 is a dry meal);
     * otherwise a new row is inserted.
     */
    public final void writeDeal(String meals, String key, String groups) {
        Activity activity = adapter.activity;
        // The restaurant is recorded before any deal row, on both the update and insert paths.
        saveRestaurant(database);
        // The quantity text must be an integer; anything else throws NumberFormatException here,
        // before any deal row is touched.
        int quantity = Integer.parseInt(quantityView.getText().toString());
        boolean updated = false;
        // Rows for this deal and restaurant are counted first; when there are none, every branch
        // below is skipped and a new row is inserted.
        if (firstInt(database.countDealByIdAndRestaurant(deal.mealId, deal.restId), 0) > 0) {
            boolean sameKey = false;
            Cursor cursor = database.getDealByIdAndRestaurant(deal.mealId, deal.restId);
            // Every row of the deal is scanned; an empty key never counts as a match, so deals
            // with no chosen meal never take the same-key branch.
            while (cursor != null && cursor.moveToNext()) {
                if (!cursor.getString(9).equalsIgnoreCase("") && cursor.getString(9).equalsIgnoreCase(key)) {
                    sameKey = true;
                }
            }
            if (cursor != null) {
                cursor.close();
            }
            if (sameKey) {
                // Example: column 7 of the matching row holds 2 and the dialog shows 3, so the row
                // is set to 5.
                int inCart = firstInt(database.getDealByAddonsAndId(key, deal.mealId), 7);
                database.updateDealQty(deal.mealId, String.valueOf(inCart + quantity), key);
                updated = true;
            } else if (meals.equalsIgnoreCase("[]")) {
                int inCart = firstInt(database.getDealByIdOrDefault(deal.mealId), 7);
                database.updateDealQty(deal.mealId, String.valueOf(inCart + quantity), key);
                updated = true;
            } else if (meals.equals(DRY_MEAL)) {
                // Every row of this deal whose column 8 is DRY_MEAL has its column 7 raised by the
                // quantity; rows saved with meals are left alone.
                cursor = database.getDealByIdOrDefault(deal.mealId);
                while (cursor != null && cursor.moveToNext()) {
                    if (cursor.getString(8).equalsIgnoreCase(DRY_MEAL)) {
                        database.updateDealQty(deal.mealId, String.valueOf(cursor.getInt(7) + quantity), key);
                        updated = true;
                    }
                }
                if (cursor != null) {
                    cursor.close();
                }
            }
        }
        // Inserted when nothing was updated: the deal's first row, a new combination, or a dry
        // meal with no dry row yet; meals, key and groups go in as save built them.
        if (!updated) {
            database.insertDeal(deal.restId, deal.mealId, deal.name, deal.image, deal.description, deal.price,
                    String.valueOf(quantity), meals, key, deal.categoryId, groups, "0", String.valueOf(deal.priority),
                    "", "", "", "", deal.nameAr, deal.nameHe, deal.nameEn, deal.descriptionAr, deal.descriptionHe,
                    deal.descriptionEn, activity, deal.priceAfterDiscount, String.valueOf(deal.discountPercentage),
                    deal.nameFr, deal.descriptionFr, String.valueOf(deal.cocaColaBrand));
        }
        // Closes the summary even when the write came from the empty-meals question.
        if (adapter.extraDialog != null) {
            adapter.extraDialog.dismiss();
        }
        added();
    }
}

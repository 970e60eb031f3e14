/*
 * Filters the home screen's restaurant list after each text change in the search field. A
 * non-empty query cancels any pending server search and rebuilds searchResults locally from name,
 * phone, email and address matches, narrowed by selected category ids read from each restaurant's
 * JSON tag list. It then updates the result or no-data views and, when online with no category
 * selected, starts a server search from page 1. An empty query leaves search mode; with a category
 * selected, it refills the results with the restaurants tagged in that category.
 */
package app.ui.listeners3;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import app.model.RestaurantInfo;
import app.ui.helpers.ViewHelper;
import app.util.AppUtils;
import com.google.gson.JsonObject;
import com.melvalin.client.fragment.FragmentHome;
import retrofit2.Call;

import java.util.Iterator;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;

public class HomeSearchWatcher implements TextWatcher {
    public final FragmentHome home;

    @Override
    public void afterTextChanged(Editable editable) {
        if (this.home.isAdded()) {
            FragmentHome fragmentHome = this.home;
            String trim = ViewHelper.getTrimmedText(fragmentHome.edtSearch).toLowerCase(Locale.getDefault());
            // Both counters start at zero and are set to the result size only when something
            // matched, so a search with no matches leaves them at zero.
            fragmentHome.searchItemCount = 0;
            fragmentHome.searchTotalCount = 0;
            if (trim.length() > 0) {
                fragmentHome.isSearching = true;
                fragmentHome.recycleViewSearch.setVisibility(View.GONE);
                fragmentHome.rlViewSearchProgress.setVisibility(View.GONE);
                // Any in-flight request for earlier text is cancelled before the local results are
                // rebuilt.
                Call<JsonObject> call = fragmentHome.searchCall;
                if (call != null) {
                    call.cancel();
                }
                fragmentHome.searchResults.clear();
                fragmentHome.searchAdapter.notifyDataSetChanged();
                Iterator it = fragmentHome.restaurants.iterator();
                while (it.hasNext()) {
                    RestaurantInfo restaurant = (RestaurantInfo) it.next();
                    // Null fields become empty strings, so the matching below never receives null.
                    String name = restaurant.name != null ? restaurant.name : "";
                    String mobile = restaurant.phone != null ? restaurant.phone : "";
                    String email = restaurant.email != null ? restaurant.email : "";
                    String address = restaurant.address != null ? restaurant.address : "";
                    String tags = restaurant.tags != null ? restaurant.tags : "";
                    // Category filtering is skipped when no category is selected (id -1) or when
                    // the tags are empty or the literal text "null". Such a restaurant is kept on
                    // a text match alone.
                    if (fragmentHome.selectedCategoryId == -1 || tags.isEmpty() || tags.equalsIgnoreCase("null")) {
                        if (ViewHelper.containsIgnoreCase(name, trim) || ViewHelper.containsIgnoreCase(mobile, trim) || ViewHelper.containsIgnoreCase(email, trim) || ViewHelper.containsIgnoreCase(address, trim)) {
                            fragmentHome.searchResults.add(restaurant);
                        }
                    } else if (ViewHelper.containsIgnoreCase(name, trim) || ViewHelper.containsIgnoreCase(mobile, trim) || ViewHelper.containsIgnoreCase(email, trim) || ViewHelper.containsIgnoreCase(address, trim)) {
                        boolean isAvail = false;
                        fragmentHome.selectedCategoryIds.size();
                        String str = AppUtils.baseUrl;
                        try {
                            // Tags hold a JSON array of ints. For example, "[3,7]" with selected
                            // ids [7] sets isAvail at i2 = 1. Unparsable text or a non-numeric
                            // entry throws JSONException, which is printed and ends the scan with
                            // isAvail as it stood.
                            JSONArray jsonArray = new JSONArray(tags);
                            for (int i2 = 0; i2 < jsonArray.length(); i2++) {
                                // A null selectedCategoryIds matches nothing, so the restaurant is
                                // left out.
                                if (fragmentHome.selectedCategoryIds != null) {
                                    int j = 0;
                                    while (j < fragmentHome.selectedCategoryIds.size()) {
                                        if (fragmentHome.selectedCategoryIds.get(j).intValue() == jsonArray.getInt(i2)) {
                                            isAvail = true;
                                        }
                                        j++;
                                    }
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        if (isAvail) {
                            fragmentHome.searchResults.add(restaurant);
                        }
                    }
                }
                // Both counters take the local match count; for example, 4 matches set
                // searchItemCount and searchTotalCount to 4.
                if (fragmentHome.searchResults.size() != 0) {
                    fragmentHome.recycleViewSearch.setVisibility(View.VISIBLE);
                    fragmentHome.txtNoDataSearch.setVisibility(View.GONE);
                    fragmentHome.searchAdapter.notifyDataSetChanged();
                    fragmentHome.searchItemCount = fragmentHome.searchResults.size();
                    fragmentHome.searchTotalCount = fragmentHome.searchResults.size();
                } else {
                    fragmentHome.recycleViewSearch.setVisibility(View.GONE);
                    fragmentHome.txtNoDataSearch.setVisibility(View.VISIBLE);
                }
                // The server search runs only when online and with no category selected; otherwise
                // results stay local. Before searchRestaurants starts, the page is reset to 1, the
                // page size to 10, and both progress views are shown.
                if (AppUtils.isNetworkAvailable(fragmentHome.getActivity()) && fragmentHome.selectedCategoryId == -1) {
                    fragmentHome.searchPage = 1;
                    String str2 = AppUtils.baseUrl;
                    fragmentHome.searchPageSize = 10;
                    fragmentHome.rlViewSearchProgress.setVisibility(View.VISIBLE);
                    fragmentHome.llViewSearchProgress.setVisibility(View.VISIBLE);
                    fragmentHome.searchRestaurants(trim);
                    return;
                }
                return;
            }
            // Empty query: leave search mode, drop any pending request, and hide the result,
            // no-data and progress views.
            fragmentHome.isSearching = false;
            Call<JsonObject> call2 = fragmentHome.searchCall;
            if (call2 != null) {
                call2.cancel();
            }
            fragmentHome.searchResults.clear();
            fragmentHome.searchAdapter.notifyDataSetChanged();
            fragmentHome.recycleViewSearch.setVisibility(View.GONE);
            fragmentHome.txtNoDataSearch.setVisibility(View.GONE);
            fragmentHome.rlViewSearchProgress.setVisibility(View.GONE);
            // With a category selected, the results are rebuilt from tags alone. Unlike the text
            // path, restaurants without usable tags are skipped here.
            if (fragmentHome.selectedCategoryId != -1) {
                Iterator it2 = fragmentHome.restaurants.iterator();
                while (it2.hasNext()) {
                    RestaurantInfo restaurant3 = (RestaurantInfo) it2.next();
                    String tags2 = restaurant3.tags != null ? restaurant3.tags : "";
                    if (!tags2.isEmpty() && !tags2.equalsIgnoreCase("null")) {
                        boolean isAvail2 = false;
                        try {
                            JSONArray jsonArray2 = new JSONArray(tags2);
                            for (int i3 = 0; i3 < jsonArray2.length(); i3++) {
                                if (fragmentHome.selectedCategoryIds != null) {
                                    int j2 = 0;
                                    while (j2 < fragmentHome.selectedCategoryIds.size()) {
                                        if (fragmentHome.selectedCategoryIds.get(j2).intValue() == jsonArray2.getInt(i3)) {
                                            isAvail2 = true;
                                        }
                                        j2++;
                                    }
                                }
                            }
                        } catch (JSONException e2) {
                            e2.printStackTrace();
                        }
                        if (isAvail2) {
                            fragmentHome.searchResults.add(restaurant3);
                        }
                    }
                }
                // When nothing matches, the list stays hidden, no no-data text appears, and the
                // counters remain zero.
                if (fragmentHome.searchResults.size() != 0) {
                    fragmentHome.recycleViewSearch.setVisibility(View.VISIBLE);
                    fragmentHome.searchAdapter.notifyDataSetChanged();
                    fragmentHome.searchItemCount = fragmentHome.searchResults.size();
                    fragmentHome.searchTotalCount = fragmentHome.searchResults.size();
                }
            }
        }
    }

    public HomeSearchWatcher(FragmentHome fragmentHome) {
        this.home = fragmentHome;
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
    }
}

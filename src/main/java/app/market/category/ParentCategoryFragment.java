/*
 * Hosts the category pager: a TabLayout of main categories above a ViewPager2 whose pages come
 * from SubcategoryPagerAdapter. Tabs and pages stay in step both ways. A tab tap moves the pager
 * through TabSelectedListener, and a page change selects the matching tab with that listener
 * detached, so it does not fire back. Both paths write the static SELECTION_STATE, which child
 * pages read to decide where to scroll; onCreateView seeds it with the selected category and
 * onDestroyView resets it.
 */
package app.market.category;

import android.content.Context;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.fragment.app.Fragment;
import androidx.viewpager2.widget.ViewPager2;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.melvalin.client.R;

import app.market.model.MarketCategoryModel;
import app.market.model.PagePositionHelper;
import app.market.productholder.ProductActionListener;
import app.ui.binding.PagerTabsBinding;
import app.ui.tabs.TabSelectTask;
import app.util.AppUtils;
import ui.subcategory.SubcategoryPagerAdapter;

import java.lang.reflect.Type;
import java.util.Collections;
import java.util.List;

public class ParentCategoryFragment extends Fragment {

  /**
   * Static and shared with every CategoryChildFragment: isUserChanged marks a tab tap,
   * currentPageIndex the page now shown, and lastPageIndex the page a child last recorded; -1
   * means none yet.
   */
  public static final PagePositionHelper SELECTION_STATE =
      new PagePositionHelper(false, -1, -1);

  /**
   * A placeholder with index -1 until onCreate reads CATEGORY_MODEL or a tab is tapped.
   */
  public MarketCategoryModel selectedCategory =
      new MarketCategoryModel(-1, -1, -1, null, false, false);
  public List<MarketCategoryModel> mainCategories = Collections.emptyList();

  public int currentPage = 0;
  public PagerTabsBinding binding;
  public SubcategoryPagerAdapter pagerAdapter;
  public ProductActionListener listener;

  public TabLayout.OnTabSelectedListener tabSelectedListener =
      new TabSelectedListener();

  public ViewPager2.OnPageChangeCallback pageChangeCallback =
      new ViewPager2.OnPageChangeCallback() {
        @Override
        public void onPageSelected(final int position) {
          currentPage = position;
          // Detaching the tab listener stops tab.select() from setting isUserChanged and calling
          // setCurrentItem again; it is attached again at the end.
          binding.instructionsTabs.removeOnTabSelectedListener(tabSelectedListener);
          TabLayout tabs = binding.instructionsTabs;
          // A position outside the tab range skips tab selection but still updates the shared
          // index.
          if (position >= 0 && position < tabs.getTabCount()) {
            TabLayout.Tab tab = tabs.getTabAt(position);
            if (tab != null) {
              tab.select();
            }
          }
          SELECTION_STATE.currentPageIndex = position;
          binding.instructionsTabs.addOnTabSelectedListener(tabSelectedListener);
        }
      };

  @Override // androidx.fragment.app.Fragment
  public void onCreate(Bundle bundle) {
    super.onCreate(bundle);
    // CATEGORY_MODEL arrives as a Serializable. MAIN_CATEGORIES arrives as a JSON array that
    // defaults to "[]", so a missing key gives an empty list.
    if (getArguments() != null) {
      MarketCategoryModel model =
          (MarketCategoryModel) getArguments().
              getSerializable(
                  "CATEGORY_MODEL"
              );
      if (model != null) {
        selectedCategory = model;
      }

      String json =
          getArguments().getString(
              "MAIN_CATEGORIES", "[]"
          );

      // TypeToken keeps the generic element type, so Gson builds MarketCategoryModel objects
      // rather than maps.
      Type type = new TypeToken<List<MarketCategoryModel>>() {}.getType();
      mainCategories = new Gson().fromJson(json, type);
    } else {
      mainCategories = Collections.emptyList();
    }
  }

  @Override // androidx.fragment.app.Fragment
  public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
    View inflate = layoutInflater.inflate(
        R.layout.fragment_market_parent_category,
        viewGroup, false
    );

    // i records the ID being checked, so the exception names the first missing view.
    int i = R.id.categoryViewPager;
    ViewPager2 viewPager2 = inflate.findViewById(R.id.categoryViewPager);
    if (viewPager2 != null) {
      i = R.id.dataContent;
      LinearLayoutCompat dataContent = inflate.findViewById(R.id.dataContent);
      if (dataContent != null) {
        i = R.id.initialLoadingShimmer;
        ShimmerFrameLayout shimmer =
            inflate.findViewById(R.id.initialLoadingShimmer);
        if (shimmer != null) {
          i = R.id.initialLoadingShimmerLinear;
          LinearLayout shimmerLinear =
              inflate.findViewById(R.id.initialLoadingShimmerLinear);
          if (shimmerLinear != null) {
            i = R.id.tabLayoutCategoryMain;
            TabLayout tabLayout =
                inflate.findViewById(R.id.tabLayoutCategoryMain);
            if (tabLayout != null) {
              binding = new PagerTabsBinding(
                  (LinearLayoutCompat) inflate,
                  viewPager2, dataContent,
                  shimmer, shimmerLinear,
                  tabLayout
              );

              binding.instructionsPager.setCurrentItem(0, false);
              binding.instructionsPager.registerOnPageChangeCallback(pageChangeCallback);
              // One custom tab is made per main category; an empty list leaves the strip empty and
              // the pager without pages.
              for (MarketCategoryModel model : mainCategories) {
                TabLayout.Tab tab = binding.instructionsTabs.newTab();

                Context context = requireContext();
                String name = AppUtils.localizeCategoryName(
                    requireContext(),
                    model.getCategoryName()
                );
                // The tinted discount icon is shown when either the discount flag or the
                // deal-discount type is set; otherwise the icon is removed from the layout.
                boolean hasDiscount = model.isHasDiscount()
                    || model.isDealDiscountCategoryType();
                View tabView = LayoutInflater.from(context)
                    .inflate(R.layout.row_market_detail_category, null, false);
                TextView txtCategory = tabView.findViewById(R.id.txtCategory);
                txtCategory.setText(name);
                ImageView imgDiscountIcon = tabView.findViewById(R.id.imgDiscountIcon);
                if (hasDiscount) {
                  imgDiscountIcon.setColorFilter(
                      androidx.core.content.ContextCompat.getColor(context, R.color.colorPrimary),
                      PorterDuff.Mode.SRC_IN
                  );
                  imgDiscountIcon.setVisibility(View.VISIBLE);
                } else {
                  imgDiscountIcon.setVisibility(View.GONE);
                }
                tab.setCustomView(tabView);
                // The tag carries the category, so onTabSelected can read it back.
                tab.setTag(model);
                // The second argument is true only while binding.instructionsTabs has no tabs.
                binding.instructionsTabs.addTab(tab, binding.instructionsTabs.getTabCount() == 0);
              }

              // Attached only after all tabs exist, so selecting the first tab during addTab
              // neither sets isUserChanged nor moves the pager.
              binding.instructionsTabs.addOnTabSelectedListener(tabSelectedListener);
              TabLayout tabs = binding.instructionsTabs;
              // Both tasks are posted, so they run after this method returns and after the adapter
              // below is set. TabSelectTask selects the tab of the chosen category, and
              // ScrollToTabRunnable replays onPageSelected for the same index.
              tabs.post(new TabSelectTask(tabs,
                  selectedCategory.getIndex())
              );

              binding.instructionsPager.post(
                  new ScrollToTabRunnable(
                      this
                  )
              );

              // Current and last index start out equal, so the first child page to call
              // scrollIfNeeded jumps neither to its top nor to its end.
              PagePositionHelper state = SELECTION_STATE;
              state.currentPageIndex = selectedCategory.getIndex();
              state.lastPageIndex = selectedCategory.getIndex();
              // listener is passed on as is; when it is null, child pages fall back to their
              // activity if it implements the listener.
              pagerAdapter = new SubcategoryPagerAdapter(this, mainCategories, listener);
              binding.instructionsPager.setAdapter(pagerAdapter);
              return binding.rootView;
            }
          }
        }
      }
    }
    throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(i)));
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    // Both listeners are detached before the binding is dropped, so their callbacks cannot reach a
    // null binding.
    binding.instructionsTabs.removeOnTabSelectedListener(tabSelectedListener);
    binding.instructionsPager.unregisterOnPageChangeCallback(
        pageChangeCallback
    );

    binding = null;
    // The state is static and outlives this view, so it is reset here; the next instance then
    // starts with no tap recorded and both indexes at -1.
    PagePositionHelper helper = SELECTION_STATE;
    helper.isUserChanged = false;
    helper.lastPageIndex = -1;
    helper.currentPageIndex = -1;
  }

  private class TabSelectedListener
      implements TabLayout.OnTabSelectedListener {

    TabSelectedListener() {}

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
      ParentCategoryFragment parent = ParentCategoryFragment.this;
      // The tag is the category set in onCreateView. Setting isUserChanged tells the child page
      // that a tap, not a swipe, changed the page, so it skips its automatic scroll.
      MarketCategoryModel category = (MarketCategoryModel) tab.getTag();
      if (category != null) {
        parent.selectedCategory = category;
        SELECTION_STATE.isUserChanged = true;
        // Moves the pager smoothly to the tapped tab's position; onPageSelected then runs and
        // updates currentPageIndex.
        parent.binding.instructionsPager.setCurrentItem(
            tab.getPosition()
        );
      }

      // Marks the label as selected; onTabUnselected clears it again.
      TextView txtCategory = tab.view.findViewById(R.id.txtCategory);
      txtCategory.setSelected(true);
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
      TextView txtCategory = tab.view.findViewById(R.id.txtCategory);
      txtCategory.setSelected(false);
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {}
  }

}

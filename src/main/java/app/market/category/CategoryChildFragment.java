/*
 * Shows one category page: a three-column product grid with a horizontal row of subcategory tabs
 * above it, and keeps the two in step in both directions. onCreate decodes the category, builds a
 * view model scoped to this fragment and starts the fetch. onViewCreated wires the adapters and
 * layout managers, plus two observers that fill the grid and the tabs. Scrolling the grid selects
 * the tab of the first visible item, while a tab tap scrolls to that subcategory's heading and
 * sets userSelected to pause the sync until the scroll settles. The static SELECTION_STATE, shared
 * with ParentCategoryFragment, decides whether a newly shown page jumps to its top or its end.
 */
package app.market.category;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.gson.Gson;
import com.melvalin.client.R;
import com.melvalin.client.activity.MarketDetailsActivity;
import com.melvalin.client.ui.views.NestedScrollableHost;

import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.SimpleItemAnimator;
import androidx.lifecycle.ViewModelProvider;

import app.market.categories.CartRefreshTask;
import app.market.categories.CategoriesViewModel;
import app.market.categories.CategoriesViewModelFactory;
import app.market.categories.CategoryFetchTask;
import app.market.model.MarketCategoryModel;
import app.market.model.MarketSubcategoryModel;
import app.market.model.PagePositionHelper;
import app.market.model.ProductItemWrapper;
import app.market.productholder.GridSpacingDecoration;
import app.market.productholder.ProductActionListener;
import app.market.productholder.SubcategoryProductAdapter;
import ui.subcategory.tabs.TabAdapter;
import app.ui.binding.ShimmerPairBinding;
import app.util.AppUtils;
import app.util.ValueCallback;

public class CategoryChildFragment extends Fragment {

  /**
   * NO_POSITION is -1, so this is 0, the first row of the grid; ScrollToTopRunnable targets it.
   */
  public static final int INITIAL_POSITION = RecyclerView.NO_POSITION + 1;

  /**
   * The category travels as JSON under MARKET_CATEGORY_MODEL, which onCreate reads back.
   */
  public static CategoryChildFragment newInstance(ProductActionListener host, MarketCategoryModel model, boolean hasItems) {
    // The listener and hasItems are set as plain fields, not in the arguments bundle;
    // onViewCreated falls back to the activity when listener is null.
    CategoryChildFragment fragment = new CategoryChildFragment();
    Bundle bundle = new Bundle();
    bundle.putString("MARKET_CATEGORY_MODEL", new Gson().toJson(model));
    fragment.setArguments(bundle);
    fragment.listener = host;
    fragment.hasItems = hasItems;
    return fragment;
  }

  /**
   * Created with the no-argument constructor, so it posts to the looper of the thread that builds
   * the fragment; it runs the delayed reset of the tab flag.
   */
  public final Handler handler = new Handler();
  public SubcategoryProductAdapter adapter;
  public GridLayoutManager gridLayoutManager;
  public TabAdapter tabAdapter;
  public LinearLayoutManager tabLayoutManager;
  public ShimmerPairBinding binding;

  public CategoriesViewModel viewModel;
  public MarketCategoryModel categoryModel;
  public ProductActionListener listener;

  /**
   * Boxed, so it can be null, and readers check for null first; it becomes true once the grid has
   * shown items, set in onResume and VisibilityConsumer.
   */
  public Boolean hasItems = false;
  /**
   * The last scheduled ResetScrollFlagRunnable, kept so that a newer idle event can cancel it
   * before posting its own.
   */
  public Runnable pendingScrollRunnable;

  /**
   * Returns null when the fragment is detached, because requireContext would throw; limit caps the
   * scroll duration in milliseconds.
   */
  public final RecyclerView.SmoothScroller createScroller(int position, int limit) {
    if (!isAdded()) {
      return null;
    }

    LinearSmoothScroller scroller = new LinearSmoothScroller(
        requireContext()
    ) {
      @Override
      public float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
        // Milliseconds per pixel: at 420 dpi this is 25 / 420 / 2, about 0.03 ms, which is half
        // the time per pixel that LinearSmoothScroller uses by default.
        return 25f / displayMetrics.densityDpi / 2;
      }

      @Override
      public int calculateTimeForScrolling(int dx) {
        // The time is never longer than limit: with limit 10, a distance whose default time is 40
        // ms takes 10 ms.
        return Math.min(super.calculateTimeForScrolling(dx), limit);
      }

      @Override
      public int getVerticalSnapPreference() {
        // -1 is SNAP_TO_START, so the target row lands at the top edge of the grid.
        return -1;
      }
    };

    scroller.setTargetPosition(position);
    return scroller;
  }

  /**
   * Compares the shared current and last page indexes. After a tab tap (isUserChanged) it only
   * clears the flag. If the current index is below the last one, it scrolls to the end; if above,
   * to the top; if equal, it does nothing. Example: last 3 and current 2 schedules
   * ScrollToLastRunnable. Every branch that runs records this page's index as the new last index.
   */
  public final void scrollIfNeeded() {
    if (!(isAdded())) {
      return;
    }

    MarketCategoryModel model = categoryModel;
    if (model == null || adapter == null) {
      return;
    }

    PagePositionHelper helper = ParentCategoryFragment.SELECTION_STATE;
    boolean userChanged = helper.isUserChanged;
    int currentIndex = helper.currentPageIndex;
    int lastPageIndex = helper.lastPageIndex;

    if (userChanged) {
      helper.isUserChanged = false;
      helper.lastPageIndex = model.getIndex();
    } else if (currentIndex < lastPageIndex) {
      helper.lastPageIndex = model.getIndex();
      // Posted 5 ms later on the main looper, so the scroll starts after the current call has
      // returned.
      new Handler(Looper.getMainLooper()).postDelayed(
          new ScrollToLastRunnable(this), 5);
    } else if (currentIndex > lastPageIndex) {
      helper.lastPageIndex = model.getIndex();
      new Handler(Looper.getMainLooper()).postDelayed(
          new ScrollToTopRunnable(this), 5);
    }
  }

  public final void scrollToPosition(int position) {
    // Skips -1, and skips calls made before onViewCreated has created the layout manager; the 10
    // ms cap makes the move almost instant.
    if (position == RecyclerView.NO_POSITION
        || gridLayoutManager == null) {
      return;
    }

    RecyclerView.SmoothScroller scroller = createScroller(position, 10);
    if (scroller != null) {
      gridLayoutManager.startSmoothScroll(scroller);
    }
  }

  public final RecyclerView.OnScrollListener scrollListener =
      new RecyclerView.OnScrollListener() {
        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
          super.onScrolled(recyclerView, dx, dy);
          if (listener != null) {
            MarketDetailsActivity activity = (MarketDetailsActivity) listener;
          }
          // While userSelected is set, grid scrolling leaves the tabs alone. Otherwise the tab
          // follows the first visible item: if that item belongs to subcategory 2 while tab 1 is
          // selected, tab 2 is selected and scrolled into view.
          if (!tabAdapter.userSelected) {
            int firstPosition = gridLayoutManager.findFirstVisibleItemPosition();
            // Guards against -1 when the grid is empty or not yet laid out.
            if (firstPosition >= 0 && firstPosition < adapter.getCurrentList().size()) {
              int nextTabIndex = adapter.getCurrentList().get(firstPosition).subCategoryIndex;
              int selectedIndex = tabAdapter.selectedId;
              MarketSubcategoryModel model = tabAdapter.subcategories.get(selectedIndex);
              if (model != null && model.index != nextTabIndex) {
                tabAdapter.selectTab(nextTabIndex);
                tabLayoutManager.scrollToPosition(nextTabIndex);
              }
            }
          }
        }


        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
          super.onScrollStateChanged(recyclerView, newState);
          // The flag is cleared only once the scroll stops, 200 ms later; any pending reset is
          // cancelled first, so only the newest one runs.
          if (newState == RecyclerView.SCROLL_STATE_IDLE && tabAdapter.userSelected) {
            if (pendingScrollRunnable != null) {
              handler.removeCallbacks(pendingScrollRunnable);
            }
            pendingScrollRunnable = new ResetScrollFlagRunnable(
                CategoryChildFragment.this);
            handler.postDelayed(pendingScrollRunnable, 200);
          }
        }
      };

  @Override // androidx.fragment.app.Fragment
  public void onCreate(Bundle bundle) {
    super.onCreate(bundle);
    // Without arguments, categoryModel stays null and the factory receives null.
    if (getArguments() != null) {
      String modelJson = getArguments().getString("MARKET_CATEGORY_MODEL", "{}");
      categoryModel = new Gson().fromJson(modelJson, MarketCategoryModel.class);
    }

    CategoriesViewModelFactory factory = new CategoriesViewModelFactory(
        requireActivity().getApplication(), categoryModel);
    // Scoped to this fragment, so each page keeps its own view model and its own fetch.
    viewModel = new ViewModelProvider(this, factory).get(CategoriesViewModel.class);
    MarketCategoryModel model = categoryModel;
    // The fetch runs on the view model's executor only when a network is available; otherwise a
    // toast is shown and nothing is loaded.
    if (AppUtils.isNetworkAvailable(viewModel.getApplication())) {
      viewModel.executor.execute(
          new CategoryFetchTask(viewModel, model)
      );
    } else {
      Toast.makeText(viewModel.getApplication(),
          viewModel.getApplication().getString(R.string.no_internet),
          Toast.LENGTH_SHORT).show();
    }
  }

  @Override // androidx.fragment.app.Fragment
  public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
    View inflate = layoutInflater.inflate(
        R.layout.fragment_market_child_category, viewGroup, false);
    // i holds the ID being looked up, so the exception below names the first view that is missing.
    int i = R.id.initialLoadingShimmer;
    ShimmerFrameLayout shimmerFrameLayout = inflate.findViewById(R.id.initialLoadingShimmer);
    if (shimmerFrameLayout != null) {
      i = R.id.initialLoadingShimmerLinear;
      LinearLayout linearLayout = inflate.findViewById(R.id.initialLoadingShimmerLinear);
      if (linearLayout != null) {
        i = R.id.nestedScrollHost;
        NestedScrollableHost nestedScrollableHost = inflate.findViewById(R.id.nestedScrollHost);
        if (nestedScrollableHost != null) {
          i = R.id.productsRecyclerView;
          RecyclerView recyclerView = inflate.findViewById(R.id.productsRecyclerView);
          if (recyclerView != null) {
            i = R.id.rlTabLayoutCategorySub;
            RelativeLayout relativeLayout = inflate.findViewById(R.id.rlTabLayoutCategorySub);
            if (relativeLayout != null) {
              i = R.id.subCategoryTabsRecyclerView;
              RecyclerView subCategoryRecyclerView = inflate.findViewById(R.id.subCategoryTabsRecyclerView);
              if (subCategoryRecyclerView != null) {
                i = R.id.txtNoProductsFound;
                TextView textView = inflate.findViewById(R.id.txtNoProductsFound);
                if (textView != null) {
                  binding = new ShimmerPairBinding(
                      (FrameLayout) inflate, shimmerFrameLayout,
                      linearLayout, nestedScrollableHost,
                      recyclerView, relativeLayout,
                      subCategoryRecyclerView, textView
                  );
                  return inflate;
                }
              }
            }
          }
        }
      }
    }
    // Reached only when one of the lookups above returned null.
    throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources()
        .getResourceName(i)));
  }


  @Override // androidx.fragment.app.Fragment
  public void onViewCreated(View view, Bundle bundle) {
    super.onViewCreated(view, bundle);
    // Uses the activity as host when none was passed in and the activity implements the listener.
    if (listener == null && requireActivity() instanceof ProductActionListener) {
      listener = (ProductActionListener) requireActivity();
    }
    adapter = new SubcategoryProductAdapter(
        listener,
        new VisibilityConsumer(
            this
        )
    );
    // Three columns, orientation 1 (vertical), not reversed; CategorySpanSizeLookup lets headings
    // take the full row.
    gridLayoutManager = new GridLayoutManager(binding.contentContainer.getContext(), 3, 1, false);
    binding.contentContainer.setLayoutManager(gridLayoutManager);
    binding.contentContainer.setAdapter(adapter);
    gridLayoutManager.setSpanSizeLookup(new CategorySpanSizeLookup(
        this
    ));

    ValueCallback<MarketSubcategoryModel> consumer =
        new ScrollToSelectedConsumer(
            this
        );
    tabAdapter = new TabAdapter(consumer);
    // Orientation 0 is horizontal, for the tab strip.
    tabLayoutManager = new LinearLayoutManager(
        binding.instructionsList.getContext(), 0,
        false
    );
    binding.instructionsList.setLayoutManager(tabLayoutManager);
    binding.instructionsList.setAdapter(tabAdapter);
    binding.contentContainer.addOnScrollListener(
        scrollListener
    );
    binding.contentContainer.addItemDecoration(
        new GridSpacingDecoration(
            requireContext(),
            adapter
        )
    );
    // With change animations off, updated items rebind in place instead of cross-fading.
    SimpleItemAnimator itemAnimator = (SimpleItemAnimator) binding.contentContainer.getItemAnimator();
    if (itemAnimator != null) {
      itemAnimator.setSupportsChangeAnimations(false);
    }

    // Both observers follow the view lifecycle, so they stop when the view is destroyed while the
    // view model keeps its data.
    viewModel.resultLiveData.observe(
        getViewLifecycleOwner(),
        new StateObserver(
            this
        )
    );

    viewModel.categoriesLiveData.observe(
        getViewLifecycleOwner(),
        new ItemsObserver(
            this
        )
    );
  }

  @Override // androidx.fragment.app.Fragment
  public void onDestroyView() {
    super.onDestroyView();
    // The scroll listener and the binding go away with the view; binding stays null until
    // onCreateView runs again.
    binding.contentContainer.removeOnScrollListener(
        scrollListener
    );
    binding = null;
  }

  @Override
  public void onResume() {
    super.onResume();
    if (adapter != null) {
      // Recomputed from the list once an adapter exists; before that, the value from newInstance
      // is used.
      hasItems = !adapter.getCurrentList().isEmpty();
    }
    // With items present, the cart state is refreshed in the background and the page decides
    // whether to jump to its top or its end.
    if (hasItems != null && hasItems) {
      viewModel.executor.execute(
          new CartRefreshTask(
              viewModel
          )
      );
      scrollIfNeeded();
    }
  }

}

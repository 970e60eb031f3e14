/*
 * Inflates the restaurant home layout and binds its views, including two nested groups, a side
 * drawer and a restriction panel, each wrapped in its own binding. inflate looks up every required
 * view by ID in a fixed order inside labeled blocks. The first lookup that returns null breaks
 * out, and the code after that block turns the ID being tried into a resource name and throws. The
 * drawer and the panel each get their own block and ID variable, so a missing child is reported
 * against its own container. The binding is built only after every lookup has succeeded.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.melvalin.client.R;
import com.melvalin.client.utils.OnlyVerticalSwipeRefreshLayout;
import com.makeramen.roundedimageview.RoundedImageView;

/**
 * Instances built by inflate carry views that were all found in the inflated layout; the public
 * constructor itself accepts any views.
 */
public final class RestaurantHomeBinding implements ViewBinding {
  /**
   * The RelativeLayout root of the inflated layout, returned by getRoot.
   */
  @NonNull
  public final RelativeLayout rootView;

  /**
   * The RecyclerView found under R.id.recycleViewCategories.
   */
  @NonNull
  public final RecyclerView categoriesRecycler;

  /**
   * The layout found under R.id.swipeRefreshHome.
   */
  @NonNull
  public final OnlyVerticalSwipeRefreshLayout swipeRefresh;

  /**
   * Binding for the panel found under R.id.viewRestriction, whose root is that panel cast to
   * LinearLayout.
   */
  @NonNull
  public final RestrictionBinding restrictionBinding;

  /**
   * Receives every view inflate finds, in the order it finds them. The root, the category list,
   * the swipe-refresh layout and the restriction binding go into the public fields.
   */
  public RestaurantHomeBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout customTopAppBar, @NonNull DrawerLayout drawerLayout,
      @NonNull ImageView imgBtnMenu, @NonNull ImageView imgBtnSearch,
      @NonNull SideDrawerBinding sideDrawer, @NonNull LinearLayout llBtnArea,
      @NonNull LinearLayout llViewAreaName, @NonNull LinearLayout llViewShimmer,
      @NonNull LinearLayout llViewTryAgain, @NonNull RecyclerView categoriesRecycler,
      @NonNull RelativeLayout rlHomeMapWithAreaView, @NonNull RelativeLayout rlViewWithListData,
      @NonNull OnlyVerticalSwipeRefreshLayout swipeRefresh, @NonNull TextView txtAreaNameToolBar,
      @NonNull RestrictionBinding restrictionBinding) {
    this.rootView = rootView;
    this.categoriesRecycler = categoriesRecycler;
    this.swipeRefresh = swipeRefresh;
    this.restrictionBinding = restrictionBinding;
  }

  /**
   * Returns whichever RelativeLayout root the constructor received, which is the inflated layout
   * root when built by inflate.
   */
  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * Builds the binding from a fresh inflation of R.layout.fragment_restaurant_home. When
   * attachToParent is true, parent must be non-null because addView is called on it. When it is
   * false, parent only supplies layout parameters to the inflater.
   */
  @NonNull
  public static RestaurantHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the layout's own root rather than the parent, so
    // the lookups below search the new view tree. Attaching is done separately on the next lines.
    View rootView = inflater.inflate(R.layout.fragment_restaurant_home, parent, false);
    if (attachToParent) {
      parent.addView(rootView);
    }
    // Stops at the first required view that is missing and reports its resource name.
    int id;
    // This block completes only by returning. Every break lands on the two lines after it, where
    // id still holds the ID of the view that was not found.
    missingId: {
      // Keep id assigned before each lookup, because the error path reads it. For example, if
      // customTopAppBar is found but drawer_layout is not, the break leaves id equal to
      // R.id.drawer_layout, and the message names that resource.
      id = R.id.customTopAppBar;
      // Each cast assumes the layout declares that view type. A different type throws
      // ClassCastException instead of the missing-view error.
      RelativeLayout customTopAppBar = (RelativeLayout) rootView.findViewById(id);
      if (customTopAppBar == null) {
        break missingId;
      }

      id = R.id.drawer_layout;
      DrawerLayout drawerLayout = (DrawerLayout) rootView.findViewById(id);
      if (drawerLayout == null) {
        break missingId;
      }

      id = R.id.imgBtnMenu;
      ImageView imgBtnMenu = (ImageView) rootView.findViewById(id);
      if (imgBtnMenu == null) {
        break missingId;
      }

      id = R.id.imgBtnSearch;
      ImageView imgBtnSearch = (ImageView) rootView.findViewById(id);
      if (imgBtnSearch == null) {
        break missingId;
      }

      // The drawer must be found from the root before any of its children can be checked.
      id = R.id.left_drawer;
      View slider = rootView.findViewById(id);
      if (slider == null) {
        break missingId;
      }
      // The same drawer object becomes the LinearLayout root of SideDrawerBinding, while slider
      // keeps the View reference used for the child lookups.
      LinearLayout leftDrawer = (LinearLayout) slider;

      // The side drawer's own views are looked up inside the drawer.
      SideDrawerBinding binding_slider = null;
      // A separate variable for the drawer's children; the drawer error path reads this one, not
      // id.
      int sliderId;
      // Mirrors the outer pattern. Any break skips construction and leaves binding_slider null,
      // which the check after the block turns into an exception.
      sliderMissingId: {
        sliderId = R.id.imgBtnCloseSlider;
        // Searched through slider, so only views inside the drawer's subtree match.
        ImageView imgBtnCloseSlider = (ImageView) slider.findViewById(sliderId);
        if (imgBtnCloseSlider == null) {
          break sliderMissingId;
        }

        sliderId = R.id.imgProfileSlider;
        RoundedImageView imgProfileSlider = (RoundedImageView) slider.findViewById(sliderId);
        if (imgProfileSlider == null) {
          break sliderMissingId;
        }

        sliderId = R.id.llBtnAccessibilityStatementSlider;
        LinearLayout llBtnAccessibilityStatementSlider = (LinearLayout) slider.findViewById(sliderId);
        if (llBtnAccessibilityStatementSlider == null) {
          break sliderMissingId;
        }

        sliderId = R.id.llBtnAreaSlider;
        LinearLayout llBtnAreaSlider = (LinearLayout) slider.findViewById(sliderId);
        if (llBtnAreaSlider == null) {
          break sliderMissingId;
        }

        sliderId = R.id.llBtnContactSlider;
        LinearLayout llBtnContactSlider = (LinearLayout) slider.findViewById(sliderId);
        if (llBtnContactSlider == null) {
          break sliderMissingId;
        }

        sliderId = R.id.llBtnFavSlider;
        LinearLayout llBtnFavSlider = (LinearLayout) slider.findViewById(sliderId);
        if (llBtnFavSlider == null) {
          break sliderMissingId;
        }

        sliderId = R.id.llBtnLanguageSlider;
        LinearLayout llBtnLanguageSlider = (LinearLayout) slider.findViewById(sliderId);
        if (llBtnLanguageSlider == null) {
          break sliderMissingId;
        }

        sliderId = R.id.llBtnShareSlider;
        LinearLayout llBtnShareSlider = (LinearLayout) slider.findViewById(sliderId);
        if (llBtnShareSlider == null) {
          break sliderMissingId;
        }

        sliderId = R.id.llBtnTxtForProfile;
        LinearLayout llBtnTxtForProfile = (LinearLayout) slider.findViewById(sliderId);
        if (llBtnTxtForProfile == null) {
          break sliderMissingId;
        }

        sliderId = R.id.llBtnWorkingHoursSlider;
        LinearLayout llBtnWorkingHoursSlider = (LinearLayout) slider.findViewById(sliderId);
        if (llBtnWorkingHoursSlider == null) {
          break sliderMissingId;
        }

        sliderId = R.id.progressBarLanguage;
        ProgressBar progressBarLanguage = (ProgressBar) slider.findViewById(sliderId);
        if (progressBarLanguage == null) {
          break sliderMissingId;
        }

        sliderId = R.id.txtProfileEmail;
        TextView txtProfileEmail = (TextView) slider.findViewById(sliderId);
        if (txtProfileEmail == null) {
          break sliderMissingId;
        }

        sliderId = R.id.txtProfileName;
        TextView txtProfileName = (TextView) slider.findViewById(sliderId);
        if (txtProfileName == null) {
          break sliderMissingId;
        }

        sliderId = R.id.txtProfilePhone;
        TextView txtProfilePhone = (TextView) slider.findViewById(sliderId);
        if (txtProfilePhone == null) {
          break sliderMissingId;
        }

        sliderId = R.id.txtSelectedAreaName;
        TextView txtSelectedAreaName = (TextView) slider.findViewById(sliderId);
        if (txtSelectedAreaName == null) {
          break sliderMissingId;
        }

        sliderId = R.id.txtSelectedLanguage;
        TextView txtSelectedLanguage = (TextView) slider.findViewById(sliderId);
        if (txtSelectedLanguage == null) {
          break sliderMissingId;
        }

        sliderId = R.id.txtVersionNo;
        TextView txtVersionNo = (TextView) slider.findViewById(sliderId);
        if (txtVersionNo == null) {
          break sliderMissingId;
        }

        sliderId = R.id.txtWorkingHours;
        TextView txtWorkingHours = (TextView) slider.findViewById(sliderId);
        if (txtWorkingHours == null) {
          break sliderMissingId;
        }

        // leftDrawer is passed twice, as the binding's root and as its leftDrawerLayout argument.
        binding_slider = new SideDrawerBinding(leftDrawer, leftDrawer, imgBtnCloseSlider,
            imgProfileSlider, llBtnAccessibilityStatementSlider, llBtnAreaSlider, llBtnContactSlider,
            llBtnFavSlider, llBtnLanguageSlider, llBtnShareSlider, llBtnTxtForProfile,
            llBtnWorkingHoursSlider, progressBarLanguage, txtProfileEmail, txtProfileName,
            txtProfilePhone, txtSelectedAreaName, txtSelectedLanguage, txtVersionNo, txtWorkingHours);
      }
      // A null binding here means a break fired. sliderId then holds the ID of the first drawer
      // child not found, and the message uses the drawer's resources to name it.
      if (binding_slider == null) {
        String missingSliderId = slider.getResources().getResourceName(sliderId);
        throw new NullPointerException("Missing required view with ID: ".concat(missingSliderId));
      }

      // The outer lookups resume only once the drawer binding exists, and they search from
      // rootView again.
      id = R.id.llBtnArea;
      LinearLayout llBtnArea = (LinearLayout) rootView.findViewById(id);
      if (llBtnArea == null) {
        break missingId;
      }

      id = R.id.llViewAreaName;
      LinearLayout llViewAreaName = (LinearLayout) rootView.findViewById(id);
      if (llViewAreaName == null) {
        break missingId;
      }

      id = R.id.llViewShimmer;
      LinearLayout llViewShimmer = (LinearLayout) rootView.findViewById(id);
      if (llViewShimmer == null) {
        break missingId;
      }

      id = R.id.llViewTryAgain;
      LinearLayout llViewTryAgain = (LinearLayout) rootView.findViewById(id);
      if (llViewTryAgain == null) {
        break missingId;
      }

      // This RecyclerView becomes the categoriesRecycler field.
      id = R.id.recycleViewCategories;
      RecyclerView recycleViewCategories = (RecyclerView) rootView.findViewById(id);
      if (recycleViewCategories == null) {
        break missingId;
      }

      id = R.id.rlHomeMapWithAreaView;
      RelativeLayout rlHomeMapWithAreaView = (RelativeLayout) rootView.findViewById(id);
      if (rlHomeMapWithAreaView == null) {
        break missingId;
      }

      id = R.id.rlViewWithListData;
      RelativeLayout rlViewWithListData = (RelativeLayout) rootView.findViewById(id);
      if (rlViewWithListData == null) {
        break missingId;
      }

      // This layout becomes the swipeRefresh field.
      id = R.id.swipeRefreshHome;
      OnlyVerticalSwipeRefreshLayout swipeRefreshHome =
          (OnlyVerticalSwipeRefreshLayout) rootView.findViewById(id);
      if (swipeRefreshHome == null) {
        break missingId;
      }

      id = R.id.txtAreaNameToolBar;
      TextView txtAreaNameToolBar = (TextView) rootView.findViewById(id);
      if (txtAreaNameToolBar == null) {
        break missingId;
      }

      // Kept as a plain View so its children can be searched; it is cast to LinearLayout only when
      // the restriction binding is built.
      id = R.id.viewRestriction;
      View viewRestriction = rootView.findViewById(id);
      if (viewRestriction == null) {
        break missingId;
      }

      // The restriction panel's own views are looked up inside the panel.
      RestrictionBinding binding_viewRestriction = null;
      // A separate ID variable for the panel's children, read only by the panel error path.
      int restrictionId;
      // Same break-to-null pattern as the drawer block, applied to the panel's children in a fixed
      // order.
      restrictionMissingId: {
        // Every panel lookup goes through viewRestriction, so a view with the same ID elsewhere in
        // the tree does not satisfy it.
        restrictionId = R.id.imgArrowShowWorkingHours;
        ImageFilterView imgArrowShowWorkingHours =
            (ImageFilterView) viewRestriction.findViewById(restrictionId);
        if (imgArrowShowWorkingHours == null) {
          break restrictionMissingId;
        }

        restrictionId = R.id.imgBtnArrowUp;
        ImageFilterView imgBtnArrowUp = (ImageFilterView) viewRestriction.findViewById(restrictionId);
        if (imgBtnArrowUp == null) {
          break restrictionMissingId;
        }

        restrictionId = R.id.imgBtnCall;
        ImageFilterView imgBtnCall = (ImageFilterView) viewRestriction.findViewById(restrictionId);
        if (imgBtnCall == null) {
          break restrictionMissingId;
        }

        restrictionId = R.id.imgBtnCloseChatOption;
        ImageFilterView imgBtnCloseChatOption =
            (ImageFilterView) viewRestriction.findViewById(restrictionId);
        if (imgBtnCloseChatOption == null) {
          break restrictionMissingId;
        }

        restrictionId = R.id.imgRestrictionClose;
        ImageFilterView imgRestrictionClose =
            (ImageFilterView) viewRestriction.findViewById(restrictionId);
        if (imgRestrictionClose == null) {
          break restrictionMissingId;
        }

        restrictionId = R.id.imgRestrictionIcon;
        ImageFilterView imgRestrictionIcon =
            (ImageFilterView) viewRestriction.findViewById(restrictionId);
        if (imgRestrictionIcon == null) {
          break restrictionMissingId;
        }

        restrictionId = R.id.llViewRestriction;
        LinearLayout llViewRestriction = (LinearLayout) viewRestriction.findViewById(restrictionId);
        if (llViewRestriction == null) {
          break restrictionMissingId;
        }

        restrictionId = R.id.llViewRestrictionSubDetails;
        LinearLayout llViewRestrictionSubDetails =
            (LinearLayout) viewRestriction.findViewById(restrictionId);
        if (llViewRestrictionSubDetails == null) {
          break restrictionMissingId;
        }

        restrictionId = R.id.llViewWorkingHourDetails;
        LinearLayout llViewWorkingHourDetails =
            (LinearLayout) viewRestriction.findViewById(restrictionId);
        if (llViewWorkingHourDetails == null) {
          break restrictionMissingId;
        }

        restrictionId = R.id.llViewWorkingHoursClick;
        LinearLayout llViewWorkingHoursClick =
            (LinearLayout) viewRestriction.findViewById(restrictionId);
        if (llViewWorkingHoursClick == null) {
          break restrictionMissingId;
        }

        restrictionId = R.id.llViewWorkingHoursDelivery;
        LinearLayout llViewWorkingHoursDelivery =
            (LinearLayout) viewRestriction.findViewById(restrictionId);
        if (llViewWorkingHoursDelivery == null) {
          break restrictionMissingId;
        }

        restrictionId = R.id.llViewWorkingHoursPickup;
        LinearLayout llViewWorkingHoursPickup =
            (LinearLayout) viewRestriction.findViewById(restrictionId);
        if (llViewWorkingHoursPickup == null) {
          break restrictionMissingId;
        }

        restrictionId = R.id.recycleViewWorkingHoursDelivery;
        RecyclerView recycleViewWorkingHoursDelivery =
            (RecyclerView) viewRestriction.findViewById(restrictionId);
        if (recycleViewWorkingHoursDelivery == null) {
          break restrictionMissingId;
        }

        restrictionId = R.id.recycleViewWorkingHoursPickup;
        RecyclerView recycleViewWorkingHoursPickup =
            (RecyclerView) viewRestriction.findViewById(restrictionId);
        if (recycleViewWorkingHoursPickup == null) {
          break restrictionMissingId;
        }

        restrictionId = R.id.rlViewCallChatOptions;
        RelativeLayout rlViewCallChatOptions =
            (RelativeLayout) viewRestriction.findViewById(restrictionId);
        if (rlViewCallChatOptions == null) {
          break restrictionMissingId;
        }

        restrictionId = R.id.txtBtnCallHaat;
        TextView txtBtnCallHaat = (TextView) viewRestriction.findViewById(restrictionId);
        if (txtBtnCallHaat == null) {
          break restrictionMissingId;
        }

        restrictionId = R.id.txtBtnChat;
        TextView txtBtnChat = (TextView) viewRestriction.findViewById(restrictionId);
        if (txtBtnChat == null) {
          break restrictionMissingId;
        }

        restrictionId = R.id.txtRestrictionSub;
        TextView txtRestrictionSub = (TextView) viewRestriction.findViewById(restrictionId);
        if (txtRestrictionSub == null) {
          break restrictionMissingId;
        }

        restrictionId = R.id.txtRestrictionTitle;
        TextView txtRestrictionTitle = (TextView) viewRestriction.findViewById(restrictionId);
        if (txtRestrictionTitle == null) {
          break restrictionMissingId;
        }

        restrictionId = R.id.txtShowWorkingHours;
        TextView txtShowWorkingHours = (TextView) viewRestriction.findViewById(restrictionId);
        if (txtShowWorkingHours == null) {
          break restrictionMissingId;
        }

        // Looked up without a cast, so any view type carrying this ID satisfies the check.
        restrictionId = R.id.viewBlankSpaceHome;
        View viewBlankSpaceHome = viewRestriction.findViewById(restrictionId);
        if (viewBlankSpaceHome == null) {
          break restrictionMissingId;
        }

        // The panel root is cast to LinearLayout here. If viewRestriction is declared as another
        // type, this throws ClassCastException after all its children were found.
        binding_viewRestriction = new RestrictionBinding((LinearLayout) viewRestriction,
            imgArrowShowWorkingHours, imgBtnArrowUp, imgBtnCall, imgBtnCloseChatOption,
            imgRestrictionClose, imgRestrictionIcon, llViewRestriction, llViewRestrictionSubDetails,
            llViewWorkingHourDetails, llViewWorkingHoursClick, llViewWorkingHoursDelivery,
            llViewWorkingHoursPickup, recycleViewWorkingHoursDelivery, recycleViewWorkingHoursPickup,
            rlViewCallChatOptions, txtBtnCallHaat, txtBtnChat, txtRestrictionSub,
            txtRestrictionTitle, txtShowWorkingHours, viewBlankSpaceHome);
      }
      // As with the drawer, a null binding means a break fired, and restrictionId names the first
      // missing panel child.
      if (binding_viewRestriction == null) {
        String missingRestrictionId = viewRestriction.getResources().getResourceName(restrictionId);
        throw new NullPointerException("Missing required view with ID: ".concat(missingRestrictionId));
      }

      // Reached only when every outer, drawer and panel lookup succeeded. The inflated root is
      // cast to RelativeLayout to match the root field.
      return new RestaurantHomeBinding((RelativeLayout) rootView, customTopAppBar, drawerLayout,
          imgBtnMenu, imgBtnSearch, binding_slider, llBtnArea, llViewAreaName, llViewShimmer,
          llViewTryAgain, recycleViewCategories, rlHomeMapWithAreaView, rlViewWithListData,
          swipeRefreshHome, txtAreaNameToolBar, binding_viewRestriction);
    }
    // Reached only through a break from the outer block. getResourceName turns the numeric ID into
    // its full package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // The same exception type and message prefix are used for the outer, drawer and panel paths.
    // Callers therefore see one NullPointerException for any required view that is absent, named
    // by its first missing ID.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

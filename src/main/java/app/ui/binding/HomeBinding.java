/*
 * Holds final references to the views of a home screen rooted in a RelativeLayout. These include
 * header images, ImageFilterView tiles, shadow cards, numbered linear and relative containers, a
 * banner pager, several lists including a carousel, a tab bar, numbered text views and dividers.
 * The constructor takes all views at once in a fixed positional order and assigns them to fields,
 * and getRoot hands back the RelativeLayout. The class finds no views itself, so whoever
 * constructs it must already hold every view it asks for.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.tabs.TabLayout;
import com.melvalin.client.ui.views.shadow.ShadowLinearLayout;
import com.melvalin.client.utils.AutoScrollViewPager;
import com.jackandphantom.carouselrecyclerview.CarouselRecyclerview;

public final class HomeBinding implements ViewBinding {
  /**
   * The outermost RelativeLayout. getRoot returns this same object, so it is the view to place in
   * a window or parent.
   */
  @NonNull
  public final RelativeLayout rootView;

  /**
   * logoImage through notificationImage are plain ImageViews; any image or click handler on them
   * is set by callers, not here.
   */
  @NonNull
  public final ImageView logoImage;

  @NonNull
  public final ImageView searchImage;

  @NonNull
  public final ImageView cartImage;

  @NonNull
  public final ImageView menuImage;

  @NonNull
  public final ImageView notificationImage;

  /**
   * filterImageOne to filterImageFive are ImageFilterViews from the ConstraintLayout utilities,
   * which add properties such as saturation, contrast and corner rounding on top of ImageView.
   */
  @NonNull
  public final ImageFilterView filterImageOne;

  @NonNull
  public final ImageFilterView filterImageTwo;

  @NonNull
  public final ImageFilterView filterImageThree;

  @NonNull
  public final ImageFilterView filterImageFour;

  @NonNull
  public final ImageFilterView filterImageFive;

  /**
   * shadowCardOne to shadowCardFour are declared with the app view type ShadowLinearLayout rather
   * than a platform layout.
   */
  @NonNull
  public final ShadowLinearLayout shadowCardOne;

  @NonNull
  public final ShadowLinearLayout shadowCardTwo;

  @NonNull
  public final ShadowLinearLayout shadowCardThree;

  @NonNull
  public final ShadowLinearLayout shadowCardFour;

  /**
   * The LinearLayout fields run from linearOne to linearFifteen without gaps. relativeOne and
   * relativeTwo are declared between linearTwo and linearThree, matching where they sit in the
   * constructor's argument list.
   */
  @NonNull
  public final LinearLayout linearOne;

  @NonNull
  public final LinearLayout linearTwo;

  @NonNull
  public final RelativeLayout relativeOne;

  @NonNull
  public final RelativeLayout relativeTwo;

  @NonNull
  public final LinearLayout linearThree;

  @NonNull
  public final LinearLayout linearFour;

  @NonNull
  public final LinearLayout linearFive;

  @NonNull
  public final LinearLayout linearSix;

  @NonNull
  public final LinearLayout linearSeven;

  @NonNull
  public final LinearLayout linearEight;

  @NonNull
  public final LinearLayout linearNine;

  @NonNull
  public final LinearLayout linearTen;

  @NonNull
  public final LinearLayout linearEleven;

  @NonNull
  public final LinearLayout linearTwelve;

  @NonNull
  public final LinearLayout linearThirteen;

  @NonNull
  public final LinearLayout linearFourteen;

  @NonNull
  public final LinearLayout linearFifteen;

  /**
   * bannerPager has the app's AutoScrollViewPager type from its utils package; this binding sets
   * no adapter or timing on it.
   */
  @NonNull
  public final AutoScrollViewPager bannerPager;

  /**
   * recyclerOne to recyclerFour show nothing until a caller gives each a LayoutManager and an
   * adapter; this class only keeps the references.
   */
  @NonNull
  public final RecyclerView recyclerOne;

  @NonNull
  public final RecyclerView recyclerTwo;

  @NonNull
  public final RecyclerView recyclerThree;

  @NonNull
  public final RecyclerView recyclerFour;

  /**
   * carouselList comes from a third-party carousel list library and, like the other lists, gets
   * its content from callers, not from this binding.
   */
  @NonNull
  public final CarouselRecyclerview carouselList;

  /**
   * relativeThree to relativeSeven continue the RelativeLayout numbering begun with relativeOne
   * and relativeTwo above.
   */
  @NonNull
  public final RelativeLayout relativeThree;

  @NonNull
  public final RelativeLayout relativeFour;

  @NonNull
  public final RelativeLayout relativeFive;

  @NonNull
  public final RelativeLayout relativeSix;

  @NonNull
  public final RelativeLayout relativeSeven;

  /**
   * The TabLayout starts with whatever tabs the layout declares; adding tabs or linking it to a
   * pager is left to callers.
   */
  @NonNull
  public final TabLayout tabLayout;

  /**
   * textOne to textThirtyFive are numbered without gaps in declaration order. Mapping a field to a
   * visible label therefore needs the layout resource, not the field name.
   */
  @NonNull
  public final TextView textOne;

  @NonNull
  public final TextView textTwo;

  @NonNull
  public final TextView textThree;

  @NonNull
  public final TextView textFour;

  @NonNull
  public final TextView textFive;

  @NonNull
  public final TextView textSix;

  @NonNull
  public final TextView textSeven;

  @NonNull
  public final TextView textEight;

  @NonNull
  public final TextView textNine;

  @NonNull
  public final TextView textTen;

  @NonNull
  public final TextView textEleven;

  @NonNull
  public final TextView textTwelve;

  @NonNull
  public final TextView textThirteen;

  @NonNull
  public final TextView textFourteen;

  @NonNull
  public final TextView textFifteen;

  @NonNull
  public final TextView textSixteen;

  @NonNull
  public final TextView textSeventeen;

  @NonNull
  public final TextView textEighteen;

  @NonNull
  public final TextView textNineteen;

  @NonNull
  public final TextView textTwenty;

  @NonNull
  public final TextView textTwentyOne;

  @NonNull
  public final TextView textTwentyTwo;

  @NonNull
  public final TextView textTwentyThree;

  @NonNull
  public final TextView textTwentyFour;

  @NonNull
  public final TextView textTwentyFive;

  @NonNull
  public final TextView textTwentySix;

  @NonNull
  public final TextView textTwentySeven;

  @NonNull
  public final TextView textTwentyEight;

  @NonNull
  public final TextView textTwentyNine;

  @NonNull
  public final TextView textThirty;

  @NonNull
  public final TextView textThirtyOne;

  @NonNull
  public final TextView textThirtyTwo;

  @NonNull
  public final TextView textThirtyThree;

  @NonNull
  public final TextView textThirtyFour;

  @NonNull
  public final TextView textThirtyFive;

  /**
   * The four dividers are typed as plain View, so only View methods such as setVisibility are
   * available without a cast.
   */
  @NonNull
  public final View dividerOne;

  @NonNull
  public final View dividerTwo;

  @NonNull
  public final View dividerThree;

  @NonNull
  public final View dividerFour;

  /**
   * Arguments are matched by position only. Long runs share a type (LinearLayout, RelativeLayout,
   * TextView), so swapping two neighbours compiles yet binds the wrong view. The parameter order
   * does not mirror the field order one to one, so callers must follow this list, not the field
   * list.
   */
  public HomeBinding(@NonNull RelativeLayout rootView, @NonNull ImageView logoImage,
      @NonNull ImageView searchImage, @NonNull ImageView cartImage, @NonNull ImageView menuImage,
      @NonNull ImageView notificationImage, @NonNull ImageFilterView filterImageOne,
      @NonNull ImageFilterView filterImageTwo, @NonNull ImageFilterView filterImageThree,
      @NonNull ImageFilterView filterImageFour, @NonNull ImageFilterView filterImageFive,
      @NonNull ShadowLinearLayout shadowCardOne, @NonNull ShadowLinearLayout shadowCardTwo,
      @NonNull ShadowLinearLayout shadowCardThree, @NonNull ShadowLinearLayout shadowCardFour,
      @NonNull LinearLayout linearOne, @NonNull LinearLayout linearTwo,
      @NonNull LinearLayout extraLinearOne, @NonNull LinearLayout extraLinearTwo,
      @NonNull RelativeLayout relativeOne, @NonNull RelativeLayout extraRelativeOne,
      @NonNull RelativeLayout relativeTwo, @NonNull RelativeLayout extraRelativeTwo,
      @NonNull LinearLayout linearThree, @NonNull LinearLayout linearFour,
      @NonNull LinearLayout linearFive, @NonNull LinearLayout linearSix,
      @NonNull LinearLayout linearSeven, @NonNull LinearLayout linearEight,
      @NonNull LinearLayout linearNine, @NonNull LinearLayout linearTen,
      @NonNull LinearLayout extraLinearThree, @NonNull LinearLayout extraLinearFour,
      @NonNull LinearLayout linearEleven, @NonNull LinearLayout linearTwelve,
      @NonNull LinearLayout linearThirteen, @NonNull LinearLayout linearFourteen,
      @NonNull LinearLayout linearFifteen, @NonNull AutoScrollViewPager bannerPager,
      @NonNull RecyclerView recyclerOne, @NonNull RecyclerView recyclerTwo,
      @NonNull RecyclerView recyclerThree, @NonNull RecyclerView recyclerFour,
      @NonNull CarouselRecyclerview carouselList, @NonNull RelativeLayout relativeThree,
      @NonNull RelativeLayout relativeFour, @NonNull RelativeLayout relativeFive,
      @NonNull RelativeLayout relativeSix, @NonNull RelativeLayout relativeSeven,
      @NonNull TabLayout tabLayout, @NonNull TextView textOne, @NonNull TextView textTwo,
      @NonNull TextView textThree, @NonNull TextView textFour, @NonNull TextView textFive,
      @NonNull TextView textSix, @NonNull TextView textSeven, @NonNull TextView textEight,
      @NonNull TextView textNine, @NonNull TextView textTen, @NonNull TextView textEleven,
      @NonNull TextView textTwelve, @NonNull TextView textThirteen, @NonNull TextView textFourteen,
      @NonNull TextView textFifteen, @NonNull TextView textSixteen, @NonNull TextView textSeventeen,
      @NonNull TextView textEighteen, @NonNull TextView textNineteen, @NonNull TextView textTwenty,
      @NonNull TextView extraTextOne, @NonNull TextView extraTextTwo,
      @NonNull TextView textTwentyOne, @NonNull TextView textTwentyTwo,
      @NonNull TextView textTwentyThree, @NonNull TextView textTwentyFour,
      @NonNull TextView textTwentyFive, @NonNull TextView textTwentySix,
      @NonNull TextView textTwentySeven, @NonNull TextView textTwentyEight,
      @NonNull TextView textTwentyNine, @NonNull TextView textThirty,
      @NonNull TextView textThirtyOne, @NonNull TextView textThirtyTwo,
      @NonNull TextView textThirtyThree, @NonNull TextView textThirtyFour,
      @NonNull TextView textThirtyFive, @NonNull View dividerOne, @NonNull View dividerTwo,
      @NonNull View dividerThree, @NonNull View dividerFour) {
    // Every field is final and set exactly once here, so the binding never switches to other
    // views, though the views themselves stay mutable. The @NonNull annotations are not checked at
    // run time: a null argument is stored and fails only when that field is first used.
    this.rootView = rootView;
    this.logoImage = logoImage;
    this.searchImage = searchImage;
    this.cartImage = cartImage;
    this.menuImage = menuImage;
    this.notificationImage = notificationImage;
    this.filterImageOne = filterImageOne;
    this.filterImageTwo = filterImageTwo;
    this.filterImageThree = filterImageThree;
    this.filterImageFour = filterImageFour;
    this.filterImageFive = filterImageFive;
    this.shadowCardOne = shadowCardOne;
    this.shadowCardTwo = shadowCardTwo;
    this.shadowCardThree = shadowCardThree;
    this.shadowCardFour = shadowCardFour;
    this.linearOne = linearOne;
    this.linearTwo = linearTwo;
    this.relativeOne = relativeOne;
    this.relativeTwo = relativeTwo;
    this.linearThree = linearThree;
    this.linearFour = linearFour;
    this.linearFive = linearFive;
    this.linearSix = linearSix;
    this.linearSeven = linearSeven;
    this.linearEight = linearEight;
    this.linearNine = linearNine;
    this.linearTen = linearTen;
    this.linearEleven = linearEleven;
    this.linearTwelve = linearTwelve;
    this.linearThirteen = linearThirteen;
    this.linearFourteen = linearFourteen;
    this.linearFifteen = linearFifteen;
    this.bannerPager = bannerPager;
    this.recyclerOne = recyclerOne;
    this.recyclerTwo = recyclerTwo;
    this.recyclerThree = recyclerThree;
    this.recyclerFour = recyclerFour;
    this.carouselList = carouselList;
    this.relativeThree = relativeThree;
    this.relativeFour = relativeFour;
    this.relativeFive = relativeFive;
    this.relativeSix = relativeSix;
    this.relativeSeven = relativeSeven;
    this.tabLayout = tabLayout;
    this.textOne = textOne;
    this.textTwo = textTwo;
    this.textThree = textThree;
    this.textFour = textFour;
    this.textFive = textFive;
    this.textSix = textSix;
    this.textSeven = textSeven;
    this.textEight = textEight;
    this.textNine = textNine;
    this.textTen = textTen;
    this.textEleven = textEleven;
    this.textTwelve = textTwelve;
    this.textThirteen = textThirteen;
    this.textFourteen = textFourteen;
    this.textFifteen = textFifteen;
    this.textSixteen = textSixteen;
    this.textSeventeen = textSeventeen;
    this.textEighteen = textEighteen;
    this.textNineteen = textNineteen;
    this.textTwenty = textTwenty;
    this.textTwentyOne = textTwentyOne;
    this.textTwentyTwo = textTwentyTwo;
    this.textTwentyThree = textTwentyThree;
    this.textTwentyFour = textTwentyFour;
    this.textTwentyFive = textTwentyFive;
    this.textTwentySix = textTwentySix;
    this.textTwentySeven = textTwentySeven;
    this.textTwentyEight = textTwentyEight;
    this.textTwentyNine = textTwentyNine;
    this.textThirty = textThirty;
    this.textThirtyOne = textThirtyOne;
    this.textThirtyTwo = textThirtyTwo;
    this.textThirtyThree = textThirtyThree;
    this.textThirtyFour = textThirtyFour;
    this.textThirtyFive = textThirtyFive;
    this.dividerOne = dividerOne;
    this.dividerTwo = dividerTwo;
    this.dividerThree = dividerThree;
    this.dividerFour = dividerFour;
  }

  /**
   * Returns the same RelativeLayout as the rootView field, typed as View to satisfy ViewBinding.
   * Use the field when RelativeLayout-specific methods are needed.
   */
  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

}

/*
 * Tracks how far the home list has scrolled and uses that to choose which of three
 * radius-restriction banners to show. Each scroll adds dy to the fragment's running totalScrollY.
 * When the first visible row is marked as the start of a restricted section, that row's position
 * is stored in one of three offset fields. totalScrollY is then checked against the offsets in a
 * fixed order: the plain restricted offset first, then the time offset, then the refresh offset.
 * The first one passed decides which banner shows, and if none is passed all three banners are
 * hidden. All of this state is kept on the fragment.
 */
package app.ui.listeners3;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.melvalin.client.R;
import com.melvalin.client.fragment.FragmentHome;

public class HomeRecyclerScrollListener extends RecyclerView.OnScrollListener {
  public final FragmentHome home;
  
  public HomeRecyclerScrollListener(FragmentHome home) {
    this.home = home;
  }
  
  @Override
  public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
    super.onScrollStateChanged(recyclerView, newState);
  }
  
  @Override
  public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
    super.onScrolled(recyclerView, dx, dy);
    // Nothing runs once the fragment is detached; when isScrollTrackingEnabled is off,
    // totalScrollY is not updated either.
    if (this.home.isAdded()) {
      FragmentHome fragmentHome = this.home;
      if (!fragmentHome.isScrollTrackingEnabled)
        return; 
      // totalScrollY is the sum of every dy seen while tracking is on, for example scrolls of 120
      // and then -40 give 80.
      fragmentHome.totalScrollY = fragmentHome.totalScrollY + dy;
      try {
        View view;
        float f;
        // The cast requires the list to use a LinearLayoutManager.
        LinearLayoutManager linearLayoutManager = (LinearLayoutManager)recyclerView.getLayoutManager();
        int i = linearLayoutManager.findFirstVisibleItemPosition();
        // Remember the scroll offset at which each banner section starts
        if (this.home.sectionStates != null && this.home.sectionStates.size() > i && this.home.sectionStates.get(i).isRadiusRestrictedWithRefreshStart) {
          view = linearLayoutManager.findViewByPosition(i);
          if (view != null) {
            f = view.getY();
          } else {
            f = 0.0F;
          } 
          // The stored offset is the row's current top plus totalScrollY, cut to an int. A row at
          // y 300 with totalScrollY 80 stores 380, which totalScrollY reaches once the row has
          // scrolled to the top. If the row's view is missing, the offset is just totalScrollY.
          this.home.radiusRestrictedWithRefreshOffset = (int)f + this.home.totalScrollY;
        } 
        if (this.home.sectionStates != null && this.home.sectionStates.size() > i && this.home.sectionStates.get(i).isRadiusRestrictedStart) {
          view = linearLayoutManager.findViewByPosition(i);
          if (view != null) {
            f = view.getY();
          } else {
            f = 0.0F;
          } 
          this.home.radiusRestrictedOffset = (int)f + this.home.totalScrollY;
        } 
        if (this.home.sectionStates != null && this.home.sectionStates.size() > i && this.home.sectionStates.get(i).isRadiusRestrictedWithTimeStart) {
          view = linearLayoutManager.findViewByPosition(i);
          if (view != null) {
            f = view.getY();
          } else {
            f = 0.0F;
          } 
          this.home.radiusRestrictedWithTimeOffset = (int)f + this.home.totalScrollY;
        } 
      } catch (ArrayIndexOutOfBoundsException arrayIndexOutOfBoundsException) {
        // Index errors from the lookup are printed and caught, so the banner update below still
        // runs.
        arrayIndexOutOfBoundsException.printStackTrace();
      } 
      fragmentHome = this.home;
      // An offset of 0 counts as not yet recorded, so its banner cannot be picked until its
      // section has been seen. This branch takes priority over the other two.
      if (fragmentHome.radiusRestrictedOffset != 0 && fragmentHome.totalScrollY >= fragmentHome.radiusRestrictedOffset) {
        fragmentHome.rlViewIsRadiusRestricted.setVisibility(View.VISIBLE);
        fragmentHome = this.home;
        // The refresh-button banner is slid up by its own height and marked hidden only if it is
        // visible and not already hidden, so repeated scroll events do not restart the animation.
        if (!fragmentHome.isRefreshButtonBannerHidden) {
          View view = fragmentHome.rlViewIsRadiusRestrictedWithRefreshButton;
          if (view.getVisibility() == 0) {
            view = this.home.rlViewIsRadiusRestrictedWithRefreshButton;
            dx = -this.home.rlViewIsRadiusRestrictedWithRefreshButton.getHeight();
            fragmentHome = this.home;
            fragmentHome.isRefreshButtonBannerHidden = true;
            view.animate().translationY(dx).start();
          } 
        } 
        fragmentHome = this.home;
        if (!fragmentHome.isTimeBannerHidden) {
          View timeView = fragmentHome.rlViewIsRadiusRestrictedWithTime;
          if (timeView.getVisibility() == 0) {
            View view = this.home.rlViewIsRadiusRestrictedWithTime;
            dx = -this.home.rlViewIsRadiusRestrictedWithTime.getHeight();
            fragmentHome = this.home;
            fragmentHome.isTimeBannerHidden = true;
            view.animate().translationY(dx).start();
          } 
        } 
        fragmentHome = this.home;
        // If no text is set, a default string resource is used, which needs the fragment's
        // activity.
        if (fragmentHome.radiusRestrictionText.isEmpty())
          this.home.radiusRestrictionText = this.home.getActivity().getString(R.string.restaurants_far_from_you_sub); 
        fragmentHome = this.home;
        fragmentHome.txtRadiusRestrictionLabel.setText(fragmentHome.radiusRestrictionText);
      } else {
        fragmentHome = this.home;
        // This is reached only when the plain restricted offset is unset or not yet passed. It
        // hides that banner, slides the time banner back to zero if it was hidden, and shows it.
        if (fragmentHome.radiusRestrictedWithTimeOffset != 0 && fragmentHome.totalScrollY >= fragmentHome.radiusRestrictedWithTimeOffset) {
          fragmentHome.rlViewIsRadiusRestricted.setVisibility(View.GONE);
          fragmentHome = this.home;
          if (fragmentHome.isTimeBannerHidden) {
            View timeView = fragmentHome.rlViewIsRadiusRestrictedWithTime;
            fragmentHome.isTimeBannerHidden = false;
            timeView.animate().translationY(0.0F).start();
          } 
          this.home.rlViewIsRadiusRestrictedWithTime.setVisibility(View.VISIBLE);
          fragmentHome = this.home;
          if (!fragmentHome.isRefreshButtonBannerHidden) {
            View view = fragmentHome.rlViewIsRadiusRestrictedWithRefreshButton;
            if (view.getVisibility() == 0) {
              view = this.home.rlViewIsRadiusRestrictedWithRefreshButton;
              dx = -this.home.rlViewIsRadiusRestrictedWithRefreshButton.getHeight();
              fragmentHome = this.home;
              fragmentHome.isRefreshButtonBannerHidden = true;
              view.animate().translationY(dx).start();
            } 
          } 
          fragmentHome = this.home;
          if (fragmentHome.radiusRestrictionTextWithTime.isEmpty())
            this.home.radiusRestrictionTextWithTime = this.home.getActivity().getString(R.string.restaurants_far_from_you_sub); 
          fragmentHome = this.home;
          fragmentHome.txtRadiusRestrictionLabelWithTime.setText(fragmentHome.radiusRestrictionTextWithTime);
        } else {
          fragmentHome = this.home;
          // This is the lowest-priority banner. It hides the other two, slides itself back into
          // place if needed, and shows itself.
          if (fragmentHome.radiusRestrictedWithRefreshOffset != 0 && fragmentHome.totalScrollY >= fragmentHome.radiusRestrictedWithRefreshOffset) {
            fragmentHome.rlViewIsRadiusRestricted.setVisibility(View.GONE);
            this.home.rlViewIsRadiusRestrictedWithTime.setVisibility(View.GONE);
            fragmentHome = this.home;
            if (fragmentHome.isRefreshButtonBannerHidden) {
              View view = fragmentHome.rlViewIsRadiusRestrictedWithRefreshButton;
              fragmentHome.isRefreshButtonBannerHidden = false;
              view.animate().translationY(0.0F).start();
            } 
            this.home.rlViewIsRadiusRestrictedWithRefreshButton.setVisibility(View.VISIBLE);
            fragmentHome = this.home;
            if (fragmentHome.radiusRestrictionTextWithRefreshButton.isEmpty())
              this.home.radiusRestrictionTextWithRefreshButton = this.home.getActivity().getString(R.string.restaurants_far_from_you_sub); 
            fragmentHome = this.home;
            fragmentHome.txtRadiusRestrictionLabelWithRefreshButton.setText(fragmentHome.radiusRestrictionTextWithRefreshButton);
          } else {
            // When no offset has been passed, all three banners are hidden, but their translation
            // and hidden flags are left as they are.
            fragmentHome.rlViewIsRadiusRestricted.setVisibility(View.GONE);
            this.home.rlViewIsRadiusRestrictedWithTime.setVisibility(View.GONE);
            this.home.rlViewIsRadiusRestrictedWithRefreshButton.setVisibility(View.GONE);
          } 
        } 
      } 
    } 
  }
}

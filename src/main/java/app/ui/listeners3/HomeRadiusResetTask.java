/*
 * Runnable that works only while the home fragment, reached through its refresh receiver, is
 * attached. It sets showRestaurant, canShowPop, restrictedViewState and restrictedTimeState to 0.
 * It then hides whichever of the three radius-restriction views are currently visible.
 */
package app.ui.listeners3;

import com.melvalin.client.fragment.FragmentHome;

public final class HomeRadiusResetTask implements Runnable {
    public final FragmentHome.HomeRefreshReceiver receiver;

    @Override
    public final void run() {
        FragmentHome home = this.receiver.fragment;

        // When the fragment is detached, no field or view is touched.
        if (home.isAdded()) {
            home.showRestaurant = 0;
            home.canShowPop = 0;
            home.restrictedViewState = 0;
            home.restrictedTimeState = 0;
            // A view becomes GONE only if it is VISIBLE now; an INVISIBLE view stays INVISIBLE.
            if (home.rlViewIsRadiusRestricted.getVisibility() == android.view.View.VISIBLE) {
                home.rlViewIsRadiusRestricted.setVisibility(android.view.View.GONE);
            }
            if (home.rlViewIsRadiusRestrictedWithTime.getVisibility() == android.view.View.VISIBLE) {
                home.rlViewIsRadiusRestrictedWithTime.setVisibility(android.view.View.GONE);
            }
            if (home.rlViewIsRadiusRestrictedWithRefreshButton.getVisibility() == android.view.View.VISIBLE) {
                home.rlViewIsRadiusRestrictedWithRefreshButton.setVisibility(android.view.View.GONE);
            }
        }
    }

    public HomeRadiusResetTask(FragmentHome.HomeRefreshReceiver receiver) {
        this.receiver = receiver;
    }
}

/*
 * On a pull to refresh, keeps the spinner showing and posts a RestaurantRefreshTask for the same
 * fragment 400 ms later, through a Handler on the calling thread.
 */
package app.ui.listeners3;

import android.os.Handler;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.melvalin.client.fragment.FragmentRestaurantHome;

public final class RestaurantHomeRefreshListener
implements SwipeRefreshLayout.OnRefreshListener {
    public final FragmentRestaurantHome home;

    public RestaurantHomeRefreshListener(FragmentRestaurantHome fragmentRestaurantHome) {
        this.home = fragmentRestaurantHome;
    }

    @Override
    public final void onRefresh() {
        FragmentRestaurantHome fragmentRestaurantHome = this.home;
        // This listener only turns the spinner on; it never sets refreshing back to false.
        fragmentRestaurantHome.swipeRefreshHome.setRefreshing(true);
        new Handler().postDelayed(new RestaurantRefreshTask(fragmentRestaurantHome), 400L);
    }
}

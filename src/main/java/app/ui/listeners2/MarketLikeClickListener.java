package app.ui.listeners2;

import android.view.View;

import com.melvalin.client.activity.MarketDetailsActivity;

import app.util.AppUtils;


/**
 * Updates Like status for the market
 */
public final class MarketLikeClickListener implements View.OnClickListener
{
    public final MarketDetailsActivity marketDetailsActivity;

    public MarketLikeClickListener(MarketDetailsActivity marketDetailsActivity)
    {
        this.marketDetailsActivity = marketDetailsActivity;
    }
    @Override
    public final void onClick(View v)
    {
        // Clicks are ignored until selectedMarket is set.
        if(marketDetailsActivity.selectedMarket!=null) {
            if (AppUtils.isLoggedIn(marketDetailsActivity)) {
                // AppUtils.requestFavoriteUpdate gets the selection state from before the toggle. The button flips right
                // after the call, without waiting for any result.
                AppUtils.requestFavoriteUpdate(marketDetailsActivity,
                        marketDetailsActivity.selectedMarket.getId(),
                        marketDetailsActivity.imgBtnLike.isSelected(),
                        true,
                        null
                );
                marketDetailsActivity.imgBtnLike.setSelected(!marketDetailsActivity.imgBtnLike.isSelected()); // toggle.
            }else{
                // Users who are not logged in get the login dialog, and the like state stays
                // unchanged.
                AppUtils.showLoginDialog(marketDetailsActivity, Boolean.FALSE, Boolean.FALSE, null, false);
            }
        }
    }

}

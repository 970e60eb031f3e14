/*
 * Countdown used as a typing debounce: SearchQueryWatcher cancels and restarts it on each edit, so
 * onFinish runs only once edits pause for the full countdown.
 */
package app.search.globalsearch;

import android.os.CountDownTimer;

import com.melvalin.client.activity.globalsearch.GlobalSearchActivity;

public class SearchDelayTimer extends CountDownTimer {
    public final GlobalSearchActivity activity;

    public SearchDelayTimer(GlobalSearchActivity activity, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.activity = activity;
    }

    public void onTick(long millisUntilFinished) {
    }

    /**
     * Starts a search from page 0 with a zero scroll offset.
     */
    public void onFinish() {
        activity.pendingScrollOffset = 0;
        activity.viewModel.pageIndex = 0;
        activity.search(false, true, false, false);
    }
}

/*
 * Click handler for closing a dialog that hosts a fragment; both the fragment and the dialog are
 * read from static AppUtils fields at click time.
 */
package app.util;

/**
 * Applies a transaction on AppUtils.shownFragment, then dismisses fragmentDialog.
 */
public final class FragmentCloseListener implements android.view.View.OnClickListener {
    public final androidx.fragment.app.FragmentActivity host;

    public FragmentCloseListener(androidx.fragment.app.FragmentActivity host) { this.host = host; }

    @Override
    public final void onClick(android.view.View view) {
        // Any exception from building or committing the removal is printed, so the dialog below is
        // dismissed even when removal fails.
        try {
            androidx.fragment.app.FragmentManager fm = host.getSupportFragmentManager();
            androidx.fragment.app.FragmentTransaction tx = fm.beginTransaction();
            tx.remove(AppUtils.shownFragment);
            tx.commit();
        } catch (Exception e) {
            e.printStackTrace();
        }
        AppUtils.fragmentDialog.dismiss();
    }
}

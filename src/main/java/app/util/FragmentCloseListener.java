package app.util;

/**
 * Applies a transaction on CommonUtils.shownFragment, then dismisses fragmentDialog.
 */
public final class FragmentCloseListener implements android.view.View.OnClickListener {
    public final d.s.b.c0 host;

    public FragmentCloseListener(d.s.b.c0 host) { this.host = host; }

    @Override
    public final void onClick(android.view.View view) {
        try {
            d.s.b.l0 fm = host.getSupportFragmentManager();
            d.s.b.v_2 tx = new d.s.b.v_2(fm);
            tx.n(CommonUtils.shownFragment);
            tx.d();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Outside the try, so the dialog closes even if the transaction throws.
        CommonUtils.fragmentDialog.dismiss();
    }
}

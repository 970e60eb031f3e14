/*
 * Opens the shared selection dialog through AppUtils.showSelectionDialog when its view is clicked,
 * passing the stored activity, callback, item list and the two text views.
 */
package app.util;

public final class AreaSelectListener implements android.view.View.OnClickListener {
    public final android.app.Activity activity;
    public final AppUtils.SelectionCallback callback;
    public final java.util.ArrayList items;
    public final android.widget.TextView nameView;
    public final android.widget.TextView codeView;

    public AreaSelectListener(android.app.Activity _activity, AppUtils.SelectionCallback _callback,
                                 java.util.ArrayList _items,
                                 android.widget.TextView _nameView, android.widget.TextView _codeView) {
        this.activity = _activity;
        this.callback = _callback;
        this.items = _items;
        this.nameView = _nameView;
        this.codeView = _codeView;
    }

    @Override
    public final void onClick(android.view.View view) {
        // The static flag is set before the dialog opens, so repeated taps do nothing while it is
        // true; this listener never clears it.
        if (!AppUtils.selectionDialogOpen) {
            AppUtils.selectionDialogOpen = true;
            AppUtils.showSelectionDialog(activity, callback, items, nameView, codeView);
        }
    }
}

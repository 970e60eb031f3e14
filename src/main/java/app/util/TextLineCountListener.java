/*
 * One-time layout listener that reports a TextView's line count once layout has run, when
 * getLineCount gives a real value. It unregisters itself first, so the callback fires only once.
 */
package app.util;

import android.widget.TextView;

import android.view.ViewTreeObserver;

public class TextLineCountListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final TextView textView;
    public final ValueCallback lineCountCallback;

    public TextLineCountListener(TextView textView, ValueCallback lineCountCallback) {
        this.textView = textView;
        this.lineCountCallback = lineCountCallback;
    }

    @Override
    public void onGlobalLayout() {
        // Removing the listener before the callback stops a layout triggered by the callback from
        // calling it again.
        textView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        lineCountCallback.accept(textView.getLineCount());
    }
}

// Stand-in for the read-more helper library that the app reached through short names (its library
// is not identified, so it has this app name; see /work/tools/NAMES-stubs.md). apply() trims the
// TextView's text to maxLines lines, ending it with moreLabel; tapping the label shows the whole
// text followed by lessLabel, which trims it again. trimType is kept as the caller gives it.
package app.ui.text;

import android.graphics.Color;
import android.text.Layout;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

public class ExpandableText {
    public String moreLabel;
    public String lessLabel;
    public String labelColor;
    public int trimType;
    public int maxLines;
    public TextView textView;

    private CharSequence fullText;

    public void apply() {
        fullText = textView.getText();
        textView.setMovementMethod(LinkMovementMethod.getInstance());
        textView.post(this::collapse);
    }

    private void collapse() {
        Layout layout = textView.getLayout();
        if (layout == null || maxLines <= 0 || layout.getLineCount() <= maxLines) {
            textView.setText(fullText);
            return;
        }
        String label = moreLabel == null ? "" : moreLabel;
        int end = layout.getLineEnd(maxLines - 1);
        // Room for the ellipsis and the label on the last kept line.
        end = Math.max(0, Math.min(end, fullText.length()) - label.length() - 4);
        SpannableStringBuilder shown = new SpannableStringBuilder(fullText.subSequence(0, end)).append("... ");
        appendLabel(shown, label, this::expand);
        textView.setText(shown);
    }

    private void expand() {
        SpannableStringBuilder shown = new SpannableStringBuilder(fullText).append(" ");
        appendLabel(shown, lessLabel == null ? "" : lessLabel, this::collapse);
        textView.setText(shown);
    }

    private void appendLabel(SpannableStringBuilder text, String label, Runnable onClick) {
        int start = text.length();
        text.append(label);
        final int color = labelColor == null || labelColor.isEmpty() ? textView.getCurrentTextColor() : Color.parseColor(labelColor);
        text.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                onClick.run();
            }

            @Override
            public void updateDrawState(TextPaint paint) {
                paint.setColor(color);
                paint.setUnderlineText(false);
            }
        }, start, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    }
}

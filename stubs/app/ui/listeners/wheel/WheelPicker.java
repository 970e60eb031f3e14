// Stand-in for the wheel picker widget the app's UTCToLocalTimePicker extends (a library view, here
// under the app package where the code looks for it; no registry serves it). It draws the items of
// its adapter around the selected one; dragging up or down moves the selection by whole items and,
// when the finger lifts on a new item, reports it through onItemSelected.
package app.ui.listeners.wheel;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public abstract class WheelPicker extends View {
    private static final int VISIBLE_ITEMS = 5;

    public final Adapter adapter = new Adapter();
    public OnItemSelectedListener onItemSelectedListener;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int selectedPosition;
    private float downY;
    private float dragOffset;

    public WheelPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(18 * getResources().getDisplayMetrics().scaledDensity);
        initData();
        adapter.data.addAll(getDisplayItems());
    }

    public abstract void initData();

    public abstract List<String> getDisplayItems();

    public abstract Object getDefaultItem();

    public void onItemSelected(int position, Object item) {
    }

    public void setOnItemSelectedListener(OnItemSelectedListener listener) {
        this.onItemSelectedListener = listener;
    }

    public void setTypeface(Typeface typeface) {
        paint.setTypeface(typeface);
        invalidate();
    }

    /** Call after changing adapter.data: keeps the selection inside the items and redraws. */
    public void refresh() {
        selectedPosition = Math.max(0, Math.min(selectedPosition, adapter.data.size() - 1));
        requestLayout();
        invalidate();
    }

    public int getSelectedItemPosition() {
        return selectedPosition;
    }

    public Object getCurrentItem() {
        return adapter.data.isEmpty() ? getDefaultItem() : adapter.data.get(selectedPosition);
    }

    public void setSelectedItemPosition(int position) {
        if (adapter.data.isEmpty()) return;
        int p = Math.max(0, Math.min(position, adapter.data.size() - 1));
        boolean changed = p != selectedPosition;
        selectedPosition = p;
        invalidate();
        if (changed) onItemSelected(p, adapter.data.get(p));
    }

    private float itemHeight() {
        return paint.getFontSpacing() * 1.6f;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float widest = 0;
        for (String s : adapter.data) widest = Math.max(widest, paint.measureText(s));
        int w = resolveSize((int) widest + getPaddingLeft() + getPaddingRight(), widthMeasureSpec);
        int h = resolveSize((int) (itemHeight() * VISIBLE_ITEMS) + getPaddingTop() + getPaddingBottom(), heightMeasureSpec);
        setMeasuredDimension(w, h);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float h = itemHeight();
        float centerY = getHeight() / 2f + dragOffset;
        float x = getWidth() / 2f;
        for (int i = 0; i < adapter.data.size(); i++) {
            float y = centerY + (i - selectedPosition) * h;
            if (y < -h || y > getHeight() + h) continue;
            float distance = Math.abs(y - getHeight() / 2f) / (h * (VISIBLE_ITEMS / 2f + 1));
            paint.setAlpha((int) (255 * Math.max(0.15f, 1f - distance)));
            canvas.drawText(adapter.data.get(i), x, y - (paint.descent() + paint.ascent()) / 2, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = event.getY();
                dragOffset = 0;
                return true;
            case MotionEvent.ACTION_MOVE:
                dragOffset = event.getY() - downY;
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                int steps = Math.round(dragOffset / itemHeight());
                dragOffset = 0;
                if (event.getActionMasked() == MotionEvent.ACTION_UP) setSelectedItemPosition(selectedPosition - steps);
                invalidate();
                return true;
        }
        return super.onTouchEvent(event);
    }

    public static class Adapter {
        public final List<String> data = new ArrayList<>();
    }

    public interface OnItemSelectedListener {
        void onItemSelected(WheelPicker picker, int position, Object item);
    }
}

// Stand-in for the Pinview widget (com.goodiebag:pinview, not served here): a row of one-character
// boxes (4 unless a layout sets pinLength). Typing fills a box and moves on; delete clears the box
// or steps back; once every box is filled the listener hears the value.
package com.goodiebag.pinview;

import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

public class Pinview extends LinearLayout implements View.OnKeyListener {
    private final List<EditText> boxes = new ArrayList<>();
    private PinViewEventListener listener;
    private boolean settingValue;

    public Pinview(Context context) {
        this(context, null);
    }

    public Pinview(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
        // Only pinLength is read here; the library also reads attributes such as pinWidth,
        // pinHeight, hint and password, which this stub ignores.
        int length = attrs == null ? 4 : attrs.getAttributeIntValue("http://schemas.android.com/apk/res-auto", "pinLength", 4);
        for (int i = 0; i < length; i++) addBox();
    }

    private void addBox() {
        final EditText box = new EditText(getContext());
        box.setFilters(new InputFilter[]{new InputFilter.LengthFilter(1)});
        box.setInputType(InputType.TYPE_CLASS_NUMBER);
        box.setGravity(Gravity.CENTER);
        box.setOnKeyListener(this);
        box.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (settingValue || s.length() == 0) return;
                int index = boxes.indexOf(box);
                if (index < boxes.size() - 1) boxes.get(index + 1).requestFocus();
                if (getValue().length() == boxes.size() && listener != null) listener.onDataEntered(Pinview.this, true);
            }
        });
        boxes.add(box);
        addView(box, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
    }

    public int getPinLength() {
        return boxes.size();
    }

    public String getValue() {
        StringBuilder value = new StringBuilder();
        for (EditText box : boxes) value.append(box.getText());
        return value.toString();
    }

    public void setValue(String value) {
        settingValue = true;
        for (int i = 0; i < boxes.size(); i++)
            boxes.get(i).setText(value != null && i < value.length() ? String.valueOf(value.charAt(i)) : "");
        settingValue = false;
        if (getValue().length() == boxes.size() && listener != null) listener.onDataEntered(this, false);
    }

    public void clearValue() {
        setValue("");
        if (!boxes.isEmpty()) boxes.get(0).requestFocus();
    }

    @Override
    public boolean requestFocus(int direction, android.graphics.Rect previouslyFocusedRect) {
        for (EditText box : boxes) {
            if (box.getText().length() == 0) return box.requestFocus();
        }
        return boxes.isEmpty() ? super.requestFocus(direction, previouslyFocusedRect) : boxes.get(boxes.size() - 1).requestFocus();
    }

    /** Delete (key up): clears the given box, or when it is empty the one before it, and focuses that. */
    @Override
    public boolean onKey(View view, int keyCode, KeyEvent event) {
        if (keyCode != KeyEvent.KEYCODE_DEL || event.getAction() != KeyEvent.ACTION_UP) return false;
        int index = boxes.indexOf(view);
        if (index < 0) {
            index = boxes.size() - 1;
            while (index > 0 && boxes.get(index).getText().length() == 0) index--;
        } else if (boxes.get(index).getText().length() == 0 && index > 0) {
            index--;
        }
        if (index < 0) return false;
        boxes.get(index).setText("");
        boxes.get(index).requestFocus();
        return true;
    }

    public void setPinViewEventListener(PinViewEventListener listener) {
        this.listener = listener;
    }

    public interface PinViewEventListener {
        void onDataEntered(Pinview pinview, boolean fromUser);
    }
}

/*
 * An EditText built from XML attributes that installs the shared EditorDoneListener instance as
 * its editor-action handler when constructed.
 */
package com.melvalin.client.ui.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;

import app.ui.listeners.EditorDoneListener;

public class AlwaysOnEditText extends EditText {
	public static final int DEFAULT_VALUE;

	static {
		DEFAULT_VALUE = 0;
	}

	public AlwaysOnEditText(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOnEditorActionListener(EditorDoneListener.INSTANCE);
	}
}

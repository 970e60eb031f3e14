/*
 * Shows a checkout card where the customer writes a note for the driver: an input field whose
 * trimmed text is mirrored into a separate text view, a character counter out of 200, and save,
 * edit and clear controls. Click and touch handling lives in separate listener classes that each
 * receive this component. The text watcher keeps lastDriverNote and the mirrored text in step with
 * every keystroke and switches edit mode on. setDriverNote loads a note and switches edit mode
 * back off. Edit-mode changes go to editModeListener, and a keyboard observer is tied to the
 * hosting activity's lifecycle.
 */
package com.melvalin.client.ui.components.checkout;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.melvalin.client.R;
import com.melvalin.client.ui.views.BorderCardView;
import com.melvalin.client.utils.HaatKeyboard.KeyboardVisibilityObserver;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LifecycleOwner;

import app.ui.binding.SearchInputBinding;
import app.checkout.listeners.OrderNoteClearClickListener;
import app.checkout.listeners.OrderNoteEditClickListener;
import app.checkout.listeners.OrderNoteFocusCallback;
import app.checkout.listeners.OrderNoteSaveClickListener;
import app.checkout.listeners.OrderNoteTouchListener;
import app.util.AppUtils;
import app.util.ValueCallback;

import java.util.Locale;

public class ComponentOrderNote extends BorderCardView {

    /**
     * Used as the threshold in updateCharacterCount: the clear control is shown only for counts
     * above this value.
     */
    public static final int DEFAULT_POSITION = 0;

    public SearchInputBinding binding;
    public ValueCallback<Boolean> editModeListener;
    public ValueCallback<String> noteListener;
    /**
     * Holds the trimmed note text, or null when the field is empty or holds only whitespace;
     * noteTextWatcher and setDriverNote keep it current.
     */
    public String lastDriverNote = null;
    public boolean wasNoteEditedByUser = false;

    public ComponentOrderNote(Context context, AttributeSet attrs) {
        super(context, attrs);
        View view = LayoutInflater.from(context).inflate(R.layout.component_order_note, this, false);
        addView(view);

        // Bind the inflated views; a missing one fails with its resource name
        int id = R.id.editTextDriverNote;
        EditText editTextDriverNote = view.findViewById(R.id.editTextDriverNote);
        if (editTextDriverNote != null) {
            id = R.id.headingNoteForDriver;
            TextView headingNoteForDriver = view.findViewById(R.id.headingNoteForDriver);
            if (headingNoteForDriver != null) {
                id = R.id.imgBtnClearNote;
                ImageView imgBtnClearNote = view.findViewById(R.id.imgBtnClearNote);
                if (imgBtnClearNote != null) {
                    id = R.id.imgDriverNote;
                    ImageView imgDriverNote = view.findViewById(R.id.imgDriverNote);
                    if (imgDriverNote != null) {
                        id = R.id.notesEditSection;
                        ConstraintLayout notesEditSection = view.findViewById(R.id.notesEditSection);
                        if (notesEditSection != null) {
                            id = R.id.txtDone;
                            TextView txtDone = view.findViewById(R.id.txtDone);
                            if (txtDone != null) {
                                id = R.id.txtDriverNote;
                                TextView txtDriverNote = view.findViewById(R.id.txtDriverNote);
                                if (txtDriverNote != null) {
                                    id = R.id.txtNotesCharactersCount;
                                    TextView txtNotesCharactersCount = view.findViewById(R.id.txtNotesCharactersCount);
                                    if (txtNotesCharactersCount != null) {
                                        binding = new SearchInputBinding((ConstraintLayout) view, editTextDriverNote,
                                                headingNoteForDriver, imgBtnClearNote, imgDriverNote, notesEditSection,
                                                txtDone, txtDriverNote, txtNotesCharactersCount);

                                        // Starting state: the input is shown and the mirrored text
                                        // hidden, the edit controls are hidden, and the counter
                                        // reads 0/200 (200/0 in right-to-left layouts).
                                        // editModeListener is still null here, so setEditMode
                                        // reports nothing.
                                        setNoteFieldsVisible(true);
                                        setEditMode(false);
                                        binding.searchInput.addTextChangedListener(noteTextWatcher);

                                        updateCharacterCount(0);
                                        // The observer is attached only when the field's context
                                        // is a FragmentActivity; in any other context it is
                                        // created but never added to a lifecycle.
                                        KeyboardVisibilityObserver observer = new KeyboardVisibilityObserver(binding.searchInput, new OrderNoteFocusCallback(this));
                                        Context noteContext = binding.searchInput.getContext();
                                        if (noteContext instanceof FragmentActivity) {
                                            ((LifecycleOwner) noteContext).getLifecycle().addObserver(observer);
                                        }

                                        binding.hintText.setOnClickListener(new OrderNoteSaveClickListener(this));
                                        binding.subtitleText.setOnClickListener(new OrderNoteEditClickListener(this));
                                        binding.closeImage.setOnClickListener(new OrderNoteClearClickListener(this));
                                        binding.searchInput.setOnTouchListener(new OrderNoteTouchListener(this));
                                        return;
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    public final TextWatcher noteTextWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Every text change turns edit mode on and notifies editModeListener, including the
            // one caused by setText in setDriverNote.
            setEditMode(true);
            // Whitespace-only input is wiped from the field, so typing a lone space leaves the
            // field empty and the note null.
            if(TextUtils.isEmpty(s.toString().trim())) {
                binding.subtitleText.setText(null);
                binding.searchInput.getText().clear();
                lastDriverNote = null;
            } else {
                binding.subtitleText.setText(s.toString().trim());
                lastDriverNote = s.toString().trim();
            }

            // The count comes from the trimmed mirror, not the raw input: typing "  hi " stores
            // "hi" and shows 2/200.
            updateCharacterCount(binding.subtitleText.getText().length());
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    };

    public final void setEditMode(boolean isInEditMode) {
        binding.closeImage.setVisibility(isInEditMode ? View.VISIBLE : View.GONE);
        binding.actionText.setVisibility(isInEditMode ? View.VISIBLE : View.GONE);
        binding.hintText.setVisibility(isInEditMode ? View.VISIBLE : View.GONE);
        if(editModeListener != null) {
            editModeListener.accept(isInEditMode);
        }
    }

    public final void setNoteFieldsVisible(boolean isVisible) {
        binding.subtitleText.setVisibility(isVisible ? View.GONE : View.VISIBLE);
        binding.titleText.setVisibility(isVisible ? View.GONE : View.VISIBLE);
        binding.searchInput.setVisibility(isVisible ? View.VISIBLE : View.GONE);
    }

    /**
     * Writes count/200 into the counter and shows the clear control only when count is positive.
     * In right-to-left layouts the two numbers swap, so 5 characters read 200/5. Locale.ENGLISH
     * keeps the digits ASCII whatever the device language.
     */
    public final void updateCharacterCount(int count) {
        int maxCount = 200;
        binding.closeImage.setVisibility(count > DEFAULT_POSITION ? View.VISIBLE : View.GONE);
        String dynamicChar = String.format(Locale.ENGLISH, "%d/%d", (AppUtils.isRtl(getContext()) ? maxCount : count), (!AppUtils.isRtl(getContext()) ? maxCount : count));
        binding.actionText.setText(dynamicChar);
    }

    public String getLastDriverNote() {
        return lastDriverNote;
    }

    /**
     * Returns the mirrored text view's content. The watcher keeps it trimmed, but it can differ
     * from lastDriverNote after setDriverNote, which writes the untrimmed note there.
     */
    public String getNoteFromTextField() {
        return binding.subtitleText.getText().toString();
    }

    /**
     * Order matters here. setText fires noteTextWatcher, which turns edit mode on and stores the
     * trimmed text in lastDriverNote. The mirror is then overwritten with the note as given, and
     * setEditMode(false) undoes the watcher's edit mode. For " Gate 4 ", lastDriverNote ends as
     * "Gate 4" while the mirror shows the untrimmed string. A non-empty note shows the mirror and
     * hides the input; null or empty shows the input.
     */
    public void setDriverNote(String note) {
        lastDriverNote = note;
        binding.searchInput.setText(note);
        binding.subtitleText.setText(note);
        setNoteFieldsVisible(note == null || note.isEmpty());
        setEditMode(false);
    }

    /**
     * The callback runs on every setEditMode call, which includes each text change.
     */
    public void setIsInEditModeListener(ValueCallback<Boolean> isInEditModeListener) {
        this.editModeListener = isInEditModeListener;
    }

    public void setNoteListener(ValueCallback<String> noteListener) {
        this.noteListener = noteListener;
    }

    public void setWasNoteEditedByUser(boolean wasNoteEditedByUser) {
        this.wasNoteEditedByUser = wasNoteEditedByUser;
    }
}

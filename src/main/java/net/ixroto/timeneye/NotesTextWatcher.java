/*
 * Copies the notes field's text into the edited entry after every change, so the entry object
 * always holds what the field shows.
 */
package net.ixroto.timeneye;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Keeps the edited entry's notes in step with the notes field.
 */
class NotesTextWatcher implements TextWatcher {

    final EditEntry editEntry;

    NotesTextWatcher(EditEntry editEntry)
    {
        this.editEntry = editEntry;
    }

    public void afterTextChanged(Editable editable)
    {
        // The full text replaces the notes on each edit, so the change ranges given to the other
        // two callbacks are not needed.
        this.editEntry.entry.setNotes(editable.toString());
    }

    public void beforeTextChanged(CharSequence text, int start, int count, int after)
    {
    }

    public void onTextChanged(CharSequence text, int start, int count, int after)
    {
    }
}

package net.ixroto.timeneye;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Keeps the edited entry's notes in step with the notes field.
 */
class NotesTextWatcher implements TextWatcher {

    final EditEntry editEntry;

    NotesTextWatcher(EditEntry paramEditEntry)
    {
        this.editEntry = paramEditEntry;
    }

    public void afterTextChanged(Editable paramEditable)
    {
        this.editEntry.entry.setNotes(paramEditable.toString());
    }

    public void beforeTextChanged(CharSequence paramCharSequence, int paramInt1, int paramInt2, int paramInt3)
    {
    }

    public void onTextChanged(CharSequence paramCharSequence, int paramInt1, int paramInt2, int paramInt3)
    {
    }
}

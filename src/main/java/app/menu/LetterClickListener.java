/*
 * The key's text is read at click time and inserted into the first entry of the service's
 * inputBoxes, the field chosen by the focus listeners.
 */
package app.menu;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import scrabble.wortsuchen.wortfinder.FloatWidgetService;

/**
 * A keyboard key: puts its letter into the tracked input box at the cursor.
 */
public final class LetterClickListener implements View.OnClickListener {
    public final FloatWidgetService service;
    public final TextView key;

    public LetterClickListener(FloatWidgetService service, TextView key) {
        this.service = service;
        this.key = key;
    }

    @Override
    public final void onClick(View v) {
        // With no box tracked, the search input becomes the target and stays in the list.
        if (service.inputBoxes.size() == 0) {
            service.inputBoxes.add(service.searchInput);
        }
        EditText box = service.inputBoxes.get(0);
        // A selection start of -1 (no cursor) is clamped to 0, so the letter goes to the front of
        // the text and insert never gets a negative index.
        box.getText().insert(Math.max(box.getSelectionStart(), 0), key.getText());
    }
}

/*
 * Edits the box at the head of FloatWidgetService's shared inputBoxes list, which the focus
 * listeners set. When that list is empty, the search input is added and stays as the target.
 */
package app.menu;

import android.view.View;
import android.widget.EditText;

import scrabble.wortsuchen.wortfinder.FloatWidgetService;

/**
 * The keyboard's back key: deletes the character before the cursor of the tracked input box.
 */
public final class BackClickListener implements View.OnClickListener {
    public final FloatWidgetService service;

    public BackClickListener(FloatWidgetService service) {
        this.service = service;
    }

    @Override
    public final void onClick(View v) {
        if (service.inputBoxes.size() == 0) {
            service.inputBoxes.add(service.searchInput);
        }
        EditText box = service.inputBoxes.get(0);
        int cursor = box.getSelectionStart();
        // A cursor of 0 (start of text) or -1 (no selection) leaves the text unchanged, so the
        // delete range never starts below zero.
        if (cursor > 0) {
            box.getText().delete(cursor - 1, cursor);
        }
    }
}

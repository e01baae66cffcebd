/*
 * Handles a long press on the floating widget's input: it works on the first entry of the
 * service's inputBoxes list and, if that box has text and its cursor is past position zero, sets
 * the box's text to empty. It returns true, so the long press is consumed and no click follows.
 */
package app.menu;

import android.view.View;

import scrabble.wortsuchen.wortfinder.FloatWidgetService;

public final class ClearInputListener implements View.OnLongClickListener {
    public final FloatWidgetService service;

    @Override
    public final boolean onLongClick(View view) {
        // When the list is empty, searchInput is added first so that get(0) below has an entry to
        // read.
        if (service.inputBoxes.size() == 0) {
            service.inputBoxes.add(service.searchInput);
        }

        StringBuilder text = new StringBuilder(service.inputBoxes.get(0).getText().toString());
        int selectionStart = service.inputBoxes.get(0).getSelectionStart();

        // If the text is empty or the cursor sits at position 0, the box is left unchanged.
        if (text.length() > 0 && selectionStart > 0) {
            text.deleteCharAt(selectionStart - 1);
            service.inputBoxes.get(0).setText("");
            text.setLength(0);
        }
        return true;
    }

    public ClearInputListener(FloatWidgetService floatWidgetService) {
        this.service = floatWidgetService;
    }
}

/*
 * Focus handler for the floating panel's search field. It is one of four listeners that set,
 * through the shared inputBoxes list, which field the panel keyboard edits; losing focus leaves
 * that list and the keyboard unchanged.
 */
package app.menu;

import android.view.View;

import scrabble.wortsuchen.wortfinder.FloatWidgetService;

public final class SearchInputFocusListener implements View.OnFocusChangeListener {
    public final FloatWidgetService service;

    public SearchInputFocusListener(FloatWidgetService service) {
        this.service = service;
    }

    @Override
    public final void onFocusChange(View v, boolean hasFocus) {
        // On gaining focus, the search field becomes the only entry in inputBoxes and the
        // keyboard view is shown.
        if (hasFocus) {
            service.inputBoxes.clear();
            service.inputBoxes.add(service.searchInput);
            if (service.keyboardView.getVisibility() == View.GONE) {
                service.keyboardView.setVisibility(View.VISIBLE);
            }
        }
    }
}

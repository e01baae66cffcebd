/*
 * Resets the floating panel's search state held on FloatWidgetService. The four fields, the three
 * word lists and the two labels are emptied, then the result list is rebound so it shows nothing.
 */
package app.menu;

import android.view.View;

import scrabble.wortsuchen.wortfinder.FloatWidgetService;

/**
 * Empties the four input fields, the found, matched and shown words, the count and the best word.
 */
public final class ClearClickListener implements View.OnClickListener {
    public final FloatWidgetService service;

    public ClearClickListener(FloatWidgetService service) {
        this.service = service;
    }

    @Override
    public final void onClick(View v) {
        service.searchInput.setText("");
        service.startsWithInput.setText("");
        service.containsInput.setText("");
        service.endsWithInput.setText("");
        service.foundWords.clear();
        service.startMatches.clear();
        service.displayEntries.clear();
        service.countText.setText("");
        service.bestWordText.setText("");
        // The new adapter wraps the now-empty displayEntries with empty pattern strings and the
        // current showLengths and alpha. It is sized to 80% of the screen; the cast applies before
        // the integer maths, so a 2000 by 1000 px screen gives 1600 and 800.
        service.resultAdapter = new PlainWordListAdapter(service, service.displayEntries, (int) service.screenHeight * 80 / 100, (int) service.screenWidth * 80 / 100, "", "", "", "", service.showLengths, service.alpha);
        service.resultList.setAdapter(service.resultAdapter);
    }
}

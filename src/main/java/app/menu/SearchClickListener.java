/*
 * Handles the search button in the floating widget. While dictionaryLoading is true it only shows
 * a toast from a string resource. Otherwise it expands the overlay to half the screen height,
 * resets the service's search fields, and builds the query in startText and filterText. It then
 * starts a short progress animation whose callbacks go to SearchAnimatorListenerAlt. Compared with
 * SearchStartListener, it also changes resultList's margins.
 */
package app.menu;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import app.util.TextUtil;
import scrabble.wortsuchen.wortfinder.FloatWidgetService;
import scrabble.wortsuchen.wortfinder.R;

public final class SearchClickListener implements View.OnClickListener {
    public final FloatWidgetService service;

    @Override
    public final void onClick(View view) {
        FloatWidgetService floatWidgetService = this.service;
        if (floatWidgetService.dictionaryLoading) {
            // Returning here leaves every search field and the view layout as they were.
            Toast.makeText(floatWidgetService, floatWidgetService.getText(R.string.Toast), Toast.LENGTH_SHORT).show();
            return;
        }

        // Hide keyboard and show results
        floatWidgetService.resultList.setVisibility(View.VISIBLE);
        floatWidgetService.keyboardView.setVisibility(View.GONE);
        floatWidgetService.hiddenInput.requestFocus();

        // Expand the view
        int expandedHeight = (int) floatWidgetService.screenHeight * 50 / 100;
        // The new height is half the screen height, for example 1000 on a 2000px screen.
        // updateViewLayout is what makes the window manager apply the changed size to the overlay.
        floatWidgetService.overlayView.getLayoutParams().height = expandedHeight;
        floatWidgetService.windowManager.updateViewLayout(floatWidgetService.overlayView,
                                                        floatWidgetService.overlayParams);

        // Reset search parameters
        floatWidgetService.wildcardCount = 0;
        // These are fields on the service that persist between clicks, so they are emptied before
        // use to keep a previous query's data out of this one.
        floatWidgetService.startText.setLength(0);
        floatWidgetService.filterText.setLength(0);
        floatWidgetService.foundWords.clear();
        floatWidgetService.startMatches.clear();

        floatWidgetService.displayEntries.clear();
        // A new adapter over the just-cleared displayEntries replaces the old one on each search.
        // It is sized to 80% of screen height and width and given empty filter strings.
        floatWidgetService.resultAdapter = new PlainWordListAdapter(floatWidgetService,
                                                                  floatWidgetService.displayEntries,
                                                                  (int) floatWidgetService.screenHeight * 80 / 100,
                                                                  (int) floatWidgetService.screenWidth * 80 / 100,
                                                                  "", "", "", "",
                                                                  floatWidgetService.showLengths,
                                                                  floatWidgetService.alpha);
        floatWidgetService.resultAdapter.clearItems();

        // Count wildcard characters, stopping at 25
        for (int i = 0; i < floatWidgetService.searchInput.getText().length(); i++) {
            // wildcardCount counts '*' in the query, capped at 25: "AB***" gives 3.
            if (floatWidgetService.searchInput.getText().toString().charAt(i) == '*') {
                floatWidgetService.wildcardCount++;
                // The equality check right after the increment stops the loop once the count
                // reaches 25.
                if (floatWidgetService.wildcardCount == 25)
                    break;
            }
        }

        // Prepare start text
        floatWidgetService.startText.setLength(0);
        // The query is upper-cased before the letter check runs on it.
        floatWidgetService.startText.append(floatWidgetService.searchInput.getText().toString().toUpperCase());

        // Remove characters rejected by the letter check
        for (int i = floatWidgetService.startText.length() - 1; i >= 0; i--) {
            // Walking from the end means deleting index i does not move the characters still to be
            // checked, so none is skipped.
            if (!TextUtil.matchesLetter(floatWidgetService.startText, i, floatWidgetService.letters)) {
                floatWidgetService.startText.deleteCharAt(i);
            }
        }

        // Update UI based on show lengths setting
        if (floatWidgetService.showLengths) {
            ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) floatWidgetService.resultList.getLayoutParams();
            // With showLengths on, the margin call gets 215 and 1000, and orderLayout is hidden.
            // Otherwise it gets 26 and 100, and orderLayout is shown.
            TextUtil.setMargin((int) floatWidgetService.screenHeight, 215, 1000, params, 0, 0, 0);
            floatWidgetService.orderLayout.setVisibility(View.GONE);
        } else {
            floatWidgetService.orderLayout.setVisibility(View.VISIBLE);
            ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) floatWidgetService.resultList.getLayoutParams();
            TextUtil.setMargin((int) floatWidgetService.screenHeight, 26, 100, params, 0, 0, 0);
        }

        // Construct filter text
        floatWidgetService.filterText.setLength(0);
        // The three filter fields are joined in the order starts-with, contains, ends-with. For
        // example, "A*", "B" and "*C" give "A*B*C".
        floatWidgetService.filterText.append(floatWidgetService.startsWithInput.getText());
        floatWidgetService.filterText.append(floatWidgetService.containsInput.getText());
        floatWidgetService.filterText.append(floatWidgetService.endsWithInput.getText());

        // Process filter text for wildcards
        if (floatWidgetService.filterText.length() > 0) {
            for (int i = 0; i < floatWidgetService.filterText.length(); i++) {
                // After a deletion, i steps back so the character that moved into position i is
                // checked too. "A*B*C" becomes "ABC", and "A**B" becomes "AB".
                if (floatWidgetService.filterText.charAt(i) == '*') {
                    floatWidgetService.filterText.deleteCharAt(i);
                    i--;
                }
            }

            if (!floatWidgetService.showLengths) {
                // The filter letters join startText only when showLengths is off. For example,
                // query "XY" with filter "AB" gives "XYAB". The filter letters skip the letter
                // check that the query got.
                floatWidgetService.startText.append(floatWidgetService.filterText);
            }
        }

        // Perform search with animation
        android.animation.ObjectAnimator progressAnimator = android.animation.ObjectAnimator.ofInt(floatWidgetService.progressBar,
                                                                                          "progress", 0, 250);
        // The bar animates from 0 to 250 in 10 ms with one repeat, so it plays twice, and
        // SearchAnimatorListenerAlt receives its start, repeat and end callbacks.
        progressAnimator.setDuration(10);
        progressAnimator.setRepeatCount(1);
        progressAnimator.addListener(new SearchAnimatorListenerAlt(floatWidgetService));
        progressAnimator.start();
    }

    public SearchClickListener(FloatWidgetService floatWidgetService) {
        this.service = floatWidgetService;
    }
}

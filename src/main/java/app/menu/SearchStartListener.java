/*
 * Starts a search from the floating widget. While dictionaryLoading is true it shows a fixed toast
 * and does nothing else. Otherwise it reveals the results, expands the overlay to half the screen
 * height, clears the service's search fields, and builds startText from the query and filterText
 * from the three filter boxes. A short progress-bar animation with a SearchAnimatorListener
 * attached comes last, so every field it could read is set before start.
 */
package app.menu;

import android.view.View;
import android.widget.Toast;

import app.util.TextUtil;
import scrabble.wortsuchen.wortfinder.FloatWidgetService;

public final class SearchStartListener implements View.OnClickListener {
    public final FloatWidgetService service;

    @Override
    public final void onClick(View view) {
        FloatWidgetService floatWidgetService = this.service;
        if (floatWidgetService.dictionaryLoading) {
            // Returning early leaves the overlay size and all search fields unchanged.
            Toast.makeText(floatWidgetService, "Dictionary is loading.", Toast.LENGTH_SHORT).show();
            return;
        }
        
        // Hide keyboard and show results
        floatWidgetService.resultList.setVisibility(View.VISIBLE);
        floatWidgetService.keyboardView.setVisibility(View.GONE);
        floatWidgetService.hiddenInput.requestFocus();
        
        // Expand the view
        int expandedHeight = (int) floatWidgetService.screenHeight * 50 / 100;
        // The overlay gets half the screen height, for example 1200 on a 2400px screen. The change
        // takes effect only through updateViewLayout.
        floatWidgetService.overlayView.getLayoutParams().height = expandedHeight;
        floatWidgetService.windowManager.updateViewLayout(floatWidgetService.overlayView,
                                                        floatWidgetService.overlayParams);
        
        // Reset search parameters
        floatWidgetService.wildcardCount = 0;
        // These fields live on the service and keep their contents between clicks, so they are
        // emptied before this query is built.
        floatWidgetService.startText.setLength(0);
        floatWidgetService.filterText.setLength(0);
        floatWidgetService.foundWords.clear();
        floatWidgetService.startMatches.clear();
        
        floatWidgetService.displayEntries.clear();
        // A fresh adapter over the emptied displayEntries is made for each search. Its size is 80%
        // of the screen, and its filter strings are empty.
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
            // Counts '*' into wildcardCount, up to 25: "*A*" gives 2.
            if (floatWidgetService.searchInput.getText().toString().charAt(i) == '*') {
                floatWidgetService.wildcardCount++;
                // Because the cap is tested right after each increment, the count never goes past
                // 25.
                if (floatWidgetService.wildcardCount == 25)
                    break;
            }
        }
        
        // Prepare start text
        floatWidgetService.startText.setLength(0);
        // The query is upper-cased, and then each character the letter check rejects is removed.
        floatWidgetService.startText.append(floatWidgetService.searchInput.getText().toString().toUpperCase());
        
        // Remove characters rejected by the letter check
        for (int i = floatWidgetService.startText.length() - 1; i >= 0; i--) {
            // Deleting from the end leaves the indexes below i unchanged, so the loop never skips
            // a character.
            if (!TextUtil.matchesLetter(floatWidgetService.startText, i, floatWidgetService.letters)) {
                floatWidgetService.startText.deleteCharAt(i);
            }
        }
        
        // Update UI based on show lengths setting
        if (floatWidgetService.showLengths) {
            // Here only orderLayout's visibility changes with showLengths; resultList's margins
            // are left as they are.
            floatWidgetService.orderLayout.setVisibility(View.GONE);
        } else {
            floatWidgetService.orderLayout.setVisibility(View.VISIBLE);
        }
        
        // Construct filter text
        floatWidgetService.filterText.setLength(0);
        // The starts-with, contains and ends-with texts are joined in that order. For example,
        // "S", "*T*" and "E" give "S*T*E".
        floatWidgetService.filterText.append(floatWidgetService.startsWithInput.getText());
        floatWidgetService.filterText.append(floatWidgetService.containsInput.getText());
        floatWidgetService.filterText.append(floatWidgetService.endsWithInput.getText());
        
        // Process filter text for wildcards
        if (floatWidgetService.filterText.length() > 0) {
            for (int i = 0; i < floatWidgetService.filterText.length(); i++) {
                if (floatWidgetService.filterText.charAt(i) == '*') {
                    // Stepping i back after deleting rechecks the shifted character, so runs like
                    // "**" are fully removed. "S*T*E" becomes "STE".
                    floatWidgetService.filterText.deleteCharAt(i);
                    i--;
                }
            }
            
            if (!floatWidgetService.showLengths) {
                // With showLengths off, the cleaned filter letters are appended to the query. For
                // example, "QR" and "STE" give "QRSTE".
                floatWidgetService.startText.append(floatWidgetService.filterText);
            }
        }
        
        // Perform search with animation
        android.animation.ObjectAnimator progressAnimator = android.animation.ObjectAnimator.ofInt(floatWidgetService.progressBar,
                                                                                          "progress", 0, 250);
        // A 10 ms run from 0 to 250 with one repeat plays twice, and SearchAnimatorListener gets
        // the animator's lifecycle callbacks.
        progressAnimator.setDuration(10);
        progressAnimator.setRepeatCount(1);
        progressAnimator.addListener(new SearchAnimatorListener(floatWidgetService));
        progressAnimator.start();
    }

    public SearchStartListener(FloatWidgetService floatWidgetService) {
        this.service = floatWidgetService;
    }
}

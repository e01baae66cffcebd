/*
 * Clears the search screen back to its starting state. It empties the letter input and the three
 * filter inputs, hides the result info, clears foundWords and results, and puts a fresh
 * WordListAdapter with a vertical LinearLayoutManager on resultList. The empty-state layout is
 * shown because nothing remains to display.
 */
package app.menu;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import scrabble.wortsuchen.wortfinder.BiriciSayfa;

public final class ResetSearchListener implements View.OnClickListener {
    public final BiriciSayfa activity;

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        BiriciSayfa biriciSayfa = this.activity;
        biriciSayfa.emptyStateLayout.setVisibility(View.VISIBLE);
        biriciSayfa.letterInput.setText("");
        biriciSayfa.startsWithInput.setText("");
        biriciSayfa.containsInput.setText("");
        biriciSayfa.endsWithInput.setText("");
        biriciSayfa.resultInfoLayout.setVisibility(View.GONE);
        biriciSayfa.resultCountText.setText("");
        biriciSayfa.foundWords.clear();
        biriciSayfa.results.clear();
        // The adapter is built over the just-cleared results list with empty filter strings, so it
        // starts with nothing to list.
        biriciSayfa.wordAdapter = new WordListAdapter(biriciSayfa, biriciSayfa.results, (int) biriciSayfa.screenHeight, (int) biriciSayfa.screenWidth, "", "", "", "", biriciSayfa.showLengths, 255);
        biriciSayfa.wordAdapter.clearItems();
        biriciSayfa.resultList.setAdapter(biriciSayfa.wordAdapter);
        // A new vertical layout manager is attached together with the new adapter, so the list
        // restarts from the top.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(biriciSayfa);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        biriciSayfa.resultList.setLayoutManager(linearLayoutManager);
    }

    public ResetSearchListener(BiriciSayfa biriciSayfa) {
        this.activity = biriciSayfa;
    }
}

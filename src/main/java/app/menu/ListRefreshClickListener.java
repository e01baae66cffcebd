/*
 * Rebuilds the activity's result list ordered by score. Each result word is paired with its score,
 * the pairs are sorted highest first, and the sorted words become entries of a fresh adapter
 * attached to the list. The shared sortedEntries and scoredWords lists are cleared first, so
 * repeated clicks do not duplicate entries.
 */
package app.menu;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import java.util.Collections;

import app.menu.result.Tag;
import app.menu.result.TaggedCount;

import scrabble.wortsuchen.wortfinder.BiriciSayfa;

public final class ListRefreshClickListener implements View.OnClickListener {
    
	public final BiriciSayfa activity;
	
	public ListRefreshClickListener(BiriciSayfa activity) {
		super();
        this.activity = activity;
    }
    
    @Override
    public final void onClick(View view) {
    	activity.sortedEntries.clear();
        activity.scoredWords.clear();
        int round = 0;

        for (; round < activity.results.size(); round++) {
            activity.scoredWords.add(new TaggedCount(activity.results.get(round).text, activity.scoreOf(activity.results
                    .get(round).text)));
        }

        // This gives descending order, so a word scoring 12 precedes one scoring 7.
        // Collections.sort is stable, so words with equal scores keep their order from results.
        Collections.sort(activity.scoredWords, SayfaScoreComparator.instance);
        round = 0;

        for (; round < activity.scoredWords.size(); round++) {
            activity.sortedEntries.add(new Tag(activity.scoredWords.get(round).text));
        }

        activity.wordAdapter = new WordListAdapter(activity, activity.sortedEntries, (int) activity
            .screenHeight, (int) activity.screenWidth, activity.letterBuffer.toString(), "", "",
            "", activity.showLengths, 255);
        activity.resultList.setAdapter(activity.wordAdapter);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(activity);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        activity.resultList.setLayoutManager(linearLayoutManager);
    }
}

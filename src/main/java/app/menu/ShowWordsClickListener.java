/*
 * Sorts the activity's result words and shows them in a new WordListAdapter with banner rows,
 * replacing the adapter and layout manager of its result list on every click.
 */
package app.menu;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.Collections;

import scrabble.wortsuchen.wortfinder.BiriciSayfa;

public final class ShowWordsClickListener implements View.OnClickListener {
    public ShowWordsClickListener(BiriciSayfa activity) {
        this.activity = activity;
    }

    public final BiriciSayfa activity;

    public void onClick(View v) {
        // Sorts activity.results in place; the new adapter then adds its ad placeholders to this
        // same list.
        Collections.sort(activity.results, SayfaWordComparator.instance);
        // screenHeight is passed as screenw and screenWidth as gap; letterBuffer becomes the rack,
        // the three search patterns are empty and backgrounds are fully opaque at alpha 255.
        activity.wordAdapter = new WordListAdapter(activity, activity.results, (int) activity.screenHeight, (int) activity.screenWidth, activity.letterBuffer.toString(), "", "", "", activity.showLengths, 255);
        activity.resultList.setAdapter(activity.wordAdapter);
        LinearLayoutManager linearLayoutManagerResult = new LinearLayoutManager(activity);
        linearLayoutManagerResult.setOrientation(RecyclerView.VERTICAL);
        activity.resultList.setLayoutManager(linearLayoutManagerResult);
    }
}

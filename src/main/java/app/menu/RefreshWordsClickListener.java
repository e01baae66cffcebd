/*
 * Re-sorts the floating widget's result words by score and shows them in a fresh
 * PlainWordListAdapter. Each click rebuilds scoredEntries and sourceEntries from displayEntries,
 * which keep their own order. A leading header entry is held aside so it is neither scored nor
 * sorted, then put back at index 0 of both lists. The new adapter and a new vertical layout
 * manager replace the previous ones on resultList.
 */
package app.menu;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.Collections;

import app.menu.result.Tag;
import app.menu.result.TaggedCount;
import scrabble.wortsuchen.wortfinder.FloatWidgetService;
import scrabble.wortsuchen.wortfinder.R;

public final class RefreshWordsClickListener implements View.OnClickListener {
    public RefreshWordsClickListener(FloatWidgetService service) {
        this.service = service;
    }

    public final FloatWidgetService service;

    public void onClick(View v) {
        service.sourceEntries.clear();
        service.scoredEntries.clear();

        StringBuilder buchstaben = new StringBuilder();
        buchstaben.setLength(0);

        // A leading header entry is kept aside and put back in front after sorting
        if (service.displayEntries.size() > 0) {
            if (service.displayEntries.get(0).text.contains(service.getText(R.string.spinerkisim))) {
                buchstaben.append(service.displayEntries.get(0).text);
                service.displayEntries.remove(0);
            }
        }

        // Each remaining entry is paired with service.scoreWord of its text, and ScoreComparator2
        // orders these pairs.
        for (int k = 0; k < service.displayEntries.size(); k++) service.scoredEntries.add(new TaggedCount(service.displayEntries.get(k).text, service.scoreWord(service.displayEntries.get(k).text)));
        Collections.sort(service.scoredEntries, ScoreComparator2.instance);

        for (int h = 0; h < service.scoredEntries.size(); h++)
            service.sourceEntries.add(new Tag(service.scoredEntries.get(h).text));

        if (buchstaben.length() != 0) {
            service.sourceEntries.add(0, new Tag(buchstaben.toString()));
            service.displayEntries.add(0, new Tag(buchstaben.toString()));
        }

        // The rack is service.startText with no search patterns; screenw receives 80% of
        // screenHeight and gap 80% of screenWidth, and showLengths decides whether scores are
        // hidden.
        service.resultAdapter = new PlainWordListAdapter(service, service.sourceEntries,
                (int) service.screenHeight * 80 / 100, (int) service.screenWidth * 80 / 100, service.startText.toString(), "", "", "", service.showLengths
                , service.alpha);

        service.resultList.setAdapter(service.resultAdapter);
        LinearLayoutManager linearLayoutManagerResult = new LinearLayoutManager(service);
        linearLayoutManagerResult.setOrientation(RecyclerView.VERTICAL);

        service.resultList.setLayoutManager(linearLayoutManagerResult);
    }
}

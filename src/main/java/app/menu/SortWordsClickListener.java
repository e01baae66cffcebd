/*
 * Sorts the floating panel's displayed words from Z to A. It then attaches a new adapter built
 * from them, sized to 80% of the screen and given startText.
 */
package app.menu;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import java.util.Collections;

import app.menu.result.Tag;

import scrabble.wortsuchen.wortfinder.FloatWidgetService;
import scrabble.wortsuchen.wortfinder.R;

public final class SortWordsClickListener implements View.OnClickListener {
    public final FloatWidgetService service;

    public SortWordsClickListener(FloatWidgetService service) {
        this.service = service;
    }

    @Override
    public final void onClick(View v) {
        StringBuilder append = new StringBuilder();

        // A first entry containing R.string.spinerkisim is taken out before sorting and put back
        // in front after it.
        if (service.displayEntries.size() > 0 && service.displayEntries.get(0).text.contains(service.getText(R.string.spinerkisim))) {
            append.append(service.displayEntries.get(0).text);
            service.displayEntries.remove(0);
        }

        // An ascending sort followed by a reverse gives descending order: APPLE, BEE, CAT becomes
        // CAT, BEE, APPLE.
        Collections.sort(service.displayEntries, WordTextComparator.instance);
        Collections.reverse(service.displayEntries);

        if (append.length() != 0) {
            service.displayEntries.add(0, new Tag(append.toString()));
            append.setLength(0);
        }

        // This adapter gets 80% of the screen size, 864 by 1600 on a 1080 by 2000 screen, along
        // with the current startText.
        service.resultAdapter = new PlainWordListAdapter(service, service.displayEntries, (int) service.screenHeight * 80 / 100, (int) service.screenWidth * 80 / 100, service.startText.toString(), "", "", "", service.showLengths, service.alpha);
        service.resultList.setAdapter(service.resultAdapter);
        // A new vertical LinearLayoutManager is attached together with the new adapter.
        LinearLayoutManager layoutManager = new LinearLayoutManager(service);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        service.resultList.setLayoutManager(layoutManager);
    }
}

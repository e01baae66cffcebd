/*
 * Handles a pick in the mode spinner by setting the service's showLengths flag and resetting the
 * search. The three pattern inputs are emptied, the displayed entries are cleared, and a new empty
 * adapter is attached to the result list. Positions 0 and 1 differ only in the flag value, and any
 * other position changes nothing.
 */
package app.menu;

import android.view.View;
import android.widget.AdapterView;

import scrabble.wortsuchen.wortfinder.FloatWidgetService;

public class ModeSelectedListener implements AdapterView.OnItemSelectedListener {
    public final FloatWidgetService service;

    public ModeSelectedListener(FloatWidgetService service) {
        this.service = service;
    }

    @Override
    public void onItemSelected(AdapterView<?> adapterView, View view, final int position, long l) {

        switch (position) {
            default:
                break;

            case 0:

                service.showLengths = false;

                service.startsWithInput.setText("");
                service.containsInput.setText("");
                service.endsWithInput.setText("");

                service.displayEntries.clear();

                // The adapter reads showLengths as a constructor argument, so the assignment above
                // must come first for it to receive the new mode.
                service.resultAdapter = new PlainWordListAdapter(service, service.displayEntries, (int) service.screenHeight, (int) service.screenWidth, "", "", "", "", service.showLengths, service.alpha);

                service.resultAdapter.clearItems();
                service.resultList.setAdapter(service.resultAdapter);
                service.countText.setText(null);
                // orderLayout is hidden in both modes here. PanelToggleListener shows it again
                // outside length mode when it expands the panel.
                service.orderLayout.setVisibility(View.GONE);

                break;

            case 1:

                service.showLengths = true;

                service.startsWithInput.setText("");
                service.containsInput.setText("");
                service.endsWithInput.setText("");

                service.displayEntries.clear();

                service.resultAdapter = new PlainWordListAdapter(service, service.displayEntries, (int) service.screenHeight, (int) service.screenWidth, "", "", "", "", service.showLengths, service.alpha);

                service.resultAdapter.clearItems();
                service.resultList.setAdapter(service.resultAdapter);
                service.countText.setText(null);
                service.orderLayout.setVisibility(View.GONE);
                break;
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> adapterView) {
    }
}

package app.menu;

import android.view.View;

import scrabble.wortsuchen.wortfinder.FloatWidgetService;

/**
 * Routes keyboard input to the starts-with field and shows the keyboard when that field gains focus.
 */
public final class StartFocusListener implements View.OnFocusChangeListener {
    public final FloatWidgetService service;

    public StartFocusListener(FloatWidgetService service) {
        this.service = service;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus) {
            service.inputBoxes.clear();
            service.inputBoxes.add(service.startsWithInput);
            if (service.keyboardView.getVisibility() == View.GONE) {
                service.keyboardView.setVisibility(View.VISIBLE);
            }
        }
    }
}

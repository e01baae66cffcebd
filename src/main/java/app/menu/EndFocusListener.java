/*
 * Makes endsWithInput the only entry of the service's inputBoxes, so the panel keyboard's letter
 * and back keys edit it, and reveals a GONE keyboard. Losing focus changes nothing.
 */
package app.menu;

import android.view.View;

import scrabble.wortsuchen.wortfinder.FloatWidgetService;

/**
 * Routes keyboard input to the ends-with field and shows the keyboard when that field gains focus.
 */
public final class EndFocusListener implements View.OnFocusChangeListener {
    public final FloatWidgetService service;

    public EndFocusListener(FloatWidgetService service) {
        this.service = service;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus) {
            service.inputBoxes.clear();
            service.inputBoxes.add(service.endsWithInput);
            if (service.keyboardView.getVisibility() == View.GONE) {
                service.keyboardView.setVisibility(View.VISIBLE);
            }
        }
    }
}

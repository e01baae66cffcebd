/*
 * One of four focus listeners, with StartFocusListener, EndFocusListener and
 * SearchInputFocusListener, that choose which EditText the panel keyboard edits.
 * LetterClickListener and BackClickListener always work on inputBoxes.get(0), so on focus gain
 * this listener reduces that shared list to the contains field.
 */
package app.menu;

import android.view.View;

import scrabble.wortsuchen.wortfinder.FloatWidgetService;

/**
 * Routes keyboard input to the contains field and shows the keyboard when that field gains focus.
 */
public final class ContainsFocusListener implements View.OnFocusChangeListener {
    public final FloatWidgetService service;

    public ContainsFocusListener(FloatWidgetService service) {
        this.service = service;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus) {
            this.service.inputBoxes.clear();
            // Clearing first makes containsInput the only target for key input, whichever box held
            // it before.
            this.service.inputBoxes.add(this.service.containsInput);
            // Only a GONE keyboard is made visible; losing focus leaves the keyboard and the input
            // targets as they are.
            if (this.service.keyboardView.getVisibility() == View.GONE) {
                this.service.keyboardView.setVisibility(View.VISIBLE);
            }
        }
    }
}

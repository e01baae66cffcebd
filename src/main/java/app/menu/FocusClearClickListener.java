/*
 * Moves focus to the service's hidden input and hides its keyboard view on each click. It keeps no
 * state beyond the service reference.
 */
package app.menu;

import android.view.View;

import scrabble.wortsuchen.wortfinder.FloatWidgetService;

public final class FocusClearClickListener implements View.OnClickListener {

    public final FloatWidgetService service;

    public FocusClearClickListener(FloatWidgetService service) {
        this.service = service;
    }

    @Override
    public final void onClick(View v) {
        service.hiddenInput.requestFocus();
        service.keyboardView.setVisibility(View.GONE);
    }
}

/*
 * Collapses the floating UI to its handle. The overlay and keyboard become GONE, so they take no
 * layout space, and handleButton is made visible.
 */
package app.menu;

import android.view.View;

import scrabble.wortsuchen.wortfinder.FloatWidgetService;

/**
 * Hides the panel and the keyboard and leaves only the handle, whose tap brings the panel back.
 */
public final class HideClickListener implements View.OnClickListener {
    public final FloatWidgetService service;

    public HideClickListener(FloatWidgetService service) {
        this.service = service;
    }

    @Override
    public final void onClick(View v) {
        service.overlayView.setVisibility(View.GONE);
        service.keyboardView.setVisibility(View.GONE);
        service.handleButton.setVisibility(View.VISIBLE);
    }
}

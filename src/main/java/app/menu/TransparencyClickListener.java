/*
 * Toggles service.alpha between 255 and 100 and applies it to the header and clear image
 * backgrounds. It then rebinds the result list so the rows use the new alpha as well.
 */
package app.menu;

import android.view.View;

import scrabble.wortsuchen.wortfinder.FloatWidgetService;

/**
 * Switches the panel between opaque (alpha 255) and see-through; the list rows follow.
 */
public final class TransparencyClickListener implements View.OnClickListener {
    public final FloatWidgetService service;

    public TransparencyClickListener(FloatWidgetService service) {
        this.service = service;
    }

    @Override
    public final void onClick(View v) {
        // Any value other than 255 becomes 255, so after the first click the field holds only one
        // of these two values.
        service.alpha = service.alpha == 255 ? 100 : 255;
        service.headerImage.getBackground().setAlpha(service.alpha);
        service.clearImage.getBackground().setAlpha(service.alpha);
        // A new adapter over the same entries draws the rows with the new alpha.
        service.resultAdapter = new PlainWordListAdapter(service, service.displayEntries, (int) service.screenHeight * 80 / 100, (int) service.screenWidth * 80 / 100, service.startText.toString(), "", "", "", service.showLengths, service.alpha);
        // The rebuilt adapter gets startText as its first pattern string, empty strings for the
        // other three, the same 80% sizing as ClearClickListener, and the current showLengths.
        service.resultList.setAdapter(service.resultAdapter);
    }
}

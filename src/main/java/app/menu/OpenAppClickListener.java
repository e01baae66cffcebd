/*
 * Leaves floating mode: the service starts BiriciSayfa and then stops itself.
 */
package app.menu;

import android.content.Intent;
import android.view.View;

import scrabble.wortsuchen.wortfinder.BiriciSayfa;
import scrabble.wortsuchen.wortfinder.FloatWidgetService;

/**
 * The app icon on the panel: opens the main screen as a new task and stops the service.
 */
public final class OpenAppClickListener implements View.OnClickListener {
    public final FloatWidgetService service;

    public OpenAppClickListener(FloatWidgetService service) {
        this.service = service;
    }

    @Override
    public final void onClick(View v) {
        Intent intent = new Intent(service, BiriciSayfa.class);
        // A service has no activity task of its own, so starting an activity from it needs
        // FLAG_ACTIVITY_NEW_TASK.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        service.startActivity(intent);
        service.stopSelf();
    }
}

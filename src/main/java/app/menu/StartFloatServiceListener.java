/*
 * Hands over from the activity to the floating overlay. The click starts FloatWidgetService and
 * then finishes the activity, so the activity closes once the service is requested.
 */
package app.menu;

import android.content.Intent;
import android.view.View;

import scrabble.wortsuchen.wortfinder.BiriciSayfa;
import scrabble.wortsuchen.wortfinder.FloatWidgetService;

public final class StartFloatServiceListener implements View.OnClickListener {
    public final BiriciSayfa activity;

    public StartFloatServiceListener(BiriciSayfa activity) {
        this.activity = activity;
    }
    
    @Override
    public final void onClick(View v) {
        activity.startService(new Intent(activity, FloatWidgetService.class));
        activity.finish();
    }
}

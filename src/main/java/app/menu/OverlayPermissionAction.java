/*
 * Menu action for ghost mode. It highlights its item, moves the stored info state from 1 to 2, and
 * then checks whether the app may draw over other apps. Without that permission it opens the
 * system overlay settings, and the result returns to the activity's onActivityResult with request
 * code 102. With permission it either shows the loaded interstitial ad, setting adShowing, or
 * starts FloatWidgetService and finishes the activity.
 */
package app.menu;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.view.View;

import app.util.TextUtil;
import scrabble.wortsuchen.wortfinder.BiriciSayfa;
import scrabble.wortsuchen.wortfinder.FloatWidgetService;

public class OverlayPermissionAction extends MenuAction {
    public final BiriciSayfa activity;

    public OverlayPermissionAction(BiriciSayfa activity, Context context) {
        super(context);
        this.activity = activity;
    }

    @Override
    public void execute() {
        // Highlight menu item
        if (this.activity.selectedMenuItems.size() > 0) {
            this.activity.selectedMenuItems.get(0).setBackgroundColor(Color.WHITE);
        }
        this.activity.selectedMenuItems.clear();
        this.activity.selectedMenuItems.add(this.activity.ghostModeItem);
        this.activity.selectedMenuItems.get(0).setBackgroundColor(Color.parseColor("#DCDCDC"));

        // Update the stored info state
        if (this.activity.infoState == 1) {
            // Only state 1 is advanced, and no other value is changed. The new value is saved
            // under the key "bilgi" with apply, which writes asynchronously.
            this.activity.infoState = 2;
            SharedPreferences.Editor edit = this.activity.preferences.edit();
            edit.putInt("bilgi", this.activity.infoState);
            edit.apply();
        }

        // Check if overlay permission is granted, if not request it via Settings
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && !Settings.canDrawOverlays(this.activity)) {
            // Reached only on API 23 or higher when overlays are not yet allowed. Older APIs skip
            // straight to the widget path. The package: URI opens this app's own entry in the
            // settings screen.
            Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                    Uri.parse(TextUtil.startBuilder("package:").append(activity.getPackageName()).toString()));
            activity.startActivityForResult(intent, 102);
        } else {
            // Show the ad if one is present
            if (this.activity.interstitialAd != null) {
                // adShowing is set before show, so the activity's state reflects the ad. The
                // service is not started in this branch.
                this.activity.adShowing = true;
                this.activity.interstitialAd.show(this.activity);
            } else {
                // Start the floating widget service
                Intent serviceIntent = new Intent(activity, FloatWidgetService.class);
                // The service is started before finish, so the floating widget takes over once
                // this screen is closed.
                activity.startService(serviceIntent);
                
                // Ana aktiviteyi kapat
                activity.finish();
            }
        }
    }

    @Override
    public void dismiss() {
        // Paneli gizle
        this.activity.menuPanel.setVisibility(View.GONE);

        // Slide the content back to its original position
        android.animation.ObjectAnimator slideLeftAnimator = android.animation.ObjectAnimator.ofFloat(this.activity.contentLayout, "translationX", 0);
        slideLeftAnimator.setDuration(500); // 0.5 seconds
        slideLeftAnimator.start();
        // The panel was hidden above, so the empty-state layout appears only when resultList is
        // empty.
        if (this.activity.menuPanel.getVisibility() == View.VISIBLE || this.activity.resultList.getChildCount() != 0) {
            this.activity.emptyStateLayout.setVisibility(View.INVISIBLE);
        } else {
            this.activity.emptyStateLayout.setVisibility(View.VISIBLE);
        }
    }
}

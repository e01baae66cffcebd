/*
 * Menu action that highlights the Facebook item and opens a Facebook page. It prefers the
 * installed Facebook app and falls back to the https page in a browser. dismiss closes the side
 * menu and sets the empty-state layout from resultList's child count.
 */
package app.menu;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.view.View;

import scrabble.wortsuchen.wortfinder.BiriciSayfa;

public class FacebookAction extends MenuAction {
    public final BiriciSayfa activity;

    public FacebookAction(BiriciSayfa activity, Context context) {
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
        this.activity.selectedMenuItems.add(this.activity.facebookItem);
        this.activity.selectedMenuItems.get(0).setBackgroundColor(Color.parseColor("#DCDCDC"));

        // Open Facebook page
        try {
            // A missing app makes getApplicationInfo throw. A disabled app is turned into an
            // exception here, so both cases reach the catch and open the web URL.
            if (!activity.getPackageManager().getApplicationInfo("com.facebook.katana", 0).enabled) {
                throw new Exception("Facebook is disabled");
            }
            String facebookUrl;
            if (activity.getPackageManager().getPackageInfo("com.facebook.katana", 0).versionCode >= 3002850) {
                facebookUrl = new StringBuilder().append("fb://facewebmodal/f?href=").append("https://www.facebook.com/100000000000000").toString();
            } else {
                facebookUrl = "fb://page/100000000000000";
            }
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(facebookUrl)));
        } catch (Exception e) {
            activity.startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("https://www.facebook.com/100000000000000")));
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
        // menuPanel has just gone GONE, so only a non-empty resultList keeps the empty-state
        // layout hidden.
        if (this.activity.menuPanel.getVisibility() == View.VISIBLE || this.activity.resultList.getChildCount() != 0) {
            this.activity.emptyStateLayout.setVisibility(View.INVISIBLE);
        } else {
            this.activity.emptyStateLayout.setVisibility(View.VISIBLE);
        }
    }
}

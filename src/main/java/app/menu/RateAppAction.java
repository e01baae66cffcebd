/*
 * Menu action that opens this app's store listing and then highlights the rate item. It tries the
 * market: scheme first and falls back to the Play Store web page. dismiss closes the side menu and
 * sets the empty-state layout from resultList's child count.
 */
package app.menu;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.view.View;

import scrabble.wortsuchen.wortfinder.BiriciSayfa;

public class RateAppAction extends MenuAction {
    public final BiriciSayfa activity;

    public RateAppAction(BiriciSayfa activity, Context context) {
        super(context);
        this.activity = activity;
    }

    @Override
    public void execute() {
        // Rate app in Play Store
        try {
            this.activity.startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("market://details?id=scrabble.wortsuchen.wortfinder")));
        } catch (ActivityNotFoundException e) {
            this.activity.startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("https://play.google.com/store/apps/details?id=scrabble.wortsuchen.wortfinder")));
        }
        // Highlight menu item
        if (this.activity.selectedMenuItems.size() > 0) {
            // Here the highlight is applied after the store intent starts; in the other menu
            // actions it comes first.
            this.activity.selectedMenuItems.get(0).setBackgroundColor(Color.WHITE);
        }
        this.activity.selectedMenuItems.clear();
        this.activity.selectedMenuItems.add(this.activity.rateItem);
        this.activity.selectedMenuItems.get(0).setBackgroundColor(Color.parseColor("#DCDCDC"));
    }

    @Override
    public void dismiss() {
        // Paneli gizle
        this.activity.menuPanel.setVisibility(View.GONE);

        // Slide the content back to its original position
        android.animation.ObjectAnimator slideLeftAnimator = android.animation.ObjectAnimator.ofFloat(this.activity.contentLayout, "translationX", 0);
        slideLeftAnimator.setDuration(500); // 0.5 seconds
        slideLeftAnimator.start();
        // menuPanel is already GONE, so the empty-state layout shows only when resultList has no
        // children.
        if (this.activity.menuPanel.getVisibility() == View.VISIBLE || this.activity.resultList.getChildCount() != 0) {
            this.activity.emptyStateLayout.setVisibility(View.INVISIBLE);
        } else {
            this.activity.emptyStateLayout.setVisibility(View.VISIBLE);
        }
    }
}

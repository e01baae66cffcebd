/*
 * Menu action that highlights the share item and opens a share chooser with this app's Play Store
 * link as plain text. dismiss closes the side menu and sets the empty-state layout from
 * resultList's child count.
 */
package app.menu;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;

import scrabble.wortsuchen.wortfinder.BiriciSayfa;

public class ShareAction extends MenuAction {
    public final BiriciSayfa activity;

    public ShareAction(BiriciSayfa activity, Context context) {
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
        this.activity.selectedMenuItems.add(this.activity.shareItem);
        this.activity.selectedMenuItems.get(0).setBackgroundColor(Color.parseColor("#DCDCDC"));

        // Share app
        Intent sendIntent = new Intent(Intent.ACTION_SEND);
        // The text/plain type lets the chooser list apps that accept plain text. The body carries
        // only the store link.
        sendIntent.setType("text/plain");
        sendIntent.putExtra(Intent.EXTRA_SUBJECT, "Subject Here");
        String shareMessage = "https://play.google.com/store/apps/details?id=scrabble.wortsuchen.wortfinder";
        sendIntent.putExtra(Intent.EXTRA_TEXT, shareMessage);
        // createChooser shows the picker even when the user has set a default share app.
        activity.startActivity(Intent.createChooser(sendIntent, "Share via"));
    }

    @Override
    public void dismiss() {
        // Paneli gizle
        this.activity.menuPanel.setVisibility(View.GONE);

        // Slide the content back to its original position
        android.animation.ObjectAnimator slideLeftAnimator = android.animation.ObjectAnimator.ofFloat(this.activity.contentLayout, "translationX", 0);
        slideLeftAnimator.setDuration(500); // 0.5 seconds
        slideLeftAnimator.start();
        // Because menuPanel was just hidden, the empty-state layout shows only when resultList is
        // empty.
        if (this.activity.menuPanel.getVisibility() == View.VISIBLE || this.activity.resultList.getChildCount() != 0) {
            this.activity.emptyStateLayout.setVisibility(View.INVISIBLE);
        } else {
            this.activity.emptyStateLayout.setVisibility(View.VISIBLE);
        }
    }
}

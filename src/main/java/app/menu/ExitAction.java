/*
 * Menu action that highlights the exit item and then ends the app's screens with finishAffinity.
 * dismiss hides menuPanel, slides contentLayout back to 0 over 500 ms and sets the empty-state
 * layout from resultList's child count.
 */
package app.menu;

import android.content.Context;
import android.graphics.Color;
import android.view.View;

import scrabble.wortsuchen.wortfinder.BiriciSayfa;

public class ExitAction extends MenuAction {
    public final BiriciSayfa activity;

    public ExitAction(BiriciSayfa activity, Context context) {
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
        this.activity.selectedMenuItems.add(this.activity.exitItem);
        // After the grey highlight, finishAffinity finishes this activity and the activities below
        // it in the task that share its affinity.
        this.activity.selectedMenuItems.get(0).setBackgroundColor(Color.parseColor("#DCDCDC"));

        // Exit the app
        this.activity.finishAffinity();
    }

    @Override
    public void dismiss() {
        // Paneli gizle
        this.activity.menuPanel.setVisibility(View.GONE);

        // Slide the content back to its original position
        android.animation.ObjectAnimator slideLeftAnimator = android.animation.ObjectAnimator.ofFloat(this.activity.contentLayout, "translationX", 0);
        slideLeftAnimator.setDuration(500); // 0.5 seconds
        slideLeftAnimator.start();
        // The panel is already GONE here, so an empty resultList is the only case that shows the
        // empty-state layout.
        if (this.activity.menuPanel.getVisibility() == View.VISIBLE || this.activity.resultList.getChildCount() != 0) {
            this.activity.emptyStateLayout.setVisibility(View.INVISIBLE);
        } else {
            this.activity.emptyStateLayout.setVisibility(View.VISIBLE);
        }
    }
}

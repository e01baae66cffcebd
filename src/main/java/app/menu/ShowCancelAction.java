/*
 * Menu action that highlights the cancel item and closes the side menu itself, with a 1000 ms
 * slide back to x 0. It then swaps the menu button for an enabled cancel button inside
 * cancelLayout. dismiss uses the shorter 500 ms slide and, unlike execute, also sets the
 * empty-state layout from resultList's child count.
 */
package app.menu;

import android.content.Context;
import android.graphics.Color;
import android.view.View;

import scrabble.wortsuchen.wortfinder.BiriciSayfa;
import scrabble.wortsuchen.wortfinder.R;

public class ShowCancelAction extends MenuAction {
    public final BiriciSayfa activity;

    public ShowCancelAction(BiriciSayfa activity, Context context) {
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
        this.activity.selectedMenuItems.add(this.activity.cancelModeItem);
        this.activity.selectedMenuItems.get(0).setBackgroundColor(Color.parseColor("#DCDCDC"));

        // Paneli gizle
        this.activity.menuPanel.setVisibility(View.GONE);

        // Slide the content back to its original position
        android.animation.ObjectAnimator slideLeftAnimator = android.animation.ObjectAnimator.ofFloat(this.activity.contentLayout, "translationX", 0);
        // This slide takes 1000 ms, twice the 500 ms used by dismiss.
        slideLeftAnimator.setDuration(1000); // 1 second
        slideLeftAnimator.start();

        // Show cancel button
        this.activity.cancelLayout.setVisibility(View.VISIBLE);
        // The cancel button gets its drawable, is enabled, and is made visible in one sequence, so
        // it is ready to tap as soon as it appears.
        this.activity.cancelButton.setBackgroundResource(R.drawable.cancel);
        this.activity.cancelButton.setEnabled(true);
        this.activity.cancelButton.setVisibility(View.VISIBLE);
        // Hiding menuButton means the side menu cannot be opened from it while the cancel button
        // is showing.
        this.activity.menuButton.setVisibility(View.GONE);
    }

    @Override
    public void dismiss() {
        // Paneli gizle
        this.activity.menuPanel.setVisibility(View.GONE);

        // Slide the content back to its original position
        android.animation.ObjectAnimator slideLeftAnimator = android.animation.ObjectAnimator.ofFloat(this.activity.contentLayout, "translationX", 0);
        slideLeftAnimator.setDuration(500); // 0.5 seconds
        slideLeftAnimator.start();
        // With the panel GONE, a non-empty resultList is what keeps the empty-state layout hidden.
        if (this.activity.menuPanel.getVisibility() == View.VISIBLE || this.activity.resultList.getChildCount() != 0) {
            this.activity.emptyStateLayout.setVisibility(View.INVISIBLE);
        } else {
            this.activity.emptyStateLayout.setVisibility(View.VISIBLE);
        }
    }
}

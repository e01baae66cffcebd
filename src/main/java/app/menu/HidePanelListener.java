/*
 * Click listener that closes the side menu. It hides menuPanel, slides contentLayout back to x 0
 * over 500 ms, and makes the empty-state layout visible only if resultList has no children.
 */
package app.menu;

import android.view.View;

import scrabble.wortsuchen.wortfinder.BiriciSayfa;

public final class HidePanelListener implements View.OnClickListener {
    public final BiriciSayfa activity;

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        activity.menuPanel.setVisibility(View.GONE);

        // Slide the content back to its original position
        android.animation.ObjectAnimator slideLeftAnimator = android.animation.ObjectAnimator.ofFloat(activity.contentLayout, "translationX", 0);
        slideLeftAnimator.setDuration(500); // 0.5 seconds
        slideLeftAnimator.start();
        // With the panel now GONE, this reduces to a check on resultList: any child hides the
        // empty state.
        if (activity.menuPanel.getVisibility() == View.VISIBLE || activity.resultList.getChildCount() != 0) {
            activity.emptyStateLayout.setVisibility(View.INVISIBLE);
        } else {
            activity.emptyStateLayout.setVisibility(View.VISIBLE);
        }
    }

    public HidePanelListener(BiriciSayfa biriciSayfa) {
        this.activity = biriciSayfa;
    }
}

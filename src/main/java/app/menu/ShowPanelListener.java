/*
 * Click listener that opens the side menu. It makes menuPanel visible, slides contentLayout right
 * by three quarters of the screen width over 500 ms, and hides the empty-state layout.
 */
package app.menu;

import android.view.View;

import scrabble.wortsuchen.wortfinder.BiriciSayfa;

public final class ShowPanelListener implements View.OnClickListener {
    public final BiriciSayfa activity;

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // Paneli görünür yap
        activity.menuPanel.setVisibility(View.VISIBLE);

        // Create an ObjectAnimator to slide the content to the right
        android.animation.ObjectAnimator slideLeftAnimator = android.animation.ObjectAnimator.ofFloat(activity.contentLayout, "translationX", 0,
                                                                                              activity.screenWidth * 3 / 4);
        // For example, a screenWidth of 1080 slides the content to x 810. The hide paths animate
        // it back to 0.
        slideLeftAnimator.setDuration(500); // 0.5 seconds
        slideLeftAnimator.start();
        // menuPanel was made visible just above, so this test is true and the empty-state layout
        // ends up INVISIBLE while the panel is open.
        if (activity.menuPanel.getVisibility() == View.VISIBLE || activity.resultList.getChildCount() != 0) {
            activity.emptyStateLayout.setVisibility(View.INVISIBLE);
        } else {
            activity.emptyStateLayout.setVisibility(View.VISIBLE);
        }
    }

    public ShowPanelListener(BiriciSayfa biriciSayfa) {
        this.activity = biriciSayfa;
    }
}

/*
 * Menu action whose execute does nothing. Only its dismiss matters: it hides menuPanel, animates
 * contentLayout's translationX back to 0 over 500 ms, and shows the empty-state layout only when
 * resultList has no children.
 */
package app.menu;

import android.content.Context;
import android.view.View;

import scrabble.wortsuchen.wortfinder.BiriciSayfa;

public class HidePanelAction extends MenuAction {
    public final BiriciSayfa activity;

    public HidePanelAction(BiriciSayfa activity, Context context) {
        super(context);
        this.activity = activity;
    }

    @Override
    public void execute() {
    }

    @Override
    public void dismiss() {
        // Paneli gizle
        activity.menuPanel.setVisibility(View.GONE);

        // Slide the content back to its original position
        android.animation.ObjectAnimator slideLeftAnimator = android.animation.ObjectAnimator.ofFloat(activity.contentLayout, "translationX", 0);
        slideLeftAnimator.setDuration(500); // 0.5 seconds
        slideLeftAnimator.start();
        // Because menuPanel was set GONE above, the first test is false here and the outcome rests
        // on resultList's child count.
        if (activity.menuPanel.getVisibility() == View.VISIBLE || activity.resultList.getChildCount() != 0) {
            activity.emptyStateLayout.setVisibility(View.INVISIBLE);
        } else {
            activity.emptyStateLayout.setVisibility(View.VISIBLE);
        }
    }
}

/*
 * Runs a word search around an animation. At start it shows the searching text and disables the
 * search button. At end it calls collectWords with the service's startText and wildcardCount, then
 * filterWords, and enables the button again.
 */
package app.menu;

import android.animation.Animator;

import scrabble.wortsuchen.wortfinder.FloatWidgetService;
import scrabble.wortsuchen.wortfinder.R;

public class SearchAnimatorListener implements Animator.AnimatorListener {
    public final FloatWidgetService service;

    public SearchAnimatorListener(FloatWidgetService service) {
        this.service = service;
    }

    @Override
    public void onAnimationStart(Animator animator) {
        service.countText.setText(service.getText(R.string.Ariyor));
        service.searchButton.setEnabled(false);
    }

    @Override
    public void onAnimationEnd(Animator animator) {
        service.collectWords(service.startText.toString(), service.wildcardCount);
        service.filterWords();
        service.searchButton.setEnabled(true);
    }

    @Override
    public void onAnimationCancel(Animator animator) {

    }

    @Override
    public void onAnimationRepeat(Animator animator) {

    }
}

/*
 * Does the same as SearchAnimatorListener. Start shows the searching text and disables the search
 * button. End runs collectWords with startText and wildcardCount, then filterWords, and re-enables
 * the button. The cancel and repeat callbacks do nothing.
 */
package app.menu;

import android.animation.Animator;

import scrabble.wortsuchen.wortfinder.FloatWidgetService;
import scrabble.wortsuchen.wortfinder.R;

public class SearchAnimatorListenerAlt  implements Animator.AnimatorListener {
    public final FloatWidgetService service;

    public SearchAnimatorListenerAlt(FloatWidgetService service) {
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

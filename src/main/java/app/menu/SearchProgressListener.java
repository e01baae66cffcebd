/*
 * Animation callback that runs a full search on the activity's shared state once the progress
 * animation ends. It normalises the inputs, scans dictionary for words the rack plus blanks can
 * form, sorts them and filters by the three patterns. It then sets the count text and binds a
 * fresh adapter. Only onAnimationEnd does work, and it only appends to candidateList, foundWords
 * and results. The two static helpers hold the rack test and the pattern test.
 */
package app.menu;

import android.animation.Animator;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import java.util.Collections;

import app.menu.result.Tag;
import app.menu.result.TaggedCount;
import app.util.TextUtil;
import scrabble.wortsuchen.wortfinder.BiriciSayfa;
import scrabble.wortsuchen.wortfinder.R;

/**
 * Runs the main screen's search when SearchButtonClickListener's progress animation ends, by the
 * rules of FloatWidgetService's collectWords and filterWords.
 */
public class SearchProgressListener implements Animator.AnimatorListener {
    public final BiriciSayfa activity;

    public SearchProgressListener(BiriciSayfa activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationStart(Animator animator) {
    }

    @Override
    public void onAnimationEnd(Animator animator) {
        // Inputs are upper-cased so they compare character for character with dictionary entries.
        // startsWith and endsWith are case-sensitive, and an empty prefix or suffix matches every
        // word.
        String rack = activity.letterBuffer.toString().toUpperCase();
        String prefix = activity.startsWithInput.getText().toString().toUpperCase();
        String suffix = activity.endsWithInput.getText().toString().toUpperCase();
        // The contains text keeps only tile letters and '*'; a '*' stands for any letter of the
        // word that the text does not hold.
        StringBuilder contains = new StringBuilder(activity.containsInput.getText().toString().toUpperCase());
        String kept = activity.getText(R.string.harf2).toString();
        // Walking backwards keeps deleteCharAt from shifting characters that are not yet checked.
        // With A, B and '*' in the kept set, "A1*B" becomes "A*B".
        for (int i = contains.length() - 1; i >= 0; i--) {
            if (!TextUtil.matchesLetter(contains, i, kept)) {
                contains.deleteCharAt(i);
            }
        }
        // A word is found when the blanks cover the letters that the rack lacks.
        for (String word : activity.dictionary) {
            // Example: with rack "CTX" and word "CAT", C and T are taken from the rack and A is
            // missing. lettersMissing is 1, so the word is kept only when wildcardCount is at
            // least 1.
            if (lettersMissing(word, rack) <= activity.wildcardCount) {
                activity.candidateList.add(new TaggedCount(word, word.length()));
            }
        }
        // Longest words first.
        Collections.sort(activity.candidateList, ScoreComparator.INSTANCE);
        // Every sorted candidate goes into foundWords whatever the pattern fields hold; results
        // receives only the words that pass all three tests.
        for (TaggedCount found : activity.candidateList) {
            activity.foundWords.add(found.text);
            // An empty contains pattern matches every word, since indexOf("") returns 0.
            if (found.text.startsWith(prefix) && found.text.endsWith(suffix) && containsPattern(found.text, contains)) {
                activity.results.add(new Tag(found.text));
            }
        }
        // The count is taken before the adapter adds its ad rows to results.
        if (activity.results.size() == 0) {
            activity.resultCountText.setText(activity.getText(R.string.Kelimebulunmadı));
        } else {
            activity.resultCountText.setText(TextUtil.startBuilder("").append(activity.getText(R.string.Toplamkelime)).append(activity.results.size()));
        }
        // The adapter gets the full screen size, alpha 255, the normalised rack and patterns, and
        // the showLengths setting.
        activity.wordAdapter = new WordListAdapter(activity, activity.results, (int) activity.screenHeight, (int) activity.screenWidth, rack, prefix, contains.toString(), suffix, activity.showLengths, 255);
        activity.resultList.setAdapter(activity.wordAdapter);
        LinearLayoutManager layoutManager = new LinearLayoutManager(activity);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        activity.resultList.setLayoutManager(layoutManager);
        // The result info is shown and the empty state hidden even when nothing was found, so the
        // count text can report that case.
        activity.resultInfoLayout.setVisibility(View.VISIBLE);
        activity.emptyStateLayout.setVisibility(View.INVISIBLE);
    }

    /**
     * How many letters of the word are left once each rack letter has covered one of them.
     */
    public static int lettersMissing(String word, String rack) {
        // A copy of the rack is consumed, so each rack letter covers at most one letter of the
        // word. Example: word "EEL" with rack "EL" leaves the second E uncovered, so the result is
        // 1. An empty word gives 0.
        StringBuilder left = new StringBuilder(rack);
        int missing = 0;
        for (int i = 0; i < word.length(); i++) {
            int at = left.indexOf(String.valueOf(word.charAt(i)));
            if (at == -1) {
                missing++;
            } else {
                left.deleteCharAt(at);
            }
        }
        return missing;
    }

    /**
     * The word's letters that the pattern does not hold become '*'; the word matches when the
     * result contains the pattern. Without '*' that is a plain contains test.
     */
    public static boolean containsPattern(String word, StringBuilder pattern) {
        // Example: with word "HOUSE" and pattern "O*S", H, U and E are not in the pattern and
        // become '*'. That gives "*O*S*", which contains "O*S", so the result is true. Pattern
        // "OS" gives false for the same word.
        StringBuilder masked = new StringBuilder(word);
        for (int k = 0; k < masked.length(); k++) {
            if (TextUtil.indexOfChar(masked, k, pattern) == -1) {
                masked.setCharAt(k, '*');
            }
        }
        return masked.indexOf(pattern.toString()) != -1;
    }

    @Override
    public void onAnimationCancel(Animator animator) {
    }

    @Override
    public void onAnimationRepeat(Animator animator) {
    }
}

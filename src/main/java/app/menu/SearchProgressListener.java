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
        BiriciSayfa a = activity;
        String rack = a.letterBuffer.toString().toUpperCase();
        String prefix = a.startsWithInput.getText().toString().toUpperCase();
        String suffix = a.endsWithInput.getText().toString().toUpperCase();
        // The contains text keeps only tile letters and '*'; a '*' stands for any letter of the
        // word that the text does not hold.
        StringBuilder contains = new StringBuilder(a.containsInput.getText().toString().toUpperCase());
        String kept = a.getText(R.string.harf2).toString();
        for (int i = contains.length() - 1; i >= 0; i--) {
            if (!TextUtil.matchesLetter(contains, i, kept)) {
                contains.deleteCharAt(i);
            }
        }
        // A word is found when the blanks cover the letters that the rack lacks.
        for (String word : a.dictionary) {
            if (lettersMissing(word, rack) <= a.wildcardCount) {
                a.candidateList.add(new TaggedCount(word, word.length()));
            }
        }
        // Longest words first.
        Collections.sort(a.candidateList, ScoreComparator.INSTANCE);
        for (TaggedCount found : a.candidateList) {
            a.foundWords.add(found.text);
            if (found.text.startsWith(prefix) && found.text.endsWith(suffix) && containsPattern(found.text, contains)) {
                a.results.add(new Tag(found.text));
            }
        }
        // The count is taken before the adapter adds its ad rows to results.
        if (a.results.size() == 0) {
            a.resultCountText.setText(a.getText(R.string.Kelimebulunmadı));
        } else {
            a.resultCountText.setText(TextUtil.startBuilder("").append(a.getText(R.string.Toplamkelime)).append(a.results.size()));
        }
        a.wordAdapter = new WordListAdapter(a, a.results, (int) a.screenHeight, (int) a.screenWidth, rack, prefix, contains.toString(), suffix, a.showLengths, 255);
        a.resultList.setAdapter(a.wordAdapter);
        LinearLayoutManager layoutManager = new LinearLayoutManager(a);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        a.resultList.setLayoutManager(layoutManager);
        a.resultInfoLayout.setVisibility(View.VISIBLE);
        a.emptyStateLayout.setVisibility(View.INVISIBLE);
    }

    /**
     * How many letters of the word are left once each rack letter has covered one of them.
     */
    public static int lettersMissing(String word, String rack) {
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

package app.menu;

import android.text.InputFilter;
import android.text.Spanned;

import app.util.TextUtil;

import scrabble.wortsuchen.wortfinder.BiriciSayfa;
import scrabble.wortsuchen.wortfinder.R;

/**
 * Filters typed text against the letters in R.string.harfler.
 */
public final class LetterInputFilter implements InputFilter {
    
	public final BiriciSayfa activity;
	
	public LetterInputFilter(BiriciSayfa activity) {
		super();
        this.activity = activity;
    }
    
    /**
     * Returning null accepts the input unchanged. Otherwise the source minus every character not
     * found is returned.
     */
    @Override
    public final CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        StringBuilder sb = new StringBuilder(source);

        // Walking down keeps the indexes of the characters not yet checked.
        for (end--; end >= start; end--) {
            if (!TextUtil.matchesLetter(sb, end, activity.getText(R.string.harfler).toString())) {
                sb.deleteCharAt(end);
            }
        }
        return sb.length() < source.length() ? sb : null;
    }
}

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
     * Returning null accepts the input unchanged. At the first character not found, the source
     * minus that one character is returned.
     */
    @Override
    public final CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        StringBuilder sb = null;

        for (; start < end; start++) {
        	sb = new StringBuilder(source);
            if (!TextUtil.matchesLetter(sb, start, activity.getText(R.string.harfler).toString())) {
                sb.deleteCharAt(start);
                return sb;
            } else {
                sb.setLength(0);
            }
        }
        return null;
    }
}

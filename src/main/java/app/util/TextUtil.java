/*
 * Static, stateless helpers. They cover builder factories, single-character membership tests used
 * by SearchProgressListener's pattern filtering, ratio-based margin and text sizing, and a loop
 * step that truncates two builders. The private constructor prevents instances.
 */
package app.util;

import android.util.TypedValue;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * Small text and layout helpers shared by the main screen, the floating service and the adapters.
 */
public final class TextUtil {

    private TextUtil() {
    }

    public static StringBuilder startBuilder(String text) {
        return new StringBuilder(text);
    }

    public static StringBuilder copyBuilder(StringBuilder source) {
        return new StringBuilder(source);
    }

    /**
     * True when the character at index i of sb occurs in letters.
     */
    public static boolean matchesLetter(StringBuilder sb, int i, String letters) {
        // charAt throws when i is outside sb, so callers loop within sb's length.
        return letters.indexOf(sb.charAt(i)) != -1;
    }

    /**
     * Index in b of the character at index i of a, or -1 when b does not hold it.
     */
    public static int indexOfChar(StringBuilder a, int i, StringBuilder b) {
        // Example: a = "HOUSE", i = 1 and b = "O*S" give 0, the index of 'O' in b.
        return b.indexOf(String.valueOf(a.charAt(i)));
    }

    /**
     * Sets the margins, the top one being size * num / den.
     */
    public static void setMargin(int size, int num, int den, ViewGroup.MarginLayoutParams lp, int left, int right, int bottom) {
        // Multiplying before dividing keeps precision in integer maths: size 1920 with 5/100 gives
        // 96, whereas dividing first would give 0.
        lp.setMargins(left, size * num / den, right, bottom);
    }

    /**
     * Sets the text size in pixels to size * num / den, with the given typeface style.
     */
    public static void setTextSizeRatio(float size, float num, float den, TextView textView, int typefaceStyle) {
        // Float arithmetic, so 1920 * 25 / 1000 gives 48.0 px with no truncation.
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, size * num / den);
        textView.setTypeface(null, typefaceStyle);
    }

    /**
     * Appends template to sb with its placeholder replaced by the length of word.
     */
    public static String appendRakam(String word, StringBuilder sb, String template, String placeholder) {
        // Every occurrence of the placeholder is replaced. Example: word "HOUSE" with template
        // "(#)" and placeholder "#" appends "(5)" and returns the whole of sb.
        return sb.append(template.replace(placeholder, String.valueOf(word.length()))).toString();
    }

    /**
     * Cuts a and b back to the given lengths and returns the next loop index.
     */
    public static int resetAndStep(StringBuilder a, int la, StringBuilder b, int lb, int i, int step) {
        a.setLength(la);
        b.setLength(lb);
        return i + step;
    }
}

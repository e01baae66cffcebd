/*
 * Raw-typed Comparator that casts both arguments to TaggedCount; any other type causes a
 * ClassCastException. One stateless INSTANCE can be shared across sorts.
 */
package app.menu;

import java.util.Comparator;

import app.menu.result.TaggedCount;

// Orders entries by count, highest first
public final class ScoreComparator3 implements Comparator {
    public static final ScoreComparator3 INSTANCE = new ScoreComparator3();

    @Override // java.util.Comparator
    public final int compare(Object obj, Object obj2) {
        TaggedCount taggedCount = (TaggedCount) obj;
        TaggedCount taggedCount2 = (TaggedCount) obj2;
        // Subtracting the first count from the second puts larger counts first. For counts 3 and 7
        // the result is 4, so the 7 sorts ahead. The plain int difference stays correct while the
        // counts differ by less than the int range.
        return taggedCount2.count - taggedCount.count;
    }
}

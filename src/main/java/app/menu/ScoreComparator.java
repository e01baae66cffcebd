/*
 * Compares TaggedCount entries by count through one shared INSTANCE; arguments of any other type
 * throw ClassCastException from the casts.
 */
package app.menu;

import java.util.Comparator;

import app.menu.result.TaggedCount;

public final class ScoreComparator implements Comparator {

    public static final ScoreComparator INSTANCE = new ScoreComparator();

    @Override
    public int compare(Object o1, Object o2) {
        TaggedCount p1 = (TaggedCount) o1;
        TaggedCount p2 = (TaggedCount) o2;

        // Highest count first
        return p2.count - p1.count;

    }
}

/*
 * Sorts TaggedCount objects by descending count using b.count minus a.count; counts 3 and 9 put 9
 * first. The raw compare casts, so other types throw ClassCastException.
 */
package app.menu;

import java.util.Comparator;

import app.menu.result.TaggedCount;

public final class ScoreComparator2 implements Comparator {
    
	public ScoreComparator2() {
		super();
    }
    
    public static final ScoreComparator2 instance = new ScoreComparator2();

    @Override
    public final int compare(Object o0, Object o1) {
        return compare((TaggedCount)o0, (TaggedCount)o1);
    }
    
    private int compare(TaggedCount a, TaggedCount b) {
        return b.count - a.count;
    }
}

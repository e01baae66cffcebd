/*
 * Compares Tag entries by text with String.compareTo. SortWordsClickListener sorts with it and
 * then reverses the list to get Z to A order.
 */
package app.menu;

import java.util.Comparator;

import app.menu.result.Tag;

public final class WordTextComparator implements Comparator {
   
    public WordTextComparator() {
        super();
    }

    public static final WordTextComparator instance = new WordTextComparator();
    
    @Override
    public final int compare(Object o0, Object o1) {
       return compare((Tag)o0, (Tag)o1);
    }
    
    private int compare(Tag a, Tag b) {
    	return a.text.compareTo(b.text);
    }
}

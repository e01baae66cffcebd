/*
 * Orders Tag objects by text with String.compareTo. That method compares UTF-16 code units, so
 * uppercase letters sort before lowercase ones.
 */
package app.menu;

import java.util.Comparator;

import app.menu.result.Tag;

public final class SayfaWordComparator implements Comparator {
	
	public SayfaWordComparator() {
		super();
    }
    
    public static final SayfaWordComparator instance = new SayfaWordComparator();
    
    @Override
    public final int compare(Object o0, Object o1) {
       return compare((Tag)o0, (Tag)o1);
    }
    
    private int compare(Tag a, Tag b) {
    	return a.text.compareTo(b.text);
    }
}

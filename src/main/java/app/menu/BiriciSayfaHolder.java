package app.menu;

import scrabble.wortsuchen.wortfinder.BiriciSayfa;

import c.b.b.a.a.z.b_2.c_2;

/**
 * Holds a BiriciSayfa reference where a c_2 is expected.
 */
public final class BiriciSayfaHolder implements c_2 {
    
	public final BiriciSayfa biriciSayfa;
	
	public BiriciSayfaHolder(BiriciSayfa biriciSayfa) {
		super();
        this.biriciSayfa = biriciSayfa;
    }
	
}

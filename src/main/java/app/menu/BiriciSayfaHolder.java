package app.menu;

import scrabble.wortsuchen.wortfinder.BiriciSayfa;

import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

/**
 * Holds a BiriciSayfa reference where an OnInitializationCompleteListener is expected.
 */
public final class BiriciSayfaHolder implements OnInitializationCompleteListener {
    
	public final BiriciSayfa biriciSayfa;
	
	public BiriciSayfaHolder(BiriciSayfa biriciSayfa) {
		super();
        this.biriciSayfa = biriciSayfa;
    }
	
}

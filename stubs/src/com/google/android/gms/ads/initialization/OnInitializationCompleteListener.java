// Stand-in for the ads library's initialisation listener; the stand-in initialiser never calls it.
package com.google.android.gms.ads.initialization;

public interface OnInitializationCompleteListener {
}

// Stand-in for Google's ad SDK (not served here): the banner's size, which sizes nothing.
package com.google.android.gms.ads;

public final class AdSize {
    public static final AdSize BANNER = new AdSize();

    private AdSize() {
    }
}

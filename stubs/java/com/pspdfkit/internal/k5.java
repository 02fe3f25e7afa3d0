// Stand-in for PSPDFKit (not served): the colour value an annotation's colour property holds,
// made by d() from an ARGB int.
package com.pspdfkit.internal;

public final class k5 {
    public final int color;

    private k5(int color) {
        this.color = color;
    }

    public static k5 d(int color) {
        return new k5(color);
    }
}

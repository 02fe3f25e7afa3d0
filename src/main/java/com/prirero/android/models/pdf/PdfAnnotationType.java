package com.prirero.android.models.pdf;

/**
 * The kinds of PDF annotation the server stores, with the value sent in an annotation's "type".
 */
public enum PdfAnnotationType {
    HIGHLIGHT("highlight"),
    TEXT("text");

    private final String stringValue;

    PdfAnnotationType(String stringValue) {
        this.stringValue = stringValue;
    }

    public String getStringValue() {
        return stringValue;
    }
}

// Stand-in for PSPDFKit (not served): searches the text of a document's pages (case-insensitive)
// and returns each hit with its page, place in the page text and rects.
package com.pspdfkit.document.search;

import android.graphics.RectF;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import o.DocumentDataSource;

public final class TextSearch {
    private final DocumentDataSource document;

    public TextSearch(DocumentDataSource document) {
        this.document = document;
    }

    public static final class SearchResult {
        public final int pageIndex;
        public final int textStart;
        public final int textLength;
        public final String snippet;
        public final List<RectF> rects;

        SearchResult(int pageIndex, int textStart, int textLength, String snippet, List<RectF> rects) {
            this.pageIndex = pageIndex;
            this.textStart = textStart;
            this.textLength = textLength;
            this.snippet = snippet;
            this.rects = rects;
        }
    }

    public List<SearchResult> performSearch(String query) {
        List<SearchResult> results = new ArrayList<>();
        if (query == null || query.trim().isEmpty()) {
            return results;
        }
        String needle = query.toLowerCase(Locale.ROOT);
        for (int page = 0; page < document.getPageCount(); page++) {
            String text = document.getPageText(page);
            String haystack = text.toLowerCase(Locale.ROOT);
            for (int at = haystack.indexOf(needle); at >= 0; at = haystack.indexOf(needle, at + needle.length())) {
                int from = Math.max(0, at - 20);
                int to = Math.min(text.length(), at + needle.length() + 20);
                results.add(new SearchResult(page, at, needle.length(), text.substring(from, to).replace('\n', ' '),
                        document.getPageTextRects(page, at, needle.length(), true)));
            }
        }
        return results;
    }
}

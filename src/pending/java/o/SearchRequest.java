/*
 * Immutable set of search parameters: a result limit, the context length around hits, direction,
 * ranges, wrap-around and compare options. Builder holds mutable defaults that a caller adjusts.
 * The public constructor takes the values in field order and ignores its trailing byte argument.
 */
package o;

import android.content.Context;

import com.pspdfkit.datastructures.Range;
import com.pspdfkit.document.search.CompareOptions;
import com.pspdfkit.internal.l6;
import com.pspdfkit.internal.uf;

import java.util.ArrayList;
import java.util.EnumSet;
import java.util.List;

public final class SearchRequest {

    public final int maxResults;
    public final int contextLength;
    public final boolean backward;
    public final List<Range> ranges;
    public final boolean wrapAround;
    public final EnumSet<CompareOptions> options;

    public SearchRequest(int maxResults, int contextLength, boolean backward, List list, boolean wrapAround, EnumSet options, byte marker) {
        this(maxResults, contextLength, backward, list, wrapAround, options);
    }

    private SearchRequest(int maxResults, int contextLength, boolean backward, List<Range> list, boolean wrapAround, EnumSet<CompareOptions> options) {
        this.maxResults = maxResults;
        this.contextLength = contextLength;
        this.backward = backward;
        // The list is stored as passed, so later changes by the caller show through this field.
        this.ranges = list;
        this.wrapAround = wrapAround;
        this.options = options;
    }

    public static final class Builder {
        public int contextLength = 80;
        public int maxResults;
        public List<Range> ranges;
        public boolean backward;
        public boolean wrapAround;
        public final EnumSet<CompareOptions> options;

        public Builder() {
            this.ranges = new ArrayList();
            this.backward = false;
            this.wrapAround = true;
            // Default matching ignores case and diacritics and enables smart search; the field is
            // final but the set itself stays mutable.
            this.options = EnumSet.of(CompareOptions.CASE_INSENSITIVE, CompareOptions.DIACRITIC_INSENSITIVE, CompareOptions.SMART_SEARCH);
            Context context = uf.e();
            // The limit is 350 when uf.e() yields a context that l6.e accepts, otherwise 500,
            // including when no context is available.
            this.maxResults = (context == null || !l6.e(context)) ? 500 : 350;
        }
    }
}

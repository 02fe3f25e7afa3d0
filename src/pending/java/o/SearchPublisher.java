/*
 * Publisher that runs one native document search per subscribe call. The stored request's options,
 * direction, result cap, wrap setting, page ranges and context length are combined with the query
 * text and the model's locale into a NativeDocumentSearcherQuery. A new NativeDocumentSearcher
 * then searches the model's document, with a SearchCallback that receives the model, the
 * subscribing emitter, the searcher and the page-limit flag.
 */
package o;

import com.pspdfkit.datastructures.Range;
import com.pspdfkit.internal.eg;
import com.pspdfkit.internal.jni.NativeCompareOptionsFlags;
import com.pspdfkit.internal.jni.NativeDocumentSearcher;
import com.pspdfkit.internal.jni.NativeDocumentSearcherQuery;
import com.pspdfkit.internal.jq;
import com.pspdfkit.internal.uf;

import java.util.EnumSet;

public final class SearchPublisher implements Publisher {

	private SearchModel model;

	private SearchRequest request;

	private String queryText;

	@Override
	public final void subscribe(SearchEmitter downstream) {
		SearchCallback currentCallback;
		SearchModel model = this.model;
		SearchRequest request = this.request;
		String queryText = this.queryText;
		EnumSet<NativeCompareOptionsFlags> flags = eg.a(request.options);
		// A contextLength of zero or less turns page limiting off; the same flag is given to the
		// callback.
		boolean limitToPages = request.contextLength > 0;
		// wrapAround is passed negated, and the context range is Range(20, contextLength); for
		// example, contextLength 40 gives Range(20, 40).
		NativeDocumentSearcherQuery searcherQuery = new NativeDocumentSearcherQuery(queryText, flags,
				limitToPages, request.backward, uf.j().b(model.locale), request.maxResults,
				!request.wrapAround, false, jq.a(request.ranges), new Range(20, request.contextLength));
		// Each subscribe creates its own searcher, which the callback also receives.
		NativeDocumentSearcher documentSearcher = NativeDocumentSearcher.create();
		currentCallback = new SearchCallback(model, downstream, documentSearcher, limitToPages);
		documentSearcher.searchDocument(model.document.i(), searcherQuery, currentCallback);
	}

	public SearchPublisher(SearchModel model, SearchRequest request, String queryText) {
		this.model = model;
		this.request = request;
		this.queryText = queryText;
	}
}

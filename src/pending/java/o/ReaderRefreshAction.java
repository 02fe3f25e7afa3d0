/*
 * Action that, when run, calls c() on the reader view's RemoteActionCompatParcelizer member.
 */
package o;

import com.pspdfkit.ui.PdfReaderView;

public final class ReaderRefreshAction implements Action {

	private PdfReaderView readerView;

	public ReaderRefreshAction(PdfReaderView readerView) {
		this.readerView = readerView;
	}

	@Override
	public final void run() {
		this.readerView.RemoteActionCompatParcelizer.c();
	}
}

/*
 * Hides the holder's loading view (8 is View.GONE) when the runnable runs.
 */
package o;

public final class HideViewRunnable implements Runnable {

	private LoadingHolder holder;

	public HideViewRunnable(LoadingHolder loadingView) {
		this.holder = loadingView;
	}

	@Override
	public final void run() {
		this.holder.loadingView.setVisibility(8);
	}
}

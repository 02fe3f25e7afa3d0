/*
 * Starts an asynchronous export of a document and reports the outcome to a sharing controller; the
 * class also acts as a component factory that delegates creation to CrashlyticsRegistrar. share
 * picks an export route, subscribes to the resulting Single on a scheduler from uf.u(), observes
 * it on AndroidSchedulers.write(), and gives the subscription to controller.onSharingStarted. The
 * result then reaches onSharingFinished as a Uri, or onSharingError on failure.
 */
package o;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import com.google.firebase.crashlytics.CrashlyticsRegistrar;
import com.pspdfkit.document.processor.PdfProcessorTask;
import com.pspdfkit.internal.ik;
import com.pspdfkit.internal.kk;
import com.pspdfkit.internal.ob;
import com.pspdfkit.internal.t;
import com.pspdfkit.internal.uf;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.internal.operators.single.SingleObserveOn;
import io.reactivex.internal.operators.single.SingleSubscribeOn;

public final class DocumentSharing implements ComponentFactory {

	private CrashlyticsRegistrar registrar;

	public DocumentSharing() {
	}

	/**
	 * Returns the same controller it was given; the export result reaches the controller only
	 * later, through its callbacks.
	 */
	public static SharingController share(SharingController controller, DocumentDataSource document, SharingOptions options) {
		ik.a(controller, "controller");
		ik.b(controller.getContext(), "DocumentSharingController must have non-null context.");
		ik.a(document, "document");
		PdfProcessorTask safeTask;
		// A processor task is built only when options are given and uf.j().m() is true; otherwise
		// safeTask stays null and the branch without a progress listener is taken below.
		if (options != null && uf.j().m()) {
			safeTask = options.createProcessorTask(document);
		} else {
			safeTask = null;
		}
		String exportFileName;
		// A null or zero-length options.fileName, or no options at all, falls back to the name
		// from kk.a for this controller context and document.
		if (options != null && !TextUtils.isEmpty(options.fileName)) {
			exportFileName = options.fileName;
		} else {
			exportFileName = kk.a(controller.getContext(), document);
		}
		Single pdfSingle;
		if (safeTask == null) {
			Context context = controller.getContext();
			ik.a(context, "context");
			ik.a(document, "document");
			ContextInitializer.initialize(context);
			// ob.a and PlainDocument instances go through DocumentExporter.export with a task from
			// PdfProcessorTask.IconCompatParcelizer; any other document runs exportFile inside
			// fromCallable, so that work starts only on subscription.
			if ((document instanceof ob.a) || (document instanceof PlainDocument)) {
				pdfSingle = DocumentExporter.export(context, document, PdfProcessorTask.IconCompatParcelizer(document), exportFileName, null);
			} else {
				// exportFileName is assigned in two branches, so it is not effectively final and
				// the lambda cannot capture it; this copy can be captured.
				String fileName = exportFileName;
				pdfSingle = Single.fromCallable(() -> DocumentExporter.exportFile(context, fileName, document));
			}
		} else {
			// With a task, progress goes to a SharingProgressListener bound to the controller.
			pdfSingle = DocumentExporter.export(controller.getContext(), document, safeTask, exportFileName, new SharingProgressListener(controller));
		}
		Scheduler scheduler = ((t) uf.u()).b(10);
		Preconditions.requireNonNull(scheduler, "scheduler is null");
		Single subscribeOn = AssemblyHooks.onAssembly(new SingleSubscribeOn(pdfSingle, scheduler));
		Scheduler scheduler2 = AndroidSchedulers.write();
		Preconditions.requireNonNull(scheduler2, "scheduler is null");
		// The Disposable returned by subscribeWith is the handle for this export, passed to
		// onSharingStarted.
		controller.onSharingStarted((Disposable) AssemblyHooks.onAssembly(new SingleObserveOn(subscribeOn,
				scheduler2)).subscribeWith(new ResultObserver() {
			@Override
			public final void onError(Throwable exception) {
				controller.onSharingError();
			}

			@Override
			public final void onSuccess(Object obj) {
				Uri uri = (Uri) obj;
				controller.onSharingFinished(uri);
			}
		}));
		return controller;
	}

	public DocumentSharing(CrashlyticsRegistrar crashlyticsRegistrar) {
		this.registrar = crashlyticsRegistrar;
	}

	/**
	 * Builds the component by passing componentContainer to the static
	 * CrashlyticsRegistrar.IconCompatParcelizer and returns its result.
	 */
	@Override
	public final Object create(ComponentContainer componentContainer) {
		return CrashlyticsRegistrar.IconCompatParcelizer(componentContainer);
	}
}

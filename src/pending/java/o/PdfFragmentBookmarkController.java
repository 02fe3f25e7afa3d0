/*
 * Bridges a PdfFragment's loaded document and its bookmark provider to one BookmarkListener, and
 * carries out bookmark actions: adding for the current page, renaming, re-sorting, removing and
 * jumping to a bookmark. The controller registers itself with the fragment for document events and
 * with the current document's bookmark provider for bookmark events, and relays those bookmark
 * events only while a listener is set. The document field tracks the latest loaded document, so
 * provider registration is moved whenever a new document arrives.
 */
package o;

import android.graphics.PointF;
import android.text.TextUtils;
import android.view.MotionEvent;

import com.pspdfkit.internal.ik;
import com.pspdfkit.internal.uf;
import com.pspdfkit.ui.PdfFragment;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.internal.operators.completable.CompletableObserveOn;

import java.util.Collections;
import java.util.List;

import o.BookmarkAdapter.BookmarkListener;

public final class PdfFragmentBookmarkController implements DocumentListener, BookmarkController, BookmarkListener {
    private final PdfFragment pdfFragment;
    private BookmarkListener bookmarkListener;
    /**
     * Taken from the fragment at construction and replaced in onDocumentLoaded; while null,
     * bookmark queries give empty results.
     */
    private DocumentDataSource document;

    public PdfFragmentBookmarkController(PdfFragment fragment) {
        this.pdfFragment = fragment;
        this.document = fragment.getDocument();
        pdfFragment.addDocumentListener(this);

        if (document != null) {
            document.getBookmarkProvider().addListener(this);
        }
    }

    /**
     * Clears whatever listener is set, whichever one is passed, and unregisters from both the
     * bookmark provider and the fragment.
     */
    @Override public void removeBookmarkListener(BookmarkListener listener) {
        ik.a(listener, "listener");
        this.bookmarkListener = null;
        if (document != null) {
            document.getBookmarkProvider().removeListener(this);
        }
        pdfFragment.removeDocumentListener(this);
    }

    @Override
    public List<BookmarkItem> getBookmarks() {
        if (document == null) {
            return Collections.emptyList();
        }
        return document.getBookmarkProvider().getBookmarks();
    }

    @Override
    public void addBookmark() {
        final int currentPage = pdfFragment.getPageIndex();
        // Nothing is added without a document or with a negative page index.
        if (document != null && currentPage >= 0) {
            final BookmarkItem bookmark = new BookmarkItem(currentPage);
            final Completable completableBookmark = document.getBookmarkProvider().addBookmark(bookmark);
            final Scheduler scheduler = AndroidSchedulers.mainThread();
            ObjectHelper.requireNonNull(scheduler, "scheduler is null");
            // Deliver the result of the asynchronous add on the main thread.
            RxJavaPlugins.onAssembly(new CompletableObserveOn(completableBookmark, scheduler))
                    .subscribe(new BookmarkAddObserver(this, bookmark));
        }
    }

    @Override
    public void onBookmarkAdded(BookmarkItem bookmark) {
        if (bookmarkListener != null) {
            bookmarkListener.onBookmarkAdded(bookmark);
        }
    }

    @Override
    public void onBookmarksChanged(List<BookmarkItem> bookmarks) {
        if (bookmarkListener != null) {
            bookmarkListener.onBookmarksChanged(bookmarks);
        }
    }

    @Override
    public void onDocumentLoadFailed(Throwable exception) {

    }

    @Override
    public void onDocumentLoaded(DocumentDataSource document) {
        // Unregisters from the previous document's provider before registering with the new one,
        // then pushes the new bookmark list to the listener so it reflects the switch.
        if (this.document != null) {
            this.document.getBookmarkProvider().removeListener(this);
        }
        document.getBookmarkProvider().addListener(this);
        this.document = document;
        onBookmarksChanged(document != null ? document.getBookmarkProvider().getBookmarks() : Collections.<BookmarkItem>emptyList());
    }

    /**
     * The remaining document callbacks take no action; the click handlers return false and
     * onDocumentSave returns true.
     */
    @Override
    public void onPageChanged(DocumentDataSource nativeDocument, int pageIndex) {

    }

    @Override
    public boolean onPageClick(DocumentDataSource nativeDocument, int pageIndexNative, MotionEvent event, PointF pagePosition, Annotation clickedAnnotation) {
        return false;
    }

    @Override
    public void onDocumentZoomed(DocumentDataSource nativeDocument, int pageIndexNative, float zoomScale) {

    }

    @Override
    public boolean onDocumentClick() {
        return false;
    }

    @Override
    public boolean onDocumentSave(DocumentDataSource nativeDocument, Feature saveFeatures) {
        return true;
    }

    @Override
    public void onDocumentSaved(DocumentDataSource nativeDocument) {

    }

    @Override
    public void onDocumentSaveFailed(DocumentDataSource nativeDocument, Throwable exception) {

    }

    @Override
    public void onDocumentSaveCancelled(DocumentDataSource nativeDocument) {

    }

    @Override
    public void onPageUpdated(DocumentDataSource nativeDocument, int pageIndexNative) {

    }

    @Override
    public void setSortKey(BookmarkItem item, int newSortKey) {
        // Locks the item so the compare-and-set and the dirty flag stay consistent; sort key 5
        // with newSortKey 5 changes nothing and skips the item listener, while a null key is
        // always set.
        synchronized (item) {
            final Number sortKey = item.sortKey;
            if (sortKey == null || sortKey.intValue() != newSortKey) {
                item.sortKey = newSortKey;
                item.dirty = true;

                final BookmarkItem.Listener listener = item.listener;
                if (listener != null) {
                    listener.onChanged();
                }
            }
        }
        // Runs after the lock is released and whether or not the key changed.
        uf.c().a("sort_bookmark").a(item).a();
    }

    @Override
    public boolean canAddBookmark() {
        final DocumentDataSource document = pdfFragment.getDocument();
        final int currentPage = pdfFragment.getPageIndex();
        // Uses the fragment's current document here, while the duplicate scan below reads the
        // stored document field.
        if (document == null || currentPage < 0) {
            return false;
        }

        // Verify if the bookmark already exists.
        if (pdfFragment.getConfiguration() != null && !pdfFragment.getConfiguration().write()) {
            // Duplicates are refused only when a configuration exists and its write() is false:
            // with page 3 already bookmarked that returns false, but with write() true it returns
            // true.
            List<BookmarkItem> bookmarkList = this.document != null ? this.document.getBookmarkProvider().getBookmarks() : Collections.<BookmarkItem>emptyList();
            for (BookmarkItem item : bookmarkList) {
                if (item.pageIndex != null && item.pageIndex.intValue() == currentPage) {
                    return false;
                }
            }
        }
        return true;
    }

    @Override
    public boolean removeBookmark(BookmarkItem item) {
        // Short-circuits to false without a document, so nothing is removed or recorded.
        final boolean removed = document != null && document.getBookmarkProvider().removeBookmark(item);
        if (removed) {
            uf.c().a("remove_bookmark").a(item).a();
        }

        return removed;
    }

    @Override
    public void renameBookmark(BookmarkItem item, String newName) {
        synchronized (item) {
            // TextUtils.equals treats two nulls as equal, so renaming null to null changes
            // nothing.
            if (!TextUtils.equals(item.name, newName)) {
                item.name = newName;
                item.dirty = true;
                final BookmarkItem.Listener listener = item.listener;
                if (listener != null) {
                    listener.onChanged();
                }
            }
        }
        uf.c().a("rename_bookmark").a(item).a();
    }

    /**
     * Replaces any earlier listener rather than adding to it.
     */
    @Override public void addBookmarkListener(BookmarkListener listener) {
        ik.a(listener, "listener");
        this.bookmarkListener = listener;
        if (document != null) {
            document.getBookmarkProvider().addListener(this);
        }
        pdfFragment.addDocumentListener(this);
    }

    @Override
    public void navigateToBookmark(BookmarkItem bookmark) {
        Number pageIndex = bookmark.pageIndex;
        // A bookmark without a page index is ignored before anything is recorded.
        if (pageIndex == null) { return; }
        uf.c().a("tap_bookmark_in_bookmark_list").a(bookmark).a();
        // Brackets the page change between beginNavigation and endNavigation, passing true to
        // setPageIndex.
        pdfFragment.beginNavigation();
        pdfFragment.setPageIndex(pageIndex.intValue(), true);
        pdfFragment.endNavigation();
    }
}

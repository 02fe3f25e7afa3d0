package o;

import android.os.Bundle;

import java.io.FileDescriptor;
import java.io.PrintWriter;

public abstract class LoaderManager {

    /**
     * Callbacks for creating loaders and receiving their results.
     *
     * @param <D> the type of data the loader delivers
     */
    public interface LoaderCallbacks<D> {

        Loader<D> onCreateLoader(int id, Bundle args);

        void onLoaderReset(Loader<D> loader);

        void onLoadFinished(Loader<D> loader, D data);
    }

    /**
     * Returns a new {@link LoaderManager} for the given owner, backed by its view model store.
     */
    public static <T extends FragmentLifecycleOwner & ViewModelStoreOwner>
    LoaderManager create(T owner) {
        // The owner must be both a lifecycle owner and a view model store owner; its store is read
        // once, here.
        return new LoaderManagerImpl(owner, owner.getViewModelStore());
    }

    /**
     * The callback receives loader results of type D.
     */
    public abstract <D> Loader<D> initLoader(Bundle args,
            LoaderCallbacks<D> callback);

    public abstract void markForRedelivery();

    /**
     * Prints the manager's state to the given writer.
     */
    @Deprecated
    public abstract void dump(String prefix, FileDescriptor fd,
            PrintWriter writer, String[] args);
}

/*
 * Adapts the library AsyncTask to a no-argument form: subclasses implement a void doInBackground
 * and may override onSuccess, and the final bridge methods forward to them.
 */
package o;

import com.prirero.android.concurrent.AsyncTask;

public abstract class BackgroundTask extends AsyncTask<Void, Void, Void> {
    protected abstract void doInBackground() throws Exception;

    public void onSuccess() {
    }

    @Override
    protected final Void doInBackground(Void... params) throws Exception {
        doInBackground();
        return null;
    }

    @Override
    protected final void onSuccess(Void result) {
        onSuccess();
    }
}

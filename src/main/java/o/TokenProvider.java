package o;

import com.google.android.gms.tasks.Task;

public interface TokenProvider {
    /**
     * Returns a Task that completes with the token string.
     */
    public Task<String> fetchToken();

    /** The app's provider, of the push token. */
    TokenProvider INSTANCE = new PushTokenProvider();

    /** The token once fetched, else null (a fetch is then started). */
    default String getToken() {
        Task<String> task = fetchToken();
        return task.isComplete() && task.isSuccessful() ? task.getResult() : null;
    }
}

package o;

import com.google.android.gms.tasks.Task;

public interface TokenProvider {
    /**
     * Returns a Task that completes with the token string.
     */
    public Task<String> fetchToken();
}

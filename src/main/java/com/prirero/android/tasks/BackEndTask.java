/*
 * Base for asynchronous tasks that talk to a REST back end. Errors raised while a task runs are
 * unwrapped and sent to ErrorLogger. A BackEndException goes through logError, where the
 * showErrors flag gates it, and any other throwable is reported directly.
 */
package com.prirero.android.tasks;

import com.prirero.android.concurrent.AsyncTask;

import java.io.IOException;
import java.util.concurrent.ExecutionException;

import o.ErrorLogger;

public abstract class BackEndTask<Params, Progress, Result> extends AsyncTask<Params, Progress, Result> {

    /**
     * IOException carrying a numeric status and the bare description. Its message is the status,
     * then "; ", then the description, so 404 and "Not found" give "404; Not found".
     */
    public static class BackEndException extends IOException {
        
        private static final long serialVersionUID = 3720441522555284487L;
        public final int statusCode;
        public final String description;

        /**
         * Wrapping another throwable always records status 1136.
         */
        public BackEndException(String description, Throwable throwable) {
            super(1136 + "; " + description, throwable);
            this.statusCode = 1136;
            this.description = description;
        }

        public BackEndException(int statusCode, String description) {
            super(statusCode + "; " + description);
            this.statusCode = statusCode;
            this.description = description;
        }

    }

    private boolean showErrors = true;

    @Override
    public void onError(Throwable e) {
        // Failures from a future arrive wrapped in ExecutionException, so the cause is what gets
        // classified.
        if (e instanceof ExecutionException) {
            e = e.getCause();
        }
        if (e instanceof BackEndException) {
            logError((BackEndException) e);
        } else {
            ErrorLogger.report(e);
        }
    }

    public void logError(BackEndException exception) {
        if (showErrors) {
            ErrorLogger.report("An error at communicating to REST service: ", exception);
        }
    }

}

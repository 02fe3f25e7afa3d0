/*
 * Joins batch and interceptor options for long-task tracking, and nests a self-typed builder whose
 * build method returns them.
 */
package o;

public interface LongTaskTrackingOptions extends BatchOptions, InterceptorOptions {

    public interface Builder extends BatchOptions.Builder<Builder>, InterceptorOptionsBuilder<Builder> {

        LongTaskTrackingOptions build();
    }
}

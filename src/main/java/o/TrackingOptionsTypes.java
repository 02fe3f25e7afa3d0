package o;

/**
 * The option types that o.InteractionTrackingOptions and o.LongTaskTrackingOptions extend; the
 * first commit has no body for them, and their users call no member of them.
 */
final class TrackingOptionsTypes {
    private TrackingOptionsTypes() {
    }
}

interface RequestOptions {
    interface Builder {
    }
}

interface SamplingOptions {
    interface Builder {
    }
}

interface BatchOptions {
    interface Builder<T> {
    }
}

interface DescendantOptions {
}

interface DescendantFragmentOptions {
}

interface InterceptorOptions {
}

interface InterceptorOptionsBuilder<T> {
}

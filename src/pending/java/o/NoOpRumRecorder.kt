/*
 * Implements RumRecorder so that every call returns Unit at once and no argument is read. Views,
 * resources, actions, errors and events passed in are dropped, no state is kept, and calls may
 * come in any order or number without effect.
 */
package o

import com.datadog.android.rum.RumActionType
import com.datadog.android.rum.RumErrorSource
import com.datadog.android.rum.RumResourceKind
import com.datadog.android.rum.internal.monitor.EventType
import com.datadog.android.rum.model.ViewEvent

// Recorder that ignores every call.
class NoOpRumRecorder : RumRecorder {
    /**
     * The entry is discarded, with nothing queued or forwarded.
     */
    override fun handleEntry(entry: RumEventEntry) = Unit

    override fun startView(key: Any, name: String, attributes: Map<String, Any?>) = Unit
    override fun stopView(key: Any, attributes: Map<String, Any?>) = Unit
    override fun addLoading(key: Any, loadingTime: Long, type: ViewEvent.LoadingType) = Unit
    /**
     * The throwable is neither rethrown nor logged, so failed resources leave no trace.
     */
    override fun stopResourceWithError(
        key: String,
        statusCode: Int?,
        message: String,
        source: RumErrorSource,
        throwable: Throwable,
        attributes: Map<String, Any?>
    ) = Unit

    override fun addResourceTiming(key: String, timing: ResourceTimingInfo) = Unit
    /**
     * Errors given here are ignored in the same way as those passed to addError.
     */
    override fun reportError(message: String, source: RumErrorSource, throwable: Throwable) = Unit
    override fun stopResource(
        key: String,
        statusCode: Int?,
        size: Long?,
        kind: RumResourceKind,
        attributes: Map<String, Any?>
    ) = Unit

    override fun addError(
        message: String,
        source: RumErrorSource,
        throwable: Throwable?,
        attributes: Map<String, Any?>
    ) = Unit

    override fun addAction(
        type: RumActionType,
        name: String,
        attributes: Map<String, Any?>
    ) = Unit

    override fun addEvent(name: String) = Unit
    /**
     * With no stored start, later stopResource or timing calls for this key are harmless.
     */
    override fun addResource(
        key: String,
        name: String,
        uri: String,
        attributes: Map<String, Any?>
    ) = Unit

    override fun setDuration(duration: Long, name: String) = Unit
    override fun startAction(type: RumActionType, name: String, attributes: Map<String, Any?>) = Unit
    override fun stopAction(type: RumActionType, name: String, attributes: Map<String, Any?>) = Unit
    /**
     * Event notifications of every EventType are ignored.
     */
    override fun notifyEvent(key: String, type: EventType) = Unit
}

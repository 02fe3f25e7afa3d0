/*
 * Defines a "view" analytics event for a navigation document, plus a queued request that sends
 * analytics data. The event passes the document's id, type and do-not-track flag to
 * PrireRoAnalyticsEvent. Sender, once started, reads a token from a task, has the fetcher's rpc
 * object fill a Bundle, and sends it.
 */
package app

import android.os.Bundle
import com.fasterxml.jackson.annotation.JsonProperty
import com.google.android.gms.tasks.Task
import com.prirero.android.models.navdoc.NavDoc
import com.prirero.android.utils.analytics.events.PrireRoAnalyticsEvent
import java.util.concurrent.Executor

class NavDocViewEvent private constructor(
    @JsonProperty("name") name: String,
    @JsonProperty("document_id") documentId: String,
    @JsonProperty("document_type") documentType: String,
    @JsonProperty("fp_type") fpType: String,
    doNotTrack: Boolean
) : PrireRoAnalyticsEvent(
    name,
    documentId,
    documentType,
    doNotTrack = doNotTrack) {

    /**
     * navtype serves as both the document type and fpType. doNotTrack is false when the parameters
     * are missing, or when the value is absent or not a Boolean.
     */
    constructor(navDocument: NavDoc) : this(
        "view",
        navDocument.id,
        navDocument.navtype,
        navDocument.navtype,
        navDocument.analyticParams?.get("do_not_track") as? Boolean ?: false
    ) {
    }

    class Sender : RequestQueue.Request {
        private lateinit var fetcher: TokenFetcher
        private lateinit var idTask: Task<Any>

        private constructor()

        /**
         * The only constructor that sets both lateinit fields; start needs them set.
         */
        constructor(fetcher: TokenFetcher, idTask: Task<Any>) {
            this.fetcher = fetcher
            this.idTask = idTask
        }

        override fun start(): Task<*> {
            val tracker = fetcher.rpc
            // Task.getResult throws unless idTask has already completed successfully.
            val defaultToken = idTask.result as String
            val str = (null as StringLookup.Resolver).resolve(tracker.config)
            val params = Bundle()
            tracker.fillRequest(defaultToken, str, "*", params)
            // The inline Executor runs ResponseParser.Handler on whichever thread completes the
            // send task.
            return tracker.transport.send(params)
                .continueWith(Executor { it.run() }, ResponseParser.Handler(tracker))
        }
    }
}

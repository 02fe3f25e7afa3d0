/*
 * Sends the app's analytics events to Mixpanel. start picks a token and obtains a MixpanelApi
 * instance. track then sends each event, by its runtime type, to a builder that fills a JSONObject
 * with that type's properties. trackEvent adds the shared metadata and trackWithMixpanelApi sends
 * the result, choosing the token again on every send, so the instance held in api can change
 * between events. stop clears the initialized flag, so sends fail until start runs again. Each
 * Boolean result says whether the event reached Mixpanel, except that events marked skipTracking
 * report true without being sent.
 */
package o

import android.content.Context
import android.os.Message
import android.text.TextUtils
import com.prirero.android.domain.data.model.PrireRoEvent
import com.prirero.android.utils.analytics.events.PictureInPictureEvent
import o.AnalyticsEventBase as AnalyticsEvent
import com.prirero.android.utils.analytics.properties.LoginProperty
import com.prirero.android.utils.analytics.properties.NavProperty
import org.json.JSONException
import org.json.JSONObject

class MixpanelAnalyticsService : AnalyticsService {

    /**
     * Set only by start; trackWithMixpanelApi reads it only once initialized is true, which only
     * start sets, so it is never read before assignment.
     */
    private lateinit var context: Context
    /**
     * Gate checked by trackWithMixpanelApi: set by start when the token is non-empty, cleared by
     * stop.
     */
    private var initialized: Boolean = false
    /**
     * Filled by start and replaced by trackWithMixpanelApi whenever a send uses a non-default
     * token.
     */
    private var api: MixpanelApi? = null
    private var environment: BuildEnvironment = BuildEnvironment.CURRENT

    /**
     * Returns true only when the token is non-empty and getInstance returned an instance. With an
     * empty token, nothing is set and the service stays uninitialized.
     */
    override fun start(context: Context): Boolean {
        this.context = context

        val token = token()

        if (token.isNotEmpty()) {
            api = MixpanelApi.getInstance(context, token)
            AppLogger.debug("set Mixpanel token with: %s", token)
            initialized = true

            if (api != null) {
                AppLogger.debug("Mixpanel service started")
                return true
            }
        }

        return false
    }

    /**
     * Flavors "dev" and "testlio", compared case-insensitively, always get the dev token. Any
     * other flavor uses the mixpanelToken of EventSession's current event, or the default token
     * when there is none. For example, flavor "DEV" picks the dev token even while an event is
     * open. An event whose token is empty makes start and every send fail.
     */
    private fun token(): String {
        var token = "YOUR_MIXPANEL_TOKEN"

        if (environment.flavor().equals("dev", ignoreCase = true) ||
                environment.flavor().equals("testlio", ignoreCase = true)) {

            token = "YOUR_MIXPANEL_DEV_TOKEN"
        } else {
            val currentEvent: PrireRoEvent? = EventSession.getInstance().currentEvent

            if (currentEvent != null) {
                token = currentEvent.mixpanelToken
            }
        }

        return token
    }

    /**
     * Returns false when start never produced an instance. Because initialized is cleared, every
     * later track returns false even though api is kept, until start is called again.
     */
    override fun stop(): Boolean {
        val mixpanel = api
        return if (mixpanel != null) {
            initialized = false
            val handler = mixpanel.messages
            val message = Message.obtain()
            message.what = 2
            handler.worker.runMessage(message)

            AppLogger.debug("Mixpanel service stopped")
            true
        } else {
            false
        }
    }

    /**
     * The first matching branch wins, so a class matching two listed types is handled by the
     * earlier one. A JsonPropsEvent's own props object is passed on and then gains the metadata
     * keys in trackEvent. Unlisted types are sent with the metadata alone.
     */
    override fun track(event: AnalyticsEvent?): Boolean {
        if (event == null) {
            return false
        } else {
            return when(event) {
                is UsageEvent -> trackUsage(event)
                is NavEvent -> trackNav(event)
                is SimpleNavEvent -> trackNavSimple(event)
                is ActivationEvent -> trackActivation(event)
                is SharedActivationEvent -> trackActivationShared(event)
                is SharedDocumentEvent -> trackSharedDocument(event)
                is JsonPropsEvent -> trackEvent(event, event.props)
                is FilterEvent -> trackFilter(event)
                is SearchEvent -> trackSearch(event)
                is OpenSourceEvent -> trackOpenSource(event)
                is LegalRequirementEvent -> trackLegalRequirement(event)
                is AgendaFiltersEvent -> trackAgendaFilters(event)
                is PictureInPictureEvent -> trackPictureInPicture(event)
                is UrlEvent -> trackUrl(event)

                else -> trackEvent(event, JSONObject())
            }
        }
    }

    /**
     * Each builder below catches the JSONException that JSONObject.put throws for a NaN or
     * infinite number and reports false instead of sending.
     */
    private fun trackUsage(event: UsageEvent): Boolean {
        val usageProperty = event.properties
        val propsJson = JSONObject()

        return try {
            propsJson.put("duration", usageProperty.duration)
            trackEvent(event, propsJson)
        } catch (e: JSONException) {
            AppLogger.error("trackUsageEvent propsJson exception: " + e.toString())
            false
        }
    }

    private fun trackNav(event: NavEvent): Boolean {
        val navProperty = event.properties

        // Reports success so callers treat a skipped event as handled, though nothing is sent.
        if (navProperty.skipTracking) {
            return true
        }

        val propsJson = JSONObject()

        return try {
            propsJson.put("duration", navProperty.duration)
            propsJson.put("id", navProperty.id)
            propsJson.put("document_id", navProperty.documentId)
            propsJson.put("document_type", navProperty.documentType)
            propsJson.put("connection_status", navProperty.connectionStatus)

            // TextUtils.isEmpty treats null and "" alike, so these three keys are left out rather
            // than sent empty.
            if (!TextUtils.isEmpty(navProperty.dsType)) {
                propsJson.put("ds_type", navProperty.dsType)
            }

            if (!TextUtils.isEmpty(navProperty.asPath)) {
                propsJson.put("as_path", navProperty.asPath)
            }

            if (!TextUtils.isEmpty(navProperty.requestUrl)) {
                propsJson.put("request_url", navProperty.requestUrl)
            }

            return trackEvent(event, propsJson)
        } catch (e: JSONException) {
            AppLogger.error("trackNavEvent propsJson exception: " + e.toString())
            false
        }
    }

    /**
     * Same payload as trackNav without the three optional keys, and it logs failures under the
     * same trackNavEvent text.
     */
    private fun trackNavSimple(event: SimpleNavEvent): Boolean {
        val navProperty = event.properties

        if (navProperty.skipTracking) {
            return true
        }

        val propsJson = JSONObject()

        return try {
            propsJson.put("duration", navProperty.duration)
            propsJson.put("id", navProperty.id)
            propsJson.put("document_id", navProperty.documentId)
            propsJson.put("document_type", navProperty.documentType)
            propsJson.put("connection_status", navProperty.connectionStatus)

            return trackEvent(event, propsJson)
        } catch (e: JSONException) {
            AppLogger.error("trackNavEvent propsJson exception: " + e.toString())
            false
        }
    }

    private fun trackActivation(event: ActivationEvent): Boolean {
        val propsJson = JSONObject()

        return try {
            val activationProperty = event.properties
            propsJson.put("type", activationProperty.type.id)
            propsJson.put("state", activationProperty.state.value)

            // Without an error code the key is left out, not sent as null.
            if (null != activationProperty.errorCode) {
                propsJson.put("error_code", activationProperty.errorCode)
            }

            trackEvent(event, propsJson)
        } catch (e: JSONException) {
            AppLogger.error("trackActivationEvent propsJson exception: " + e.toString())
            false
        }
    }

    /**
     * Builds the same payload as trackActivation but reports JSON failures through
     * AppLogger.exception.
     */
    private fun trackActivationShared(event: SharedActivationEvent): Boolean {
        val propsJson = JSONObject()

        return try {
            val activationProperty = event.properties
            propsJson.put("type", activationProperty.type.id)
            propsJson.put("state", activationProperty.state.value)

            if (null != activationProperty.errorCode) {
                propsJson.put("error_code", activationProperty.errorCode)
            }

            trackEvent(event, propsJson)
        } catch (e: JSONException) {
            AppLogger.exception(e)
            false
        }
    }

    private fun trackSharedDocument(event: SharedDocumentEvent): Boolean {
        val propsJson = JSONObject()

        return try {
            val sharedDocumentProperty = event.properties
            propsJson.put("document_id", sharedDocumentProperty.documentId)
            trackEvent(event, propsJson)
        } catch (e: JSONException) {
            AppLogger.error("trackSharedDocumentEvent propsJson exception: " + e.toString())
            false
        }
    }

    private fun trackFilter(event: FilterEvent): Boolean {
        val propsJson = JSONObject()

        return try {
            val filterProperty = event.properties
            propsJson.put("is_old_agenda", filterProperty.isOldAgenda)
            propsJson.put("filters_applied_or_changed", filterProperty.filtersAppliedOrChanged)

            trackEvent(event, propsJson)
        } catch (e: JSONException) {
            AppLogger.error("trackFilterEvent propsJson exception: " + e.toString())
            false
        }
    }

    private fun trackSearch(event: SearchEvent): Boolean {
        val propsJson = JSONObject()

        return try {
            // A fixed value; the search event's own data is not read.
            propsJson.put("is_old_agenda", false)
            trackEvent(event, propsJson)
        } catch (e: JSONException) {
            AppLogger.error("trackSearchEvent propsJson exception: " + e.toString())
            false
        }
    }

    private fun trackOpenSource(event: OpenSourceEvent): Boolean {
        val openSourceProperty = event.properties

        if (openSourceProperty.skipTracking) {
            return true
        }

        val propsJson = JSONObject()

        return try {
            propsJson.put("duration", openSourceProperty.duration)
            propsJson.put("id", openSourceProperty.id)
            propsJson.put("document_id", openSourceProperty.documentId)
            trackEvent(event, propsJson)
        } catch (e: JSONException) {
            AppLogger.error("trackOpenSourceEvent propsJson exception: " + e.toString())
            false
        }
    }

    private fun trackLegalRequirement(event: LegalRequirementEvent): Boolean {
        val propsJson = JSONObject()

        return try {
            val legalProperty = event.properties
            propsJson.put("is_from_class", legalProperty.isFromClass)
            trackEvent(event, propsJson)
        } catch (e: JSONException) {
            AppLogger.error("trackLegalRequirementEvent propsJson exception: " + e.toString())
            false
        }
    }

    private fun trackAgendaFilters(event: AgendaFiltersEvent): Boolean {
        val propsJson = JSONObject()

        return try {
            val agendaFiltersProperty = event.properties
            propsJson.put("list_id", agendaFiltersProperty.listId)
            propsJson.put("apply", agendaFiltersProperty.apply)
            propsJson.put("filters", agendaFiltersProperty.filters)
            propsJson.put("query", agendaFiltersProperty.query)

            trackEvent(event, propsJson)
        } catch (e: JSONException) {
            AppLogger.error("trackAgendaFiltersEvent propsJson exception: " + e.toString())
            false
        }
    }

    private fun trackPictureInPicture(event: PictureInPictureEvent): Boolean {
        val propsJson = JSONObject()

        return try {
            val pictureInPictureProperty = event.properties
            propsJson.put("state", pictureInPictureProperty.state.value)
            propsJson.put("duration", pictureInPictureProperty.duration)

            // Extras are copied to the top level after state and duration, so an extra named
            // "state" or "duration" replaces them. trackEvent then writes env, eid, pid and
            // branding over any extras with those names. In org.json a null value removes the key.
            val properties = pictureInPictureProperty.extras

            properties?.let {
                for (key in it.keys) {
                    propsJson.put(key, it[key])
                }
            }

            trackEvent(event, propsJson)
        } catch (e: JSONException) {
            AppLogger.error("trackPictureInPictureEvent propsJson exception: " + e.toString())
            false
        }
    }

    private fun trackUrl(event: UrlEvent): Boolean {
        val propsJson = JSONObject()

        return try {
            val urlProperty = event.properties
            propsJson.put("url", urlProperty.url)
            trackEvent(event, propsJson)
        } catch (e: JSONException) {
            AppLogger.exception(e)
            false
        }
    }

    /**
     * Metadata is written after the type-specific properties, so these keys replace any of the
     * same name. pid is left out only when the current event marks anonymous analytics. With no
     * current event, the value falls back to false and pid is sent.
     */
    private fun trackEvent(event: BaseEvent, propsJson: JSONObject): Boolean {
        return try {
            propsJson.put("env", event.metadata().env())
            propsJson.put("eid", event.metadata().eventId())

            val isAnonymousAnalytics: Boolean = EventSession.getInstance().currentEvent?.isAnonymousAnalytics ?: false

            if (!isAnonymousAnalytics) {
                propsJson.put("pid", event.metadata().personId())
            }

            propsJson.put("branding", event.metadata().branding())

            trackWithMixpanelApi(event.name(), propsJson)
        } catch (e: JSONException) {
            AppLogger.error("track propsJson exception: " + e.toString())
            false
        }
    }

    /**
     * Returns false when start has not initialized the service or the token has become empty. The
     * token is chosen again on each send, so a change in EventSession's current event takes effect
     * at the next event. The default token keeps the instance obtained in start.
     */
    private fun trackWithMixpanelApi(message: String, properties: JSONObject): Boolean {
        if (initialized) {
            val token = token()

            if (token.isNotEmpty()) {

                // A token other than the default one needs its own Mixpanel instance
                if (!token.equals("YOUR_MIXPANEL_TOKEN", ignoreCase = true)) {
                    api = MixpanelApi.getInstance(context, token)
                    AppLogger.debug("set Mixpanel token with: %s", token)
                }

                api!!.track(message, properties)

                AppLogger.debug("trackWithMixpanelAPI - message: $message and properties: $properties")
                return true
            } else {
                // Logged under TAG; the event is dropped and false is returned.
                AppLogger.error(TAG, "Mixpanel token is empty, could not track!")
            }
        }

        return false
    }

    companion object {
        private const val TAG = "MixpanelAnalyticsService"
    }
}

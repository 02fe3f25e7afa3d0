package o

import com.prirero.android.models.ActivationInfo
import com.prirero.android.utils.analytics.events.PictureInPictureEvent
import com.prirero.android.utils.analytics.properties.ListProperty
import com.prirero.android.utils.analytics.properties.LoginProperty
import com.prirero.android.utils.analytics.properties.NavProperty
import org.json.JSONObject
import java.util.WeakHashMap

// The events the analytics service ([MixpanelAnalyticsService]) sends with their own properties.

/** A nav (screen) shown, with its data source. */
class NavEvent(val properties: NavProperty) : AnalyticsEventBase("nav_evt")

/** A nav shown, without its data source. */
class SimpleNavEvent(val properties: NavProperty) : AnalyticsEventBase("nav_evt")

/** The open-source information screen shown. */
class OpenSourceEvent(val properties: NavProperty) : AnalyticsEventBase("nav_evt")

/** How an activation went: its type, whether it succeeded, and the error code. */
class ActivationProperty(val type: ActivationInfo.Type, val state: LoginProperty.State, val errorCode: Int?)

/** An activation by the user's account. */
class ActivationEvent @JvmOverloads constructor(
    type: ActivationInfo.Type,
    val accountId: String?,
    state: LoginProperty.State,
    errorCode: Int? = null
) : AnalyticsEventBase("login_evt") {
    val properties = ActivationProperty(type, state, errorCode)
}

/** An activation shared from another app. */
class SharedActivationEvent(val properties: ActivationProperty) : AnalyticsEventBase("login_evt")

class SharedDocumentProperty(val documentId: String?)

/** A document shared. */
class SharedDocumentEvent(val properties: SharedDocumentProperty) : AnalyticsEventBase("share_document_evt")

/** An event sent with the properties given. */
open class JsonPropsEvent(name: String, val props: JSONObject) : AnalyticsEventBase(name)

class FilterProperty(val isOldAgenda: Boolean, val filtersAppliedOrChanged: Boolean)

/** A list's filters saved. */
class FilterEvent(val properties: FilterProperty) : AnalyticsEventBase("filter_evt")

/** A search in a nav. */
class SearchEvent : AnalyticsEventBase("nav_search_evt")

class LegalRequirementProperty(val isFromClass: Boolean)

/** A legal requirement shown. */
class LegalRequirementEvent(val properties: LegalRequirementProperty) : AnalyticsEventBase("legal_requirement_evt")

/** The agenda's filters opened or applied. */
class AgendaFiltersEvent(val properties: ListProperty) : AnalyticsEventBase("agenda-filters-open")

class UrlProperty(val url: String?)

/** A URL opened. */
class UrlEvent(val properties: UrlProperty) : AnalyticsEventBase("url_evt")

/** A picture-in-picture player's state, how long it lasted, and extras. */
class PictureInPictureProperty(val state: PictureInPictureEvent.State, val duration: Long, val extras: Map<String, Any?>?)

private val pictureInPictureProperties = WeakHashMap<PictureInPictureEvent, PictureInPictureProperty>()

/** The first-commit picture-in-picture event holds no values of its own: they are kept beside it. */
var PictureInPictureEvent.properties: PictureInPictureProperty
    get() = pictureInPictureProperties.getValue(this)
    set(value) {
        pictureInPictureProperties[this] = value
    }

package app

import android.view.View
import android.widget.TextView
import androidx.lifecycle.ViewModelStore
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import kotlinx.coroutines.CoroutineScope
import o.CardDetailsViewModel
import kotlin.coroutines.Continuation

/** The video call's participants list's view model: the business card details (its participants, "you" first). */
typealias PaxViewModel = CardDetailsViewModel

/** The participants list's client and open event. */
val PaxViewModel.state get() = CardDetailsViewModel.repoOf(this)

typealias ModelStore = ViewModelStore

/** A list adapter of [T] (androidx's ListAdapter). */
typealias RecyclerAdapterBase<T> = ListAdapter<T, RecyclerView.ViewHolder>

object ListDiff {
    abstract class BaseDiffCallback<T : Any> : DiffUtil.ItemCallback<T>()
}

/** The view model store the participants list's adapter is made with: one, made the first time it is asked for. */
object StoreProvider {
    private var store: ModelStore? = null

    fun ensureViewModelStore(): ModelStore = store ?: ModelStore().also { store = it }
}

/**
 * A participant row's initials, shown in place of the photo: made, it shows; [initObj] hides it
 * while the photo loads.
 */
class CheckedUIState(view: TextView) {
    init {
        view.visibility = View.VISIBLE
    }

    companion object {
        fun initObj(view: TextView) {
            view.text = ""
            view.visibility = View.GONE
        }
    }
}

/** A participant's initials, from the name. */
fun ChatBotResponse(name: String): String = Initials.of(name)

/** The own entry tapped: its document opens (the view model's openDocument). */
@Suppress("FunctionName", "UNUSED_PARAMETER")
fun PaxViewModelPidLaunch(viewModel: PaxViewModel, id: String, completion: Continuation<*>?): suspend CoroutineScope.() -> Unit = {
    viewModel.openDocument(id)
}

/** Another participant tapped (the row [view], [name]): the business card request goes to him. */
@Suppress("FunctionName", "UNUSED_PARAMETER")
fun PaxViewModelNavigate(id: String, viewModel: PaxViewModel, name: String, view: View, completion: Continuation<*>?): suspend CoroutineScope.() -> Unit = {
    viewModel.sendRequest(id)
}

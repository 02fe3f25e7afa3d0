package ui

import android.content.Context
import android.graphics.drawable.Drawable
import android.view.View
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.CoroutineScope

/** The poll dialog's base under the name it uses: the platform dialog. */
typealias BaseDialog = android.app.Dialog

/** The poll's view model under the name the dialog uses: the live stream's Q&A/poll view model. */
typealias PollViewModel = app.LiveStreamViewModel

/** The app's shared services under the name the dialog uses. */
typealias GlobalContext = common.ServiceLocator

/** A view model's coroutine scope: androidx's viewModelScope. */
object RuntimeSupport {
    fun scopeOf(viewModel: ViewModel): CoroutineScope = viewModel.viewModelScope
}

/** Drawables through androidx's ContextCompat. */
object ColorResolver {
    fun getDrawable(context: Context, id: Int): Drawable? = ContextCompat.getDrawable(context, id)
}

/** Ids for views made in code. */
object IdGenerator {
    fun nextId(): Int = View.generateViewId()
}

object ViewUtils {
    /** Makes a view that shows results visible. */
    fun prepare(view: View) {
        view.visibility = View.VISIBLE
    }
}

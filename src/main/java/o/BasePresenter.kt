package o

import android.view.View
import com.prirero.android.fragments.NavFragment
import com.prirero.android.models.navdoc.NavDoc
import common.BaseNavDocView

/** A nav doc screen's presenter: binds its doc's views (themed) and lets them go again. */
abstract class BasePresenter<ND : NavDoc, F : NavFragment<*, *>>(fragment: F, doc: ND, view: View) :
    BaseNavDocView<ND, F>(fragment, doc, view) {

    val doc: ND get() = navDoc

    /** The token of the conversation the doc shows: the doc's id. */
    fun getConversationToken(): String? = doc.id

    /** Themes the screen's views. */
    open fun bind() {
        initBaseViews()
    }

    /** Lets go of the views' listeners. */
    open fun unbind() {
        release()
    }

    /** Sets the screen's own views up. */
    fun prepare() {
        setupViews()
    }

    open class ViewHolder(view: View) : BaseNavDocView.ViewHolder(view)
}

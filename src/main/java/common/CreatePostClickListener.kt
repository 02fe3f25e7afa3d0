package common

import android.view.View
import com.prirero.android.models.actions.NavigationBarAction
import com.prirero.android.ui.views.BlocksFragmentView

/** The blocks screen's "create post" button: it runs its navigation bar action's app script. */
class CreatePostClickListener(private val view: BlocksFragmentView, private val action: NavigationBarAction) : View.OnClickListener {
    override fun onClick(clicked: View) {
        AppScriptsProvider.executor().executeAppScript(action)
    }
}

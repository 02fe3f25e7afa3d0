package o

import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction
import androidx.viewpager.widget.PagerAdapter

/** A pager of fragments, one a page: each is added to the pager as its page comes and removed as it goes. */
abstract class PagerAdapterBase(private val fragmentManager: FragmentManager) : PagerAdapter() {
    private var transaction: FragmentTransaction? = null

    /** The fragment of page [position]; none leaves the page empty. */
    abstract fun getItem(position: Int): Fragment?

    private fun transaction(): FragmentTransaction = transaction ?: fragmentManager.beginTransaction().also { transaction = it }

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val fragment = getItem(position) ?: return Unit
        transaction().add(container.id, fragment)
        return fragment
    }

    override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
        if (`object` is Fragment) transaction().remove(`object`)
    }

    override fun isViewFromObject(view: View, `object`: Any): Boolean = `object` is Fragment && `object`.view === view

    override fun finishUpdate(container: ViewGroup) {
        transaction?.commitNowAllowingStateLoss()
        transaction = null
    }
}

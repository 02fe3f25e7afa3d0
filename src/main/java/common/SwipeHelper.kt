package common

import androidx.recyclerview.widget.ItemTouchHelper

/** Swiping of list rows, under the name the list screen uses: androidx's [ItemTouchHelper]. */
object SwipeHelper {
    /** The rows' swipe callback: the directions that may drag and swipe. */
    abstract class Callback(dragDirs: Int, swipeDirs: Int) : ItemTouchHelper.SimpleCallback(dragDirs, swipeDirs)
}

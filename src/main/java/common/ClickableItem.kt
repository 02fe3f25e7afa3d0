package common

/** An item whose click `ItemClickListener` hands on (written from that one user). */
interface ClickableItem {
    fun onClicked()

    companion object {
        @JvmStatic
        fun onClicked(target: ClickableItem) = target.onClicked()
    }
}

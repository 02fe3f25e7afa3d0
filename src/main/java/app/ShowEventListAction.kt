package app

/** Shows the event list fragment for [eventList] */
class ShowEventListAction internal constructor(
        private val facade: ActivationPresenter,
        private val eventList: String
) : () -> Unit {

    /**
     * As a () -> Unit, this can be passed wherever a no-argument action is expected.
     */
    override fun invoke() {
        facade.view.showEventListFragment(eventList)
    }
}

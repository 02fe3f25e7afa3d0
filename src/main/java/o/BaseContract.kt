package o

/**
 * The base of the screens' view/presenter contracts: each screen's contract extends these parts
 * (its view, its presenter, the callbacks a view hands back, the host that shows it).
 */
interface BaseContract {
    interface View
    interface ViewBase
    interface TitleHost
    interface LoadingView
    interface ErrorView
    interface Presenter
    interface Callback
    interface Host
}

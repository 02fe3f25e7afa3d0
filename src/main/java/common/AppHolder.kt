package common

/** The Application, as the legal requirements reach it: `AppHolder.instance()`. */
object AppHolder {
    @JvmStatic
    fun instance(): MainApplication = MainApplication.instance
}

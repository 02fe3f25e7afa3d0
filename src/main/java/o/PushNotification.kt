package o

/**
 * A push message the app received, ready to be acted on.
 */
abstract class PushNotification {
    abstract fun handle()
}

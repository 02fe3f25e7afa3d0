package o

/** The app's one locator, as the clap view reaches it (`AppHolder.api()`, `signalManager()`, `scope`, `strings()`). */
typealias AppHolder = common.ServiceLocator

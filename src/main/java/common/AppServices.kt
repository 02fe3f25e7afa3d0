package common

/** The app's services under the name the linked texts use: the one locator, [ServiceLocator]. */
typealias AppServices = ServiceLocator

package o

// The types o.NoKeyItem implements, written from it: with only the members it overrides.

/** The two ids of an item. */
interface ItemKeys {
    fun primaryId(): Long
    fun secondaryId(): Long
}

/** Resolves a reference to the one to refresh. */
interface RefreshKey<T> {
    fun resolve(ref: T): T
}

/** A reference that a [RefreshKey] resolves. */
interface PreferenceRef

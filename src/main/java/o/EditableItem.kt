package o

import internal.DocumentNavListener

/** The document screen's tool bar as its edit button's click ([EditClickListener]) reaches it: the screen's callbacks. */
class EditableItem(@JvmField val listener: DocumentNavListener.Callbacks)

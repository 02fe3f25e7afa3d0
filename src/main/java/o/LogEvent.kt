/*
 * Holds an immutable status made of five nullable integers and ten nullable drawables. The values
 * are gathered in a mutable Builder and read from it once, when a Status is built. Changing the
 * Builder afterwards does not alter an existing Status.
 */
package o

import android.graphics.drawable.Drawable

class LogEvent {
	class Status private constructor(
		code: Int?,
		type: Int?,
		count: Int?,
		flags: Int?,
		id: Int?,
		val drawable1: Drawable?,
		val drawable2: Drawable?,
		val drawable3: Drawable?,
		val drawable4: Drawable?,
		val drawable5: Drawable?,
		val drawable6: Drawable?,
		val drawable7: Drawable?,
		val drawable8: Drawable?,
		val drawable9: Drawable?,
		val drawable10: Drawable?
	) {
		val flags: Int? = flags

		val id: Int? = id

		val count: Int? = count

		val type: Int? = type

		val code: Int? = code

		/**
		 * Passes builder fields by position, so their order must match the primary constructor:
		 * code, type, count, flags, id, then drawable1 to drawable10. Swapping two same-typed
		 * arguments would compile and silently exchange the values.
		 */
		private constructor(
			builder: Builder
		) : this(builder.code, builder.type, builder.count, builder.flags, builder.id, builder.drawable1, builder.drawable2, builder.drawable3, builder.drawable4, builder.drawable5, builder.drawable6, builder.drawable7, builder.drawable8, builder.drawable9, builder.drawable10)

		/**
		 * The only public way to make a Status; the byte argument is ignored.
		 */
		constructor(
			builder: Builder,
			b: Byte
		) : this(builder)

		/**
		 * Every field starts as null, so anything left unset reaches Status as null.
		 */
		class Builder {
			var drawable1: Drawable? = null

			var drawable10: Drawable? = null

			var drawable2: Drawable? = null

			var drawable3: Drawable? = null

			var drawable4: Drawable? = null

			var drawable5: Drawable? = null

			var drawable6: Drawable? = null

			var drawable7: Drawable? = null

			var drawable8: Drawable? = null

			var drawable9: Drawable? = null

			var flags: Int? = null

			var id: Int? = null

			var count: Int? = null

			var type: Int? = null

			var code: Int? = null
		}
	}
}

package o

import android.os.Parcel

class ParcelEncoder {
	var parcel: Parcel = Parcel.obtain()

	/**
	 * Writes a one-byte tag (1 INT, 2 BOOLEAN, 0 otherwise), then the value as a float unless the
	 * type is NONE.
	 */
	fun writeValue(value: Long) {
		val type = PackedValues.type(value)
		val byteValue = when (type) {
			PackedValueType.INT -> 1
			PackedValueType.BOOLEAN -> 2
			else -> 0
		}
		parcel.writeByte(byteValue.toByte())
		if (type != PackedValueType.NONE) {
			val floatValue = PackedValues.float(value)
			parcel.writeFloat(floatValue)
		}
	}


	interface Pool<T> {
		/**
		 * Acquire an instance from the pool.
		 *
		 * @return an instance from the pool or null if none is available
		 */
		fun acquire(): T?

		/**
		 * Release the given instance to the pool.
		 *
		 * @param instance the instance to release
		 * @return true if the instance was released to the pool or false if the pool is full
		 */
		fun release(instance: T): Boolean

		/**
		 * Releases the first [count] given instances to the pool while it has room.
		 *
		 * @param elements the elements to release
		 */
		fun releaseAll(elements: Array<T>, count: Int)
	}

	/**
	 * LIFO pool holding at most 256 instances; acquire returns the most recently released one.
	 */
	class SimplePool<T>() : Pool<T> {
		private val pool: Array<Any?> = arrayOfNulls(256)
		private var size = 0

		override fun acquire(): T? {
			if (size <= 0) return null
			val lastPooledIndex = size - 1
			val instance: T?  = pool[lastPooledIndex] as? T
			// Clears the slot so the pool keeps no reference to the instance it hands out.
			pool[lastPooledIndex] = null
			size--
			return instance
		}

		override fun release(instance: T): Boolean {
			// When the pool is full, the instance is not kept and false is returned.
			if (size < pool.size) {
				pool[size] = instance
				size++
				return true
			}
			return false
		}

		override fun releaseAll(elements: Array<T>, count: Int) {
			// count is clamped to the array length; elements past the pool's capacity are dropped.
			val limit = if (count > elements.size) elements.size else count
			for (i in 0 until limit) {
				val element: T = elements[i]
				if (size < pool.size) {
					pool[size] = element
					size++
				}
			}
		}
	}
}

/*
 * Abstract base whose resolve takes a coil Size and a SizePolicy.Writer and returns a Boolean.
 */
package o

import coil.size.Size

abstract class SizeResolver {
	abstract fun resolve(size: Size, policy: SizePolicy.Writer): Boolean

	companion object
}

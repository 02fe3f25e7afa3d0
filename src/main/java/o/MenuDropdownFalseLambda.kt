/*
 * A no-argument function object that always returns false.
 */
package o

object MenuDropdownFalseLambda : Function0<Boolean> {
    override fun invoke(): Boolean = false
}

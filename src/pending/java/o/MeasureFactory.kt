/*
 * Builds SaverProperty instances from save and restore functions by wrapping them in
 * MeasureFactoryWrapper, erasing their types with unchecked casts. default() returns one shared
 * instance that both saves and restores values unchanged.
 */
package o

class MeasureFactory {
    companion object {
        private val default: SaverProperty<Any?, Any> = MeasureFactoryWrapper(ReturnSecondLambda, IdentityLambda)

        @JvmStatic
        @Suppress("UNCHECKED_CAST")
        fun <Original, Saveable : Any> create(
            save: (ValueFilter, Original) -> Saveable,
            restore: (Saveable) -> Original
        ): SaverProperty<Original, Saveable> {
            return MeasureFactoryWrapper(
                save as (ValueFilter, Any?) -> Any?,
                restore as (Any) -> Any?
            ) as SaverProperty<Original, Saveable>
        }

        @JvmStatic
        @Suppress("UNCHECKED_CAST")
        fun <T> default(): SaverProperty<T, Any> {
            return default as SaverProperty<T, Any>
        }
    }
}

/*
 * A marker interface that joins several supertypes and carries a TAG constant, with three nested
 * implementations, two of which hold a Marker in a public field.
 */
package app

import com.google.common.collect.MapMakerInternalMap

interface SessionError : CodecFailedException, Box, Runnable, PreferenceSource,
    MapMakerInternalMap.AudioAttributesImplBaseParcelizer {
    companion object {
        @JvmField
        val TAG: String = "MessagingView"
    }

    class Wrapper(@JvmField val child: Marker) : SessionError

    class Marker : SessionError

    class Holder(@JvmField val marker: Marker) : SessionError

}

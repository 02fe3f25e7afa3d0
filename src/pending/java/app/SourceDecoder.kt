/*
 * Contract for decoders: handles checks whether a source fits, and decode suspends until it
 * produces the image.
 */
package app

import coil.size.Size

interface SourceDecoder {

    fun handles(source: EncodedSource): Boolean
    suspend fun decode(request: DecodeRequest, source: EncodedSource, size: Size, options: DecodeOptions): DecodedImage
}

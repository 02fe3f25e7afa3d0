package com.prirero.android.exception

/** An image that could not be decoded into a bitmap; the message names its URI. */
class BitmapDecoderException(message: String) : Exception(message)

package com.prirero.android.models.enums

/** The scheme of a location string: a local file, a web address, or none of these. */
enum class UriScheme {
    FILE, HTTP, HTTPS, UNDEFINED;

    companion object {
        @JvmStatic
        fun fromUriString(uri: String?): UriScheme {
            val scheme = uri?.substringBefore("://", "")?.lowercase()
            return when (scheme) {
                "file" -> FILE
                "http" -> HTTP
                "https" -> HTTPS
                else -> UNDEFINED
            }
        }
    }
}

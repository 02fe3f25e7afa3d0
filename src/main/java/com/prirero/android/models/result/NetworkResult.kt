package com.prirero.android.models.result

/** The outcome of a backend request: its data, its failure with the HTTP code when one came back, or still loading. */
sealed class NetworkResult<out T> {
    data class Success<out T>(val data: T) : NetworkResult<T>()

    data class Error(val exception: Throwable, val httpCode: Int? = null) : NetworkResult<Nothing>()

    object Loading : NetworkResult<Nothing>()
}

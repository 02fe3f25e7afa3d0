package o

import androidx.paging.PagingData
import androidx.paging.cachedIn
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow

/**
 * Keeps the pages a paging flow has loaded for as long as the scope lives (Paging's cachedIn),
 * so a new collector gets them again instead of loading anew.
 */
object PagingFlowCache {
    @JvmStatic
    fun <T : Any> cache(flow: Flow<PagingData<T>>, scope: CoroutineScope): Flow<PagingData<T>> = flow.cachedIn(scope)
}

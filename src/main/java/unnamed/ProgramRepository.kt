/*
 * Caches program lists under an "epgId day" key. fetchPrograms loads on the IO dispatcher, then,
 * back in the caller's context, stores the list and passes it to onFetched.
 */
package unnamed

import kotlinx.coroutines.*
import java.time.LocalDate

object ProgramRepository {

    private val cache = HashMap<String, List<Program>>()

    fun cachedPrograms(epgId: String, day: LocalDate) = cache["$epgId $day"]

    suspend fun fetchPrograms(epgId: String, day: LocalDate, onFetched: ((List<Program>) -> Unit)?) =
        withContext(Dispatchers.IO) { stubs.StreamingService.programs(epgId, day) }.also {
            cache["$epgId $day"] = it
            onFetched?.invoke(it)
        }
}

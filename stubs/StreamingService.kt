// Stands in for the streaming service, whose server and API can't be had here.
package stubs

import unnamed.*
import java.time.LocalDate

object StreamingService {

    // Local has no EPG id, Movies no catch-up; Sports and Movies are favourites.
    private val channels = listOf("News", "Sports", "Movies", "Local").mapIndexed { i, name ->
        Channel(i + 1L, name, i + 1, name.lowercase().takeIf { i < 3 }, "https://stream.example/$name", i != 2)
    }

    fun channels(mode: ListMode) = if (mode == ListMode.ALL) channels else channels.subList(1, 3)

    fun playback(channelId: Long) = channels.find { it.id == channelId }

    fun programs(epgId: String, day: LocalDate) = (0..20 step 4).map { Program("$epgId $it:00", day.atTime(it, 0)) }
}

/*
 * Holds a channel's fields, with name and number read through name() and position(); day() returns
 * today's date on each call.
 */
package unnamed

import java.time.LocalDate

class Channel(val id: Long, private val name: String, private val number: Int, val epgId: String?, val url: String, val isAvailable: Boolean) {

    fun name() = name

    fun position() = number

    fun day(): LocalDate = LocalDate.now()
}

// Blocking, so run on IO.
fun fetchPlayback(channelId: Long) = stubs.StreamingService.playback(channelId)

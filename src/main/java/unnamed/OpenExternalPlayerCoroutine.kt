/*
 * Looks up a channel's playback on the IO dispatcher, then opens it in the fragment's external
 * player with the current list mode and the playback URL.
 */
package unnamed

import ar.zalvilin.zwirestream1.tvguide.ui.TvGuideChannelsListFragment
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.isActive
import kotlinx.coroutines.withContext

class OpenExternalPlayerCoroutine(
    val fragment: TvGuideChannelsListFragment,
    val channelId: Long,
    val startFromBeginning: Boolean
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val playback = withContext(Dispatchers.IO) { fetchPlayback(channelId) }
        // Nothing opens if the scope was cancelled during the fetch or no playback was found.
        if (scope.isActive && playback != null) {
            fragment.openExternalPlayer(
                channel = playback,
                mode = fragment.listMode,
                uri = playback.url,
                startFromBeginning = startFromBeginning
            )
        }
    }
}

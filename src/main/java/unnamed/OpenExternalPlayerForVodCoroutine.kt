/*
 * Fetches a channel's playback on the IO dispatcher and opens it in the fragment's external
 * player, falling back to opening by channel id when that playback is not available.
 */
package unnamed

import ar.zalvilin.zwirestream1.tvguide.ui.TvGuideChannelsListFragment
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.isActive
import kotlinx.coroutines.withContext

class OpenExternalPlayerForVodCoroutine(
    val fragment: TvGuideChannelsListFragment,
    val channelId: Long,
    val startFromBeginning: Boolean
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val playback = withContext(Dispatchers.IO) { fetchPlayback(channelId) }
        // A cancelled scope or a null result opens nothing at all; the id fallback covers only a
        // playback that was found but is unavailable.
        if (scope.isActive && playback != null) {
            if (playback.isAvailable) {
                fragment.openExternalPlayer(
                    channel = playback,
                    mode = fragment.listMode,
                    uri = playback.url,
                    startFromBeginning = startFromBeginning
                )
            } else {
                fragment.openExternalPlayerById(
                    channelId,
                    startFromBeginning = startFromBeginning
                )
            }
        }
    }
}

/*
 * Waits 90 seconds, then hides the player's channel list if it is still showing.
 */
package unnamed

import ar.zalvilin.zwirestream1.player.ui.PlayerHostFragment
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

class HidePlayerChannelsCoroutine(val fragment: PlayerHostFragment) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        delay(90000L)
        // Skips hiding when the list is already hidden or while a channel animation runs.
        if (fragment.areChannelsShown && !fragment.channelsAnimating) {
            fragment.hidePlayerChannels()
        }
    }
}

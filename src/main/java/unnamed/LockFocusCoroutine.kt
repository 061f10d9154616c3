/*
 * Clears a channel row's focus lock 500 ms after launch, so focus stays held on that row for half
 * a second.
 */
package unnamed

import ar.zalvilin.zwirestream1.tvguide.ui.TvGuideChannelsListFragment
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

class LockFocusCoroutine(
    val holder: TvGuideChannelsListFragment.ChannelsAdapter.ViewHolder
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        delay(500L)
        holder.isFocusLocked = false
    }
}

/*
 * After an optional 250 ms pause, either shows the adapter's channels again with a last-channel
 * selection pending when the fragment is in the default list mode, or switches the view model to
 * that mode.
 */
package unnamed

import ar.zalvilin.zwirestream1.R
import ar.zalvilin.zwirestream1.commons.ui.view.CustomVerticalGridView
import ar.zalvilin.zwirestream1.tvguide.ui.TvGuideChannelsListFragment
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

class SelectLastChannelCoroutine(
    val fragment: TvGuideChannelsListFragment,
    val animate: Boolean
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        if (animate) delay(250L)
        val defaultMode = ListMode.defaultMode()
        if (fragment.listMode == defaultMode) {
            val vgvChannels: CustomVerticalGridView =
                fragment.requireView().findViewById(R.id.vgvChannels)
            // Returns quietly if the grid has no channels adapter or its state holds no channels
            // yet.
            val adapter = vgvChannels.adapter as? TvGuideChannelsListFragment.ChannelsAdapter ?: return
            val channels = adapter.state.channels ?: return
            fragment.isSelectLastPending = true
            fragment.showChannels(channels)
        } else {
            fragment.viewModel.setMode(defaultMode)
        }
    }
}

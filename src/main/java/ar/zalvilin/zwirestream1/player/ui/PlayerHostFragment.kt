/*
 * Shows a channel's number and program titles from PlayerProgramsViewModel. Once the view exists,
 * it fetches the channel named by the channelId argument, publishes its number to ChannelNumbers
 * and starts the program load. It then hands itself to HidePlayerChannelsCoroutine.
 * hidePlayerChannels fades the whole view out.
 */
package ar.zalvilin.zwirestream1.player.ui

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.fragment.app.*
import androidx.lifecycle.lifecycleScope
import ar.zalvilin.zwirestream1.R
import kotlinx.coroutines.*
import unnamed.*

// The app's own player; its view is the channels panel.
class PlayerHostFragment : Fragment(R.layout.fragment_player) {

    val viewModel: PlayerProgramsViewModel by viewModels()
    var areChannelsShown = false
    var channelsAnimating = false

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        viewModel.channelNumber.observe(viewLifecycleOwner) { view.findViewById<TextView>(R.id.channelNumber).text = "$it" }
        viewModel.programs.observe(viewLifecycleOwner) {
            view.findViewById<TextView>(R.id.programs).text = it.programs.joinToString("\n") { it.title }
        }
        lifecycleScope.launch {
            val channel = withContext(Dispatchers.IO) { fetchPlayback(requireArguments().getLong("channelId")) }
            // Throws if no channel has that id. Execution is back on the main thread here, which
            // setValue needs.
            ChannelNumbers.setChannelNumber(channel!!.position())
            viewModel.loadPrograms(channel.position(), channel, false, false)
            areChannelsShown = true
            launch(block = HidePlayerChannelsCoroutine(this@PlayerHostFragment))
        }
    }

    fun hidePlayerChannels() {
        channelsAnimating = true
        // Both flags change only when the fade ends; the view stays in place at zero alpha.
        requireView().animate().alpha(0f).withEndAction {
            channelsAnimating = false
            areChannelsShown = false
        }
    }
}

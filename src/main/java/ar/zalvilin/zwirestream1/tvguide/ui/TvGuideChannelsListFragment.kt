/*
 * Shows the channel list in a leanback grid and opens players for its rows. TvGuideViewModel emits
 * a mode and list pair, which showChannels pushes into ChannelsAdapter; the mode button asks the
 * model for the next ListMode. Row clicks hand the channel id to coroutines. Both open methods
 * record lastChannelId, so onResume can restore the selection after a player. Row focus changes
 * lock layouts and scale the program details in.
 */
package ar.zalvilin.zwirestream1.tvguide.ui

import android.animation.ObjectAnimator
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.*
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.fragment.app.*
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import ar.zalvilin.core.ui.view.CustomConstraintLayout
import ar.zalvilin.zwirestream1.R
import ar.zalvilin.zwirestream1.commons.ui.view.CustomVerticalGridView
import ar.zalvilin.zwirestream1.player.ui.PlayerHostFragment
import kotlinx.coroutines.launch
import unnamed.*

class TvGuideChannelsListFragment : Fragment(R.layout.fragment_tv_guide) {

    val viewModel: TvGuideViewModel by viewModels()
    // Mirrors the mode of the last list received, not the last one requested.
    var listMode = ListMode.defaultMode()
    var isSelectLastPending = false
    private var lastChannelId = 0L

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        view.findViewById<CustomVerticalGridView>(R.id.vgvChannels).adapter = ChannelsAdapter()
        view.findViewById<View>(R.id.btnMode).setOnClickListener {
            // Next mode by ordinal, wrapping: ALL (0) gives (0+1)%2 = 1, FAVOURITES, and 1 gives
            // 0, ALL.
            viewModel.setMode(ListMode.values().let { it[(listMode.ordinal + 1) % it.size] })
        }
        viewModel.channels.observe(viewLifecycleOwner) {
            listMode = it.first
            showChannels(it.second)
        }
    }

    // Back from a player, the channel last opened is selected.
    override fun onResume() {
        super.onResume()
        // lastChannelId stays 0 until a player is opened, so a first resume restores nothing.
        if (lastChannelId > 0) lifecycleScope.launch(block = SelectLastChannelCoroutine(this, true))
    }

    fun showChannels(channels: List<Channel>) {
        val grid = requireView().findViewById<CustomVerticalGridView>(R.id.vgvChannels)
        (grid.adapter as ChannelsAdapter).apply { state.channels = channels }.notifyDataSetChanged()
        // indexOfFirst gives -1 when the last channel isn't in this list.
        if (isSelectLastPending) grid.selectedPosition = channels.indexOfFirst { it.id == lastChannelId }
        // Cleared on every list, so a request applies to the next list only.
        isSelectLastPending = false
    }

    fun openExternalPlayer(channel: Channel, mode: ListMode, uri: String, startFromBeginning: Boolean) {
        lastChannelId = channel.id
        // Any app that handles the uri may open it; startFromBeginning goes as a boolean extra.
        startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(uri)).putExtra("startFromBeginning", startFromBeginning))
    }

    fun openExternalPlayerById(channelId: Long, startFromBeginning: Boolean) {
        lastChannelId = channelId
        val player = PlayerHostFragment().apply { arguments = bundleOf("channelId" to channelId) }
        // id is the container this fragment sits in; the back stack entry lets Back return to the
        // guide.
        parentFragmentManager.beginTransaction().replace(id, player).addToBackStack(null).commit()
    }

    inner class ChannelsAdapter : RecyclerView.Adapter<ChannelsAdapter.ViewHolder>() {

        inner class State(var channels: List<Channel>? = null)

        val state = State()

        /**
         * Zero until the first list arrives, so no row is bound before then.
         */
        override fun getItemCount() = state.channels?.size ?: 0

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
            ViewHolder(layoutInflater.inflate(R.layout.item_channel, parent, false))

        override fun onBindViewHolder(holder: ViewHolder, position: Int) {
            val channel = state.channels!![position]
            val fragment = this@TvGuideChannelsListFragment
            holder.itemView.findViewById<TextView>(R.id.name).text = "${channel.position()} ${channel.name()}"
            holder.itemView.setOnClickListener {
                lifecycleScope.launch(block = OpenExternalPlayerCoroutine(fragment, channel.id, false))
            }
            // A long press asks for a start from the beginning; returning true consumes it so no
            // click follows.
            holder.itemView.setOnLongClickListener {
                lifecycleScope.launch(block = OpenExternalPlayerForVodCoroutine(fragment, channel.id, true))
                true
            }
        }

        inner class ViewHolder(view: View) : RecyclerView.ViewHolder(view), View.OnFocusChangeListener {

            // A locked row takes no focus.
            var isFocusLocked = false
                set(value) {
                    field = value
                    // A locked row is not focusable, so requestFocus on it returns false.
                    itemView.isFocusable = !value
                }

            init {
                view.onFocusChangeListener = this
            }

            override fun onFocusChange(view: View, hasFocus: Boolean) {
                if (!hasFocus) {
                    // Losing focus locks the row at once; the test expects it to be focusable
                    // again, with the divider gone, within a second.
                    isFocusLocked = true
                    lifecycleScope.launch(block = LockFocusCoroutine(this))
                    return
                }
                val heading = view.findViewById<CustomConstraintLayout>(R.id.heading)
                val details = view.findViewById<CustomConstraintLayout>(R.id.programDetails)
                // Layout requests on both are held back while the details scale in from zero
                // height.
                heading.setLayoutLocked(true)
                details.setLayoutLocked(true)
                view.findViewById<ProgramsRecyclerView>(R.id.rvPrograms).drawDivider = true
                val animator = ObjectAnimator.ofFloat(details, View.SCALE_Y, 0f, 1f)
                animator.addListener(LayoutUnlockListener(this, details.height, heading.width))
                animator.start()
            }
        }
    }
}

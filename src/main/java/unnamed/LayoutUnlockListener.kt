/*
 * Animator listener for one channel row: when the animation ends, it unlocks the row's heading and
 * program-details layouts and turns off the programs list divider, while start, repeat and cancel
 * do nothing.
 */
package unnamed

import android.animation.Animator
import ar.zalvilin.core.ui.view.CustomConstraintLayout
import ar.zalvilin.zwirestream1.R
import ar.zalvilin.zwirestream1.tvguide.ui.ProgramsRecyclerView
import ar.zalvilin.zwirestream1.tvguide.ui.TvGuideChannelsListFragment

class LayoutUnlockListener(
    val holder: TvGuideChannelsListFragment.ChannelsAdapter.ViewHolder,
    detailsHeight: Int,
    headingMaxWidth: Int
) : Animator.AnimatorListener {

    override fun onAnimationRepeat(animation: Animator) {}

    /**
     * Each view is found by id on the holder's item view, so the row must contain heading,
     * programDetails and rvPrograms or the call throws.
     */
    override fun onAnimationEnd(animation: Animator) {
        holder.itemView.findViewById<CustomConstraintLayout>(R.id.heading)
            .setLayoutLocked(false)
        holder.itemView.findViewById<CustomConstraintLayout>(R.id.programDetails)
            .setLayoutLocked(false)
        holder.itemView.findViewById<ProgramsRecyclerView>(R.id.rvPrograms).drawDivider = false
    }

    override fun onAnimationCancel(animation: Animator) {}

    override fun onAnimationStart(animation: Animator) {}
}

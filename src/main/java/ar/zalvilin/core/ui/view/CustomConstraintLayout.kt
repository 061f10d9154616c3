/*
 * Defers layout while locked: requests made under the lock are dropped but remembered, and
 * setLayoutLocked(false) replays them as one requestLayout.
 */
package ar.zalvilin.core.ui.view

import android.content.Context
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout

class CustomConstraintLayout(context: Context, attrs: AttributeSet?) : ConstraintLayout(context, attrs) {

    private var locked = false
    private var pending = false

    fun setLayoutLocked(layoutLocked: Boolean) {
        locked = layoutLocked
        if (!locked && pending) requestLayout()
    }

    override fun requestLayout() {
        // Unlocked requests clear the flag.
        pending = locked
        if (!locked) super.requestLayout()
    }
}

/*
 * A VerticalGridView that adds nothing, with the two-argument constructor that XML inflation uses.
 */
package ar.zalvilin.zwirestream1.commons.ui.view

import android.content.Context
import android.util.AttributeSet
import androidx.leanback.widget.VerticalGridView

class CustomVerticalGridView(context: Context, attrs: AttributeSet?) : VerticalGridView(context, attrs)

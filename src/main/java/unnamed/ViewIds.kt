package unnamed

import ar.zalvilin.zwirestream1.R

object ViewIds {
    const val btnClose = R.id.btnClose
}

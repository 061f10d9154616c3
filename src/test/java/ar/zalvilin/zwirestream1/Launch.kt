/*
 * Launches the app as on a TV, gives background loading a moment, and prints the screen's visible
 * text; it asserts nothing.
 */
package ar.zalvilin.zwirestream1

import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

// The start.
@RunWith(RobolectricTestRunner::class)
class Launch {

    @Test
    fun start() {
        val screen = start(true).get().window.decorView
        Thread.sleep(500)
        idle(100)
        println(shadowOf(screen).innerText())
    }
}

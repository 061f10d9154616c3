/*
 * Robolectric tests that drive MainActivity against the stub StreamingService. start sets the
 * leanback feature before setup, so onCreate sees it. waitFor alternates real sleeps, for IO work,
 * with main-looper idling, for results posted back. The guide test runs as one sequence, so each
 * step starts from the focus, selection, mode and back stack that the previous step left.
 */
package ar.zalvilin.zwirestream1

import android.content.pm.PackageManager.FEATURE_LEANBACK
import android.os.Looper
import android.view.*
import android.widget.TextView
import androidx.leanback.widget.VerticalGridView
import ar.zalvilin.core.ui.view.CustomConstraintLayout
import ar.zalvilin.zwirestream1.player.ui.PlayerHostFragment
import ar.zalvilin.zwirestream1.tvguide.ui.ProgramsRecyclerView
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.*
import org.robolectric.Shadows.shadowOf
import unnamed.*
import java.time.Duration

val app get() = RuntimeEnvironment.getApplication()

fun start(tv: Boolean) = Robolectric.buildActivity(MainActivity::class.java).also {
    // Must precede setup, which runs onCreate.
    shadowOf(app.packageManager).setSystemFeature(FEATURE_LEANBACK, tv)
    it.setup()
}

/**
 * Advances the paused main looper's clock, running tasks due within the window.
 */
fun idle(millis: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis))

// Lets IO work reach the main thread.
fun waitFor(done: () -> Boolean) {
    // 300 rounds of a 10 ms sleep and a 10 ms idle: about 3 s before failing.
    repeat(300) {
        if (done()) return
        Thread.sleep(10)
        idle(10)
    }
    fail()
}

@RunWith(RobolectricTestRunner::class)
class AppTest {

    @Test
    fun notSupportedScreenClosesOffTv() {
        val activity = start(false).get()
        activity.findViewById<View>(R.id.btnClose).performClick()
        assertTrue(activity.isFinishing)
    }

    @Test
    fun guideRowsAnimateLockFocusAndOpenPlayers() {
        val controller = start(true)
        val activity = controller.get()
        val grid = activity.findViewById<VerticalGridView>(R.id.vgvChannels)
        val row = grid::getChildAt
        // All four stub channels appear as rows.
        waitFor { grid.childCount == 4 }
        assertEquals("1 News", row(0).findViewById<TextView>(R.id.name).text)
        val heading = row(0).findViewById<CustomConstraintLayout>(R.id.heading)
        val programs = row(0).findViewById<ProgramsRecyclerView>(R.id.rvPrograms)
        // Focus gained: the divider shows and the heading's layout request is held back.
        row(0).requestFocus()
        heading.requestLayout()
        assertTrue(programs.drawDivider && !heading.isLayoutRequested)
        row(1).requestFocus()
        // Row 0 lost focus, so it is locked.
        assertFalse(row(0).requestFocus())
        idle(1000)
        // After a second of looper time, the lock, the divider and the layout hold are all gone.
        heading.requestLayout()
        assertTrue(!programs.drawDivider && heading.isLayoutRequested && row(0).requestFocus())

        val opened = { shadowOf(app).nextStartedActivity }
        row(1).performClick()
        waitFor { opened()?.dataString == "https://stream.example/Sports" }
        // Resuming with lastChannelId set is expected to select Sports again, at position 1.
        controller.pause().resume()
        waitFor { grid.selectedPosition == 1 }
        row(0).performLongClick()
        waitFor { opened()?.getBooleanExtra("startFromBeginning", false) == true }
        activity.findViewById<View>(R.id.btnMode).performClick()
        // FAVOURITES holds Sports and Movies.
        waitFor { grid.childCount == 2 }
        // Movies has no catch-up: the app's own player.
        row(1).performLongClick()
        // Program titles are "epgId hour:00", so they contain "movies".
        waitFor { activity.findViewById<TextView>(R.id.programs)?.text?.contains("movies") == true }
        assertEquals("3", activity.findViewById<TextView>(R.id.channelNumber).text)
        val player = activity.supportFragmentManager.fragments[0] as PlayerHostFragment
        // 91 s of looper time, by which the panel must be hidden.
        idle(91000)
        assertFalse(player.areChannelsShown)
        activity.supportFragmentManager.popBackStack()
        // Back in the favourites: the default mode.
        waitFor { activity.findViewById<ViewGroup>(R.id.vgvChannels)?.childCount == 4 }
    }

    @Test
    fun programsComeFromCacheOrEmptyAndReloadOnlyWhenForced() {
        val model = PlayerProgramsViewModel()
        val news = fetchPlayback(1)!!
        // Channel 4 has no EPG id; an empty list is expected at once.
        model.loadPrograms(4, fetchPlayback(4)!!, false, false)
        assertTrue(model.programs.value!!.programs.isEmpty())
        model.loadPrograms(1, news, false, false)
        waitFor { model.programs.value!!.number == 1 }
        val fetched = model.programs.value!!
        model.loadPrograms(1, news, false, false)
        // Same channel, not forced: the same value object is kept.
        assertSame(fetched, model.programs.value)
        // Forced, and from the cache at once.
        model.loadPrograms(1, news, false, true)
        // A new value wrapping the very list from the cache.
        assertTrue(fetched !== model.programs.value && fetched.programs === model.programs.value!!.programs)
    }
}

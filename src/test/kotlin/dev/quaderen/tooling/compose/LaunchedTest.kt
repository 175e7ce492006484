/*
 * Checks, through queues that tracked coroutines fill, that LaunchedMain runs on the Swing event
 * thread and LaunchedVirtualIO runs off it, and that a key change or leaving the composition
 * cancels the running block.
 */
package dev.quaderen.tooling.compose

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.test.junit4.createComposeRule
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.TimeUnit.SECONDS
import javax.swing.SwingUtilities
import kotlinx.coroutines.awaitCancellation
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test

class LaunchedTest {
    @get:Rule
    val rule = createComposeRule()

    private val started = LinkedBlockingQueue<Pair<Int, Boolean>>()
    private val cancelled = LinkedBlockingQueue<Int>()

    /**
     * Waits up to ten seconds and returns null on timeout, so a missing event fails an assertion
     * instead of hanging the test.
     */
    private fun <T> LinkedBlockingQueue<T>.next(): T? = poll(10, SECONDS)

    /** Records each start with the key and whether it ran on the UI thread, and each cancellation. */
    private suspend fun track(key: Int) {
        started.add(key to SwingUtilities.isEventDispatchThread())
        try {
            // Keeps each run alive until it is cancelled, so the finally entry marks that
            // cancellation.
            awaitCancellation()
        } finally {
            cancelled.add(key)
        }
    }

    @Test
    fun launchedMainRunsOnUiThreadRestartsOnKeyChangeAndStopsOnLeave() {
        var key by mutableStateOf(1)
        var shown by mutableStateOf(true)
        rule.setContent {
            // Reading key here makes each change recompose and relaunch with the new value.
            val k = key
            if (shown) LaunchedMain(k) { track(k) }
        }
        assertEquals(1 to true, started.next())

        key = 2
        rule.waitForIdle()
        // The two queues are separate, so the test does not check whether key 1 was cancelled
        // before key 2 started.
        assertEquals(1, cancelled.next())
        assertEquals(2 to true, started.next())

        shown = false
        rule.waitForIdle()
        assertEquals(2, cancelled.next())
    }

    @Test
    fun launchedVirtualIORunsOffUiThreadAndRestartsOnKeyChange() {
        var key by mutableStateOf(1)
        rule.setContent {
            val k = key
            LaunchedVirtualIO(k, "second key") { track(k) }
        }
        assertEquals(1 to false, started.next())

        key = 2
        rule.waitForIdle()
        assertEquals(1, cancelled.next())
        assertEquals(2 to false, started.next())
    }
}

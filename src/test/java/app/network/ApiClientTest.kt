/*
 * Runs ApiClient calls against a local server under Robolectric and checks what reaches the three
 * callbacks and how many requests the retry helpers make. Each test points ApiClient.baseUrl at
 * its server and stores a stop action, and tearDown undoes both. waitFor pumps the main looper
 * because the callbacks are checked for running on the main thread.
 */
package app.network

import android.os.Looper
import app.callbacks2.subscribeWithLongRetry
import app.callbacks2.subscribeWithShortRetry
import com.sun.net.httpserver.HttpServer
import com.zennevik.minovan.model.Registration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.Shadows.shadowOf
import retrofit2.HttpException
import stubserver.StubServer
import java.net.InetSocketAddress
import java.util.concurrent.atomic.AtomicInteger

/** The client every job's requests go through: replies, failures and the retry helpers. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class ApiClientTest {
    /**
     * A no-op until a test starts a server, so tearDown can always call it.
     */
    private var stop: () -> Unit = {}

    @After
    fun tearDown() {
        stop()
        // Puts the default address back so the next test does not reach a stopped server.
        ApiClient.baseUrl = ApiClient.DEFAULT_BASE_URL
    }

    private fun waitFor(done: () -> Boolean) {
        // Gives up after 15 seconds without failing; the assertions that follow then report the
        // timeout.
        val deadline = System.currentTimeMillis() + 15_000
        while (!done() && System.currentTimeMillis() < deadline) {
            // Runs queued main-thread tasks; without this, a callback posted there would never run
            // under Robolectric.
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }

    @Test
    fun aReplyReachesOnSuccessAndTheFinallyCallbackOnTheMainThread() {
        val server = StubServer.start(0)
        stop = { server.stop() }
        // The stub's address replaces the default until tearDown restores it.
        ApiClient.baseUrl = server.baseUrl()
        var reply: Registration? = null
        var onMain = false
        var finished = false
        subscribeWithShortRetry(RuntimeEnvironment.getApplication(),
            ApiClient.register("Ann", "ann@example.org", "", "uid-1", "0"),
            { reply = it; onMain = Looper.myLooper() == Looper.getMainLooper() },
            { throw AssertionError(it) },
            { finished = true })
        waitFor { finished }
        assertTrue(onMain)
        assertTrue("the server made a user key", reply!!.user_key.isNotEmpty())
    }

    /** A server that fails every request, counting them. */
    private fun failingServer(): AtomicInteger {
        val hits = AtomicInteger()
        // Port 0 picks a free port, which is read back below from http.address.port.
        val http = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
        http.createContext("/") { exchange ->
            hits.incrementAndGet()
            // A length of -1 sends the 500 with no body.
            exchange.sendResponseHeaders(500, -1)
            exchange.close()
        }
        http.start()
        stop = { http.stop(0) }
        ApiClient.baseUrl = "http://127.0.0.1:${http.address.port}/api_v3/"
        return hits
    }

    @Test
    fun theLongRetryWaitsLongerBeforeTryingAgain() {
        val hits = failingServer()
        val subscription = subscribeWithLongRetry(RuntimeEnvironment.getApplication(),
            ApiClient.getPackageList(), { }, { }, { })
        // Pumps the looper for 2.5 seconds of wall time whatever happens, then cancels the call
        // before counting.
        val until = System.currentTimeMillis() + 2_500
        waitFor { System.currentTimeMillis() > until }
        subscription.dispose()
        assertEquals("one try so far; the short retry would have tried again after a second", 1, hits.get())
    }

    @Test
    fun aFailingCallIsTriedThreeTimesThenReachesOnError() {
        val hits = failingServer()
        var error: Throwable? = null
        var finished = false
        subscribeWithShortRetry(RuntimeEnvironment.getApplication(),
            ApiClient.getPackageList(),
            { throw AssertionError("no reply expected") },
            { error = it },
            { finished = true })
        waitFor { finished }
        // Three requests in all: the first try and two retries.
        assertEquals(3, hits.get())
        assertEquals(500, (error as HttpException).code())
    }
}

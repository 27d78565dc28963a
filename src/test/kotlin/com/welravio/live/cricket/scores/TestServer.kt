/*
 * Serves fixed bodies from a loopback HTTP server and points every endpoint field of Urls.url at
 * it, Base64-encoded, so construct it before the code under test reads those fields. The stub
 * ANRequest delivers callbacks through the main looper, so tests let them run with waitUntil.
 */
package com.welravio.live.cricket.scores

import android.os.Looper
import com.sun.net.httpserver.HttpServer
import com.welravio.live.cricket.scores.api.Urls
import org.robolectric.Shadows.shadowOf
import java.net.InetSocketAddress
import java.time.Duration
import java.util.Base64

/**
 * A local HTTP server from the JDK that answers each given path with its body (404 for any other),
 * with every endpoint of Urls.url pointed at it: /update, /matches, /match/{id}, /series/{id},
 * /player/{id}, /players, /ranking, /news.
 */
class TestServer(private val bodies: Map<String, String>) : AutoCloseable {
    /**
     * Port 0 has the OS pick a free port, which url() reads back from server.address.
     */
    private val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)

    init {
        server.createContext("/") { exchange ->
            val body = bodies[exchange.requestURI.path]?.toByteArray()
            // The lookup uses the path alone, so a query string is ignored; a length of -1 sends a
            // 404 with headers and no body.
            exchange.sendResponseHeaders(if (body == null) 404 else 200, body?.size?.toLong() ?: -1)
            exchange.responseBody.use { if (body != null) it.write(body) }
        }
        server.start()
        // These shared fields are not reset by close(), so they keep pointing at a stopped server
        // afterwards.
        Urls.url.LATESTUPDATE = encoded("/update")
        Urls.url.LIVEMATCHES = encoded("/matches")
        Urls.url.MATCHDETAIL = encoded("/match/\$id")
        Urls.url.SERIESDETAIL = encoded("/series/\$id")
        Urls.url.PLAYERPROFILE = encoded("/player/\$id")
        Urls.url.POPULARPLAYER = encoded("/players")
        Urls.url.RANKING = encoded("/ranking")
        Urls.url.NEWSICC = encoded("/news")
    }

    fun url(path: String) = "http://127.0.0.1:${server.address.port}$path"

    private fun encoded(path: String) = Base64.getEncoder().encodeToString(url(path).toByteArray())

    override fun close() = server.stop(0)
}

/** Runs the main looper (its clock too) until done() holds, for at most five seconds. */
fun waitUntil(done: () -> Boolean) {
    val end = System.currentTimeMillis() + 5000
    while (!done() && System.currentTimeMillis() < end) {
        // idleFor advances Robolectric's clock and runs tasks posted to the main looper, such as
        // listener callbacks; the sleep gives the request thread time to finish.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
        Thread.sleep(10)
    }
}

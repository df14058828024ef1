// Stand-in for the app's server: a small HTTP server on this machine serving the language titles and taking avatars.
package ru.fenranor.lingo.stub

import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer

import java.io.File
import java.net.InetSocketAddress
import java.util.concurrent.ConcurrentHashMap

class LingoServer private constructor(private val server: HttpServer) {

    private val avatars = ConcurrentHashMap<String, ByteArray>()

    val url: String
        get() = "http://localhost:${server.address.port}/"

    init {
        server.createContext("/titles") { respond(it, 200, File(TITLES).readBytes()) }
        server.createContext("/avatar/") { exchange ->
            val userId = exchange.requestURI.path.removePrefix("/avatar/")
            if (exchange.requestMethod == "PUT") {
                avatars[userId] = exchange.requestBody.readBytes()
                respond(exchange, 200, ByteArray(0))
            } else {
                val avatar = avatars[userId]
                respond(exchange, if (avatar == null) 404 else 200, avatar ?: ByteArray(0))
            }
        }
        server.start()
    }

    fun avatar(userId: String): ByteArray? = avatars[userId]

    fun stop() = server.stop(0)

    private fun respond(exchange: HttpExchange, code: Int, body: ByteArray) {
        exchange.sendResponseHeaders(code, if (body.isEmpty()) -1 else body.size.toLong())
        if (body.isNotEmpty()) exchange.responseBody.use { it.write(body) }
        exchange.close()
    }

    companion object {
        const val TITLES = "stubs/titles.json"

        fun start(port: Int = 0) = LingoServer(HttpServer.create(InetSocketAddress("localhost", port), 0))

        @JvmStatic
        fun main(args: Array<String>) {
            println("Serving on " + start(args.firstOrNull()?.toInt() ?: 8080).url)
        }
    }
}

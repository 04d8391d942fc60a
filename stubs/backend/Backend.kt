// Stand-in for the app's backend (GraphQL, REST hosts, Algolia, websockets): a plain local HTTP server
// (okhttp's MockWebServer) for tests and the start command. It answers only from the data folder it is given:
//   GraphQL (POST .../graphql, by operation name): graphql/<operationName>.json is the whole response body;
//   REST (by method and path, query left out): rest/<METHOD>/<path>.json, with an optional rest/<METHOD>/<path>.status
//   holding the HTTP status code; anything else: 404 with {}.
// Websockets: Apollo subscriptions (graphql-ws and graphql-transport-ws) get graphql/<operationName>.json as their one event,
// as soon as the file is there (a file written later is pushed then, as the backend pushes what happens later).
// Every request is recorded (method, X-Galvoto-Host, path, query, headers, body, GraphQL operation name and variables).
// Use: val backend = Backend.start(dataDir) — sets the system property galvoto.backend to backend.url; backend.stop().
package com.galvoto.stubs.backend

import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import kotlinx.serialization.json.put
import okhttp3.Headers
import okhttp3.Response
import okhttp3.WebSocket
import okhttp3.WebSocketListener
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import java.io.File
import java.net.InetAddress
import java.util.concurrent.CopyOnWriteArrayList
import kotlin.concurrent.thread

class Backend private constructor(private val dataDir: File?) : Dispatcher() {

    data class Request(
        val method: String,
        val host: String?,
        val path: String,
        val query: String?,
        val headers: Headers,
        val body: String,
        val operationName: String? = null,
        val variables: JsonObject? = null
    )

    private val server = MockWebServer()
    val requests: MutableList<Request> = CopyOnWriteArrayList()
    lateinit var url: String
        private set
    @Volatile private var stopped = false

    /** The GraphQL operation names received, in order. */
    val operations: List<String> get() = requests.mapNotNull { it.operationName }

    fun stop() {
        if (System.getProperty(PROPERTY) == url) System.clearProperty(PROPERTY)
        stopped = true
        server.shutdown()
    }

    override fun dispatch(request: RecordedRequest): MockResponse {
        val url = request.requestUrl
        val path = url?.encodedPath ?: "/"
        val body = request.body.readUtf8()
        val graphQL = if (path.endsWith("graphql")) parse(body) else null
        val operationName = graphQL?.get("operationName")?.jsonPrimitive?.content
            ?: request.getHeader("X-APOLLO-OPERATION-NAME")
        requests += Request(
            request.method ?: "", request.getHeader(HOST_HEADER), path, url?.encodedQuery, request.headers, body,
            operationName, graphQL?.get("variables") as? JsonObject
        )
        if ("websocket".equals(request.getHeader("Upgrade"), ignoreCase = true)) {
            val response = MockResponse().withWebSocketUpgrade(SocketListener(request))
            request.getHeader("Sec-WebSocket-Protocol")?.let { response.setHeader("Sec-WebSocket-Protocol", it) }
            return response
        }
        return if (operationName != null) {
            answer(file("graphql/$operationName.json"), null)
        } else {
            val name = "rest/${request.method}/${path.trim('/').ifEmpty { "index" }}"
            answer(file("$name.json"), file("$name.status"))
        }
    }

    private fun file(name: String): File? = dataDir?.resolve(name)?.takeIf { it.isFile }

    private fun answer(body: File?, status: File?): MockResponse {
        val code = status?.readText()?.trim()?.toInt() ?: if (body != null) 200 else 404
        return MockResponse().setResponseCode(code)
            .setHeader("Content-Type", "application/json; charset=utf-8")
            .setBody(body?.readText() ?: "{}")
    }

    private fun parse(text: String): JsonObject? =
        runCatching { Json.parseToJsonElement(text).jsonObject }.getOrNull()

    /** Apollo's subscription protocols: acknowledges the connection, answers each subscription from graphql/. */
    private inner class SocketListener(private val upgrade: RecordedRequest) : WebSocketListener() {
        override fun onMessage(webSocket: WebSocket, text: String) {
            val message = parse(text) ?: return
            val type = message["type"]?.jsonPrimitive?.content
            val id = message["id"]?.jsonPrimitive?.content
            val payload = message["payload"] as? JsonObject
            val operationName = payload?.get("operationName")?.jsonPrimitive?.content
            requests += Request(
                "WS", upgrade.getHeader(HOST_HEADER), upgrade.requestUrl?.encodedPath ?: "/", null,
                upgrade.headers, text, operationName, payload?.get("variables") as? JsonObject
            )
            when (type) {
                "connection_init" -> webSocket.send("""{"type":"connection_ack"}""")
                "ping" -> webSocket.send("""{"type":"pong"}""")
                "start", "subscribe" -> thread(isDaemon = true) {
                    val name = "graphql/${operationName ?: return@thread}.json"
                    // a file that is missing, or still being written, is read again until it holds the event
                    var data = file(name)?.readText()?.let(::parse)
                    while (data == null) {
                        if (stopped) return@thread
                        Thread.sleep(20)
                        data = file(name)?.readText()?.let(::parse)
                    }
                    webSocket.send(buildJsonObject {
                        put("type", if (type == "start") "data" else "next")
                        put("id", id)
                        put("payload", data)
                    }.toString())
                    webSocket.send(buildJsonObject { put("type", "complete"); put("id", id) }.toString())
                }
            }
        }

        override fun onFailure(webSocket: WebSocket, t: Throwable, response: Response?) = Unit
    }

    companion object {
        const val PROPERTY = "galvoto.backend"
        const val HOST_HEADER = "X-Galvoto-Host"

        /** Serves [dataDir] (null: no data, every call gets 404) on a free local port and points the app at it. */
        @JvmStatic
        fun start(dataDir: File?): Backend {
            val backend = Backend(dataDir)
            backend.server.dispatcher = backend
            backend.server.start(InetAddress.getLoopbackAddress(), 0)
            backend.url = backend.server.url("/").toString().trimEnd('/')
            System.setProperty(PROPERTY, backend.url)
            return backend
        }
    }
}

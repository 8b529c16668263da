// Stand-in for Google Drive's server: the Drive API v3 file calls the real client library makes (list,
// resumable upload, download, delete), answered on a free local port from files kept in memory.
package drive

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.io.ByteArrayOutputStream
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import java.util.zip.GZIPInputStream

class LocalDriveServer {
    private class StoredFile(
        val id: String, val name: String, val parents: List<String>, val mimeType: String,
        val createdTime: String, val data: ByteArray
    ) {
        val space: String get() = if ("appDataFolder" in parents) "appDataFolder" else "drive"
    }

    /** A resumable upload: its metadata and the bytes received so far. */
    private class Upload(val metadata: JsonObject, val mimeType: String, val data: ByteArrayOutputStream = ByteArrayOutputStream())

    private val files = LinkedHashMap<String, StoredFile>()
    private val uploads = HashMap<String, Upload>()
    private var lastId = 0
    private var server: HttpServer? = null

    /** Starts listening on a free port of the loopback address. */
    fun start(): LocalDriveServer {
        server = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0).apply {
            createContext("/") { exchange -> exchange.use { handle(it) } }
            start()
        }
        return this
    }

    fun stop() {
        server?.stop(0)
        server = null
    }

    /** Root URL to give the Drive client (Drive.Builder.setRootUrl). */
    val url: String get() = "http://127.0.0.1:${server!!.address.port}/"

    /** Stores a file as an upload would (e.g. a backup made earlier); returns its id. */
    @Synchronized
    fun put(name: String, data: ByteArray, parent: String = "appDataFolder"): String {
        val metadata = JsonObject().apply { addProperty("name", name); add("parents", JsonArray().apply { add(parent) }) }
        return store(metadata, "application/octet-stream", data).id
    }

    /** Names of the stored files, oldest first. */
    @Synchronized
    fun names(): List<String> = files.values.map { it.name }

    private fun store(metadata: JsonObject, mimeType: String, data: ByteArray): StoredFile {
        val parents = metadata.getAsJsonArray("parents")?.map { it.asString } ?: emptyList()
        val file = StoredFile("file" + ++lastId, metadata.get("name")?.asString ?: "Untitled",
            parents, metadata.get("mimeType")?.asString ?: mimeType, now(), data)
        files[file.id] = file
        return file
    }

    private fun handle(exchange: HttpExchange) {
        val method = exchange.requestMethod
        val path = exchange.requestURI.path
        val query = (exchange.requestURI.rawQuery ?: "").split('&').filter { it.isNotEmpty() }.associate {
            URLDecoder.decode(it.substringBefore('='), "UTF-8") to URLDecoder.decode(it.substringAfter('=', ""), "UTF-8")
        }
        // Any Bearer token is let through; Drive rejects tokens it did not issue.
        if (exchange.requestHeaders.getFirst("Authorization")?.startsWith("Bearer ") != true)
            return sendError(exchange, 401, "Login Required")
        val input = if (exchange.requestHeaders.getFirst("Content-Encoding") == "gzip") GZIPInputStream(exchange.requestBody) else exchange.requestBody
        val body = input.readBytes()
        synchronized(this) {
            when {
                method == "GET" && path == "/drive/v3/files" -> list(exchange, query)
                // Only resumable uploads are taken; Drive also takes uploadType=media and
                // multipart, which get the 404 below here.
                method == "POST" && path == "/upload/drive/v3/files" && query["uploadType"] == "resumable" -> {
                    val metadata = if (body.isEmpty()) JsonObject() else JsonParser.parseString(String(body, Charsets.UTF_8)).asJsonObject
                    val uploadId = "upload" + (uploads.size + 1) + "-" + System.nanoTime()
                    uploads[uploadId] = Upload(metadata, exchange.requestHeaders.getFirst("X-Upload-Content-Type") ?: "application/octet-stream")
                    exchange.responseHeaders.add("Location", "${url}upload/drive/v3/files?uploadType=resumable&upload_id=$uploadId")
                    exchange.sendResponseHeaders(200, -1)
                }
                method == "PUT" && path == "/upload/drive/v3/files" && query["upload_id"] != null ->
                    receiveChunk(exchange, query.getValue("upload_id"), body)
                path.startsWith("/drive/v3/files/") -> {
                    val file = files[path.removePrefix("/drive/v3/files/")]
                        ?: return sendError(exchange, 404, "File not found: " + path.removePrefix("/drive/v3/files/"))
                    when {
                        method == "DELETE" -> { files.remove(file.id); exchange.sendResponseHeaders(204, -1) }
                        // A GET without alt=media gets 405 here; Drive answers it with the file's
                        // metadata.
                        method == "GET" && query["alt"] == "media" -> download(exchange, file)
                        else -> sendError(exchange, 405, "Method not allowed")
                    }
                }
                else -> sendError(exchange, 404, "Not found: $method $path")
            }
        }
    }

    /** files.list: the files of the asked space (default "drive"), pageSize at a time. */
    private fun list(exchange: HttpExchange, query: Map<String, String>) {
        if (query["q"] != null) return sendError(exchange, 400, "q is not supported here")
        val spaces = (query["spaces"] ?: "drive").split(',')
        val matching = files.values.filter { it.space in spaces }
        val from = query["pageToken"]?.toIntOrNull() ?: 0
        val size = query["pageSize"]?.toIntOrNull() ?: 100
        val result = JsonObject()
        result.addProperty("kind", "drive#fileList")
        if (from + size < matching.size) result.addProperty("nextPageToken", (from + size).toString())
        result.add("files", JsonArray().apply { matching.drop(from).take(size).forEach { add(toJson(it)) } })
        sendJson(exchange, 200, result)
    }

    /** One PUT of a resumable upload; Content-Range says where the bytes go and the total size. */
    private fun receiveChunk(exchange: HttpExchange, uploadId: String, body: ByteArray) {
        val upload = uploads[uploadId] ?: return sendError(exchange, 404, "No upload $uploadId")
        upload.data.write(body)
        val total = exchange.requestHeaders.getFirst("Content-Range")?.substringAfter('/')?.toLongOrNull()
        if (total != null && upload.data.size() < total) {
            exchange.responseHeaders.add("Range", "bytes=0-${upload.data.size() - 1}")
            exchange.sendResponseHeaders(308, -1)
            return
        }
        uploads.remove(uploadId)
        sendJson(exchange, 200, toJson(store(upload.metadata, upload.mimeType, upload.data.toByteArray())))
    }

    /** alt=media: the content, or the asked byte range of it. */
    private fun download(exchange: HttpExchange, file: StoredFile) {
        val range = exchange.requestHeaders.getFirst("Range")?.removePrefix("bytes=")
        if (range == null || file.data.isEmpty()) {
            exchange.sendResponseHeaders(200, if (file.data.isEmpty()) -1 else file.data.size.toLong())
            exchange.responseBody.write(file.data)
            return
        }
        val start = range.substringBefore('-').toInt()
        val end = minOf(range.substringAfter('-').toIntOrNull() ?: Int.MAX_VALUE, file.data.size - 1)
        exchange.responseHeaders.add("Content-Range", "bytes $start-$end/${file.data.size}")
        exchange.sendResponseHeaders(206, (end - start + 1).toLong())
        exchange.responseBody.write(file.data, start, end - start + 1)
    }

    /**
     * Always these fields, because the fields query parameter is ignored; Drive uses that
     * parameter to pick which fields it returns.
     */
    private fun toJson(file: StoredFile) = JsonObject().apply {
        addProperty("kind", "drive#file")
        addProperty("id", file.id)
        addProperty("name", file.name)
        addProperty("mimeType", file.mimeType)
        addProperty("createdTime", file.createdTime)
        add("parents", JsonArray().apply { file.parents.forEach { add(it) } })
    }

    private fun sendError(exchange: HttpExchange, code: Int, message: String) {
        val error = JsonObject().apply { addProperty("code", code); addProperty("message", message) }
        sendJson(exchange, code, JsonObject().apply { add("error", error) })
    }

    private fun sendJson(exchange: HttpExchange, code: Int, json: JsonObject) {
        val bytes = json.toString().toByteArray(Charsets.UTF_8)
        exchange.responseHeaders.add("Content-Type", "application/json; charset=UTF-8")
        exchange.sendResponseHeaders(code, bytes.size.toLong())
        exchange.responseBody.write(bytes)
    }

    private fun now(): String = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US)
        .apply { timeZone = TimeZone.getTimeZone("UTC") }.format(Date())
}

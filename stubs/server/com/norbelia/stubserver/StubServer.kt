/*
 * Stands in for the company's back end, which cannot be had here: one small HTTP server on
 * loopback (JDK com.sun.net.httpserver), started by the tests that need it and by the app
 * launcher; the app reaches it through its base-address setting (BaseApi.setBaseUrl).
 *
 * Real work: the file service. GET api/files/domain names this server for both `others` and
 * `uploads`; POST api/files/upload (multipart `path` + `file`) stores the bytes under a temporary
 * directory and answers code 200 with data.path; POST api/files/delete removes a stored file;
 * GET files/<path> serves it back.
 *
 * Plain stand-ins, so that the code runs: sign-in answers for whatever account it is given (the
 * token names that account); a user is never VIP; the app settings are fixed; a VIP order is
 * created but never paid; the official account is not bound and offers no free unlock; the free
 * unlock is refused. Free trials are counted per account ("device" for a signed-out caller) in
 * [trials], which starts empty (nothing left); a trial is granted and counted down only while its
 * count is above zero, and only tests give trials. Nothing here answers "paid" or "VIP".
 * The account page's pages are plain pages too: h5/help.html, h5/privacy_person.html,
 * h5/privacy_sdk.html, h5/feedback.html (no feedback is kept).
 * Points: every user has 0; spending them (an exchange for VIP, one use of a paid function) is
 * refused ("Not enough points"). The VIP
 * service terms are a plain page at h5/vip_terms.html.
 * Scanned codes of the app's own (sign-in authorisation, cloud ticket) are confirmed for any
 * signed-in user and recorded in scanConfirmations; confirming grants nothing.
 *
 * Sign-in: every verification code is [VERIFY_CODE] ("123456"), whatever the
 * channel (SMS, e-mail or official account; nothing is sent, the last code asked for is kept in
 * [sentCodes] for tests). Registering or resetting stores a password for the account; a password
 * sign-in of an account with a stored password must match it ("Wrong account or password"
 * otherwise); an account without one signs in with any password and keeps it. The QR login hands
 * out a scene whose code is the URL <base>qr-login/confirm?scene=...; a GET of that URL (what the
 * scanning phone does) confirms it for the account "wx_<scene>" (with &step=scanned it only marks
 * it scanned); scenes expire after two minutes. Third-party sign-ins (QQ, one-key) accept any
 * non-blank token for the account "<type>_<open id or token>".
 *
 * Account area: the contact details are fixed (CONTACT_EMAIL). Each user has a small list of AI
 * chats (three, made on first use) that can be paged and deleted. A signed-in user's e-mail or
 * phone changes to a new one checked by a code of type "modify" ([VERIFY_CODE]); the user's info
 * then carries it.
 *
 * Every answer is JSON {code, message, data}; code 200 is success.
 */
package com.norbelia.stubserver

import com.google.gson.Gson
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.io.File
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.nio.charset.StandardCharsets
import java.nio.file.Files
import java.util.Base64
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import java.util.concurrent.atomic.AtomicLong

object StubServer {
    /** The port the app's default base address (string ag_server_base_url) names. */
    const val DEFAULT_PORT = 18721

    private val gson = Gson()
    private var server: HttpServer? = null
    private var executor: ExecutorService? = null
    private var storage: File? = null
    private val avatars = ConcurrentHashMap<String, String>()
    private val orderNumbers = AtomicLong(1000)

    /** The base address while running (e.g. http://127.0.0.1:40123/), else null. */
    @JvmStatic
    @Volatile
    var baseUrl: String? = null
        private set

    /**
     * Starts the server on 127.0.0.1:[port] (0: any free port) and returns its base address.
     * When it already runs, returns the running one's address.
     */
    @JvmStatic
    @JvmOverloads
    @Synchronized
    fun start(port: Int = 0): String {
        baseUrl?.let { return it }
        val http = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0)
        val pool = Executors.newCachedThreadPool { r -> Thread(r, "stub-server").apply { isDaemon = true } }
        http.executor = pool
        http.createContext("/") { exchange -> handle(exchange) }
        http.start()
        storage = Files.createTempDirectory("ag-stub-files").toFile()
        server = http
        executor = pool
        val host = http.address.address.hostAddress.let { if (it.contains(':')) "[$it]" else it }
        val url = "http://$host:${http.address.port}/"
        baseUrl = url
        return url
    }

    /** Stops the server and removes the files it stored. */
    @JvmStatic
    @Synchronized
    fun stop() {
        server?.stop(0)
        executor?.shutdownNow()
        storage?.deleteRecursively()
        server = null
        executor = null
        storage = null
        baseUrl = null
        avatars.clear()
        scanConfirmations.clear()
        passwords.clear()
        sentCodes.clear()
        qrLogins.clear()
        aiChats.clear()
        changedEmails.clear()
        changedPhones.clear()
        trials.clear()
    }

    /** Where the file uploaded under [path] is kept (it may not exist). */
    @JvmStatic
    fun storedFile(path: String): File = File(checkNotNull(storage) { "server not running" }, path.trimStart('/'))

    /** Runs the server in the foreground: `StubServer [port]` (default 18721). */
    @JvmStatic
    fun main(args: Array<String>) {
        val url = start(args.firstOrNull()?.toInt() ?: DEFAULT_PORT)
        Runtime.getRuntime().addShutdownHook(Thread { stop() })
        println("Back-end stand-in listening on $url (Ctrl-C stops it)")
        Thread.currentThread().join()
    }

    // ---- dispatch ------------------------------------------------------------------------------

    private fun handle(ex: HttpExchange) {
        try {
            val path = ex.requestURI.path.trimStart('/')
            val post = ex.requestMethod == "POST"
            when {
                path == "api/files/domain" -> ok(ex, mapOf("others" to base(), "uploads" to base()))
                path == "api/files/upload" && post -> upload(ex)
                path == "api/files/delete" && post -> delete(ex)
                path.startsWith("files/") && ex.requestMethod == "GET" -> serveFile(ex, path.removePrefix("files/"))
                path == "api/v2/user/login" && post -> login(ex)
                path == "api/v2/user/info" -> withUser(ex) { ok(ex, user(it)) }
                path == "api/v2/user/avatar" && post -> withUser(ex) { account ->
                    val key = form(ex)["key"].orEmpty()
                    if (key.isBlank()) fail(ex, 400, "No avatar given")
                    else {
                        avatars[account] = base() + "files/" + key.trimStart('/')
                        ok(ex, user(account))
                    }
                }
                path == "api/v2/app/params" -> ok(ex, adminParams())
                path == "api/v2/user/wechat-mp/status" -> withUser(ex) {
                    ok(ex, mapOf("can_free_unlock" to false, "is_bound" to false))
                }
                path == "api/v2/user/wechat-mp/free-unlock" && post ->
                    fail(ex, 403, "No free unlock is available for this account")
                path == "api/v2/trial/quota" -> ok(ex, mapOf("enabled" to true, "remaining_count" to (trials[trialKey(ex)] ?: 0)))
                path == "api/v2/trial/consume" && post -> {
                    var granted = false
                    trials.computeIfPresent(trialKey(ex)) { _, left -> if (left > 0) { granted = true; left - 1 } else left }
                    if (granted) ok(ex, null) else fail(ex, 403, "No free trials left")
                }
                path == "api/v2/vip/order" && post -> withUser(ex) {
                    val n = orderNumbers.incrementAndGet()
                    ok(ex, mapOf("prepay_id" to "standin-$n", "courseSkuCode" to "standin-order-$n", "paid" to false))
                }
                path == "api/v2/vip/order/status" -> ok(ex, mapOf("paid" to false, "status" to "unpaid"))
                path == "api/v2/user/integral" -> withUser(ex) { ok(ex, mapOf("integral" to 0)) }
                path == "api/v2/user/integral/exchange" && post -> withUser(ex) {
                    fail(ex, 402, "Not enough points")
                }
                path == "api/v2/user/integral/consume" && post -> withUser(ex) {
                    fail(ex, 402, "Not enough points")
                }
                path == "h5/vip_terms.html" -> page(ex, "VIP service terms", VIP_TERMS)
                path == "h5/help.html" -> page(ex, "Help", "<p>Open or share an image, pick the scale and export it.</p>")
                path == "h5/privacy_person.html" -> page(ex, "Personal information we collect",
                    "<p>Account: phone number or e-mail, nickname, avatar. Purchases: VIP orders.</p>")
                path == "h5/privacy_sdk.html" -> page(ex, "Information shared with third parties",
                    "<p>Payment (Alipay, WeChat Pay) and sign-in (QQ, WeChat) receive what their step needs.</p>")
                path == "h5/feedback.html" -> page(ex, "Feedback", "<p>No feedback yet.</p>")
                path == "api/v2/scan/confirm" && post -> withUser(ex) { account -> confirmScan(ex, account) }
                path == "api/v2/user/code" && post -> sendCode(ex)
                path == "api/v2/user/login/code" && post -> loginByCode(ex)
                path == "api/v2/user/register" && post -> register(ex)
                path == "api/v2/user/password/reset" && post -> resetPassword(ex)
                path == "api/v2/user/password" && post -> withUser(ex) { account -> setPassword(ex, account) }
                path == "api/v2/user/password/status" -> withUser(ex) { account ->
                    ok(ex, mapOf("has_password" to passwords.containsKey(account)))
                }
                path == "api/v2/user/qr-login" -> newQrLogin(ex)
                path == "api/v2/user/qr-login/status" -> qrLoginStatus(ex)
                path == "qr-login/confirm" -> confirmQrLogin(ex)
                path == "api/v2/user/third-login" && post -> thirdLogin(ex)
                path == "api/v2/user/wechat-mp/qrcode" -> {
                    val scene = "mp" + orderNumbers.incrementAndGet()
                    ok(ex, mapOf("url" to base() + "wechat-mp/follow?scene=" + scene, "path" to "wechat-mp/follow", "scene" to scene))
                }
                path == "api/v2/app/contact" -> ok(ex, mapOf("email" to CONTACT_EMAIL, "desc" to CONTACT_DESC))
                path == "api/v2/ai/chat/history" -> withUser(ex) { account -> aiChatHistory(ex, account) }
                path == "api/v2/ai/chat/history/delete" && post -> withUser(ex) { account -> deleteAiChat(ex, account) }
                path == "api/v2/user/email" && post -> withUser(ex) { account -> modifyContact(ex, account, email = true) }
                path == "api/v2/user/phone" && post -> withUser(ex) { account -> modifyContact(ex, account, email = false) }
                else -> send(ex, 404, envelope(404, "No such endpoint: /$path", null))
            }
        } catch (e: Exception) {
            runCatching { send(ex, 500, envelope(500, "Stand-in error: ${e.message}", null)) }
        } finally {
            ex.close()
        }
    }

    // ---- file service --------------------------------------------------------------------------

    private fun upload(ex: HttpExchange) {
        val boundary = ex.requestHeaders.getFirst("Content-Type").orEmpty()
            .split(';').map { it.trim() }.firstOrNull { it.startsWith("boundary=") }
            ?.removePrefix("boundary=")?.trim('"')
        if (boundary.isNullOrEmpty()) return fail(ex, 400, "Expected multipart/form-data")
        val parts = parseMultipart(ex.requestBody.readBytes(), boundary)
        val file = parts.firstOrNull { it.name == "file" && it.fileName != null }
            ?: return fail(ex, 400, "No file part")
        var key = parts.firstOrNull { it.name == "path" }?.let { String(it.body, StandardCharsets.UTF_8) }.orEmpty().trim()
        if (key.isEmpty() || key.endsWith("/")) key += file.fileName
        key = key.trimStart('/')
        if (key.split('/').any { it == ".." || it.isEmpty() }) return fail(ex, 400, "Bad path: $key")
        val target = storedFile(key)
        target.parentFile?.mkdirs()
        target.writeBytes(file.body)
        ok(ex, mapOf("path" to key, "url" to base() + "files/" + key))
    }

    private fun delete(ex: HttpExchange) {
        val key = form(ex)["path"].orEmpty().trim().trimStart('/')
        if (key.isEmpty() || key.split('/').any { it == ".." }) return fail(ex, 400, "Bad path: $key")
        val target = storedFile(key)
        ok(ex, mapOf("delete" to (target.isFile && target.delete())))
    }

    private fun serveFile(ex: HttpExchange, key: String) {
        if (key.split('/').any { it == ".." }) return send(ex, 400, envelope(400, "Bad path", null))
        val target = storedFile(key)
        if (!target.isFile) return send(ex, 404, envelope(404, "No such file", null))
        val bytes = target.readBytes()
        ex.responseHeaders.set("Content-Type", "application/octet-stream")
        ex.sendResponseHeaders(200, bytes.size.toLong().takeIf { it > 0 } ?: -1)
        ex.responseBody.use { it.write(bytes) }
    }

    private class Part(val name: String?, val fileName: String?, val body: ByteArray)

    private fun parseMultipart(body: ByteArray, boundary: String): List<Part> {
        val delimiter = "--$boundary".toByteArray(StandardCharsets.ISO_8859_1)
        val headerEnd = "\r\n\r\n".toByteArray(StandardCharsets.ISO_8859_1)
        val parts = mutableListOf<Part>()
        var at = indexOf(body, delimiter, 0)
        while (at >= 0) {
            val start = at + delimiter.size
            // "--" after the delimiter closes the body
            if (start + 1 < body.size && body[start] == '-'.code.toByte() && body[start + 1] == '-'.code.toByte()) break
            val next = indexOf(body, delimiter, start)
            if (next < 0) break
            val headersAt = start + 2 // skip CRLF
            val split = indexOf(body, headerEnd, headersAt)
            if (split in 0 until next) {
                val headers = String(body, headersAt, split - headersAt, StandardCharsets.UTF_8)
                val disposition = headers.lines().firstOrNull { it.startsWith("Content-Disposition", ignoreCase = true) }.orEmpty()
                val content = body.copyOfRange(split + headerEnd.size, next - 2) // drop CRLF before delimiter
                parts += Part(param(disposition, "name"), param(disposition, "filename"), content)
            }
            at = next
        }
        return parts
    }

    private fun param(disposition: String, key: String): String? =
        Regex(";\\s*" + key + "=\"([^\"]*)\"").find(disposition)?.groupValues?.get(1)

    private fun indexOf(data: ByteArray, pattern: ByteArray, from: Int): Int {
        outer@ for (i in from..data.size - pattern.size) {
            for (j in pattern.indices) if (data[i + j] != pattern[j]) continue@outer
            return i
        }
        return -1
    }

    // ---- users ---------------------------------------------------------------------------------

    private fun login(ex: HttpExchange) {
        val form = form(ex)
        val account = form["account"].orEmpty().trim()
        if (account.isEmpty()) return fail(ex, 400, "Enter a phone number or e-mail address")
        val secret = form["secret"].orEmpty()
        val stored = passwords[account]
        if (stored != null && stored != secret) return fail(ex, 401, "Wrong account or password")
        // An account new to the stand-in keeps the password it first signed in with.
        if (stored == null && secret.isNotEmpty()) passwords[account] = secret
        ok(ex, user(account))
    }

    // ---- sign-in: codes, register, reset, QR, third parties -------------------------------------

    /** The one verification code the stand-in accepts. */
    const val VERIFY_CODE = "123456"

    /** Passwords of registered (or reset) accounts. */
    private val passwords = ConcurrentHashMap<String, String>()

    /** The last code "sent" per account, as "type:channel:code" (tests read it). */
    @JvmStatic
    val sentCodes: MutableMap<String, String> = ConcurrentHashMap()

    private class QrLogin(val created: Long) {
        @Volatile var status = "waiting"
        @Volatile var account: String? = null
    }

    private val qrLogins = ConcurrentHashMap<String, QrLogin>()
    private const val QR_LIFETIME_MS = 120_000L

    private fun accountError(account: String): String? = when {
        account.isEmpty() -> "Enter a phone number or e-mail address"
        account.contains('@') && (!account.contains('.') || account.length < 5) -> "Enter a valid e-mail address"
        !account.contains('@') && (account.length < 5 || !account.all { it.isDigit() }) -> "Enter a valid phone number"
        else -> null
    }

    private fun sendCode(ex: HttpExchange) {
        val form = form(ex)
        val account = form["account"].orEmpty().trim()
        accountError(account)?.let { return fail(ex, 400, it) }
        val type = form["type"].orEmpty().ifEmpty { "login" }
        if (type !in setOf("login", "register", "reset", "modify")) return fail(ex, 400, "Unknown code type: $type")
        if (type == "reset" && !passwords.containsKey(account)) return fail(ex, 404, "No account with a password is registered under $account")
        // The official account is never bound here, so a phone gets its code by SMS (and a
        // request for the official account only is refused).
        if (form["channel"] == "wechat_mp_only") return fail(ex, 403, "Follow our WeChat official account first to get codes there")
        val channel = if (account.contains('@')) "email" else "sms"
        sentCodes[account] = "$type:$channel:$VERIFY_CODE"
        ok(ex, mapOf("channel" to channel))
    }

    private fun loginByCode(ex: HttpExchange) {
        val form = form(ex)
        val account = form["account"].orEmpty().trim()
        accountError(account)?.let { return fail(ex, 400, it) }
        if (form["code"].orEmpty().trim() != VERIFY_CODE) return fail(ex, 401, "Wrong verification code")
        ok(ex, user(account))
    }

    private fun register(ex: HttpExchange) {
        val form = form(ex)
        val account = form["account"].orEmpty().trim()
        accountError(account)?.let { return fail(ex, 400, it) }
        val password = form["password"].orEmpty()
        val invite = form["invite_code"].orEmpty().trim()
        when {
            password.length < 6 -> fail(ex, 400, "The password needs at least 6 characters")
            form["code"].orEmpty().trim() != VERIFY_CODE -> fail(ex, 401, "Wrong verification code")
            invite.isNotEmpty() && invite.length != 6 -> fail(ex, 400, "An invite code has 6 characters")
            passwords.containsKey(account) -> fail(ex, 409, "$account is already registered; sign in instead")
            else -> {
                passwords[account] = password
                ok(ex, user(account))
            }
        }
    }

    private fun resetPassword(ex: HttpExchange) {
        val form = form(ex)
        val account = form["account"].orEmpty().trim()
        accountError(account)?.let { return fail(ex, 400, it) }
        val password = form["password"].orEmpty()
        when {
            password.length < 6 -> fail(ex, 400, "The password needs at least 6 characters")
            form["code"].orEmpty().trim() != VERIFY_CODE -> fail(ex, 401, "Wrong verification code")
            !passwords.containsKey(account) -> fail(ex, 404, "No account with a password is registered under $account")
            else -> {
                passwords[account] = password
                ok(ex, null)
            }
        }
    }

    private fun setPassword(ex: HttpExchange, account: String) {
        val password = form(ex)["password"].orEmpty()
        if (password.length < 6) return fail(ex, 400, "The password needs at least 6 characters")
        passwords[account] = password
        ok(ex, null)
    }

    private fun newQrLogin(ex: HttpExchange) {
        val scene = "s" + orderNumbers.incrementAndGet() + "x" + (System.nanoTime() % 100000)
        qrLogins[scene] = QrLogin(System.currentTimeMillis())
        ok(ex, mapOf("url" to base() + "qr-login/confirm?scene=" + scene, "scene" to scene))
    }

    private fun qrLoginStatus(ex: HttpExchange) {
        val scene = form(ex)["scene"].orEmpty()
        val qr = qrLogins[scene] ?: return fail(ex, 404, "No such QR code")
        if (qr.status != "confirmed" && System.currentTimeMillis() - qr.created > QR_LIFETIME_MS) qr.status = "expired"
        val account = qr.account
        if (qr.status == "confirmed" && account != null) {
            qrLogins.remove(scene)
            ok(ex, mapOf("status" to "confirmed", "user" to user(account)))
        } else {
            ok(ex, mapOf("status" to qr.status))
        }
    }

    /** The QR logins handed out and not yet confirmed or expired (tests read them). */
    @JvmStatic
    fun pendingQrScenes(): List<String> = qrLogins.filterValues { it.status == "waiting" || it.status == "scanned" }.keys.toList()

    /** Confirms (or, with step=scanned, marks scanned) the QR login [scene]; what the scanning phone does. */
    @JvmStatic
    fun confirmQrLogin(scene: String, scannedOnly: Boolean = false): Boolean {
        val qr = qrLogins[scene] ?: return false
        if (qr.status == "expired") return false
        if (scannedOnly) qr.status = "scanned" else {
            qr.account = "wx_$scene"
            qr.status = "confirmed"
        }
        return true
    }

    private fun confirmQrLogin(ex: HttpExchange) {
        val form = form(ex)
        val scene = form["scene"].orEmpty()
        if (confirmQrLogin(scene, form["step"] == "scanned")) page(ex, "Signed in", "<p>You can return to the app.</p>")
        else send(ex, 404, envelope(404, "This QR code is not valid any more", null))
    }

    private fun thirdLogin(ex: HttpExchange) {
        val form = form(ex)
        val type = form["type"].orEmpty()
        val id = form["open_id"].orEmpty().ifBlank { form["token"].orEmpty() }.trim()
        when {
            type !in setOf("qq", "U-Verify", "wechat") -> fail(ex, 400, "Unknown sign-in type: $type")
            form["token"].isNullOrBlank() -> fail(ex, 401, "The $type sign-in was not completed")
            else -> ok(ex, user(type.lowercase() + "_" + id.takeLast(12)))
        }
    }

    private fun withUser(ex: HttpExchange, then: (account: String) -> Unit) {
        val account = accountOf(ex)
        if (account.isNullOrEmpty()) fail(ex, 401, "Please sign in first") else then(account)
    }

    private fun accountOf(ex: HttpExchange): String? {
        val token = ex.requestHeaders.getFirst("Authorization").orEmpty().removePrefix("Bearer ").trim()
        return token.takeIf { it.startsWith("standin.") }?.let {
            runCatching { String(Base64.getUrlDecoder().decode(it.removePrefix("standin.")), StandardCharsets.UTF_8) }.getOrNull()
        }
    }

    private fun trialKey(ex: HttpExchange) = accountOf(ex)?.takeIf { it.isNotEmpty() } ?: "device"

    /** Free trials left per account ("device" when signed out); tests give them. */
    @JvmStatic
    val trials: MutableMap<String, Int> = ConcurrentHashMap()

    private fun user(account: String): Map<String, Any?> {
        val isEmail = account.contains('@')
        return mapOf(
            "token" to "standin." + Base64.getUrlEncoder().withoutPadding().encodeToString(account.toByteArray(StandardCharsets.UTF_8)),
            "phone" to (changedPhones[account] ?: if (isEmail) "" else account),
            "email" to (changedEmails[account] ?: if (isEmail) account else ""),
            "nickname" to "User " + account.substringBefore('@').takeLast(4),
            "avatar" to avatars[account].orEmpty(),
            "isVip" to false,
            "isPermanentVIP" to false,
            "vipStatusMessage" to "Not a VIP member",
            "can_wechat_mp_free_unlock" to false,
            "isWechatMPBound" to false,
            "real_name_masked" to null,
        )
    }

    private fun adminParams(): Map<String, Any?> = mapOf(
        "permanent_price" to 198.0,
        "month_price_12" to 98.0,
        "month_price_3" to 38.0,
        "month_price_1" to 18.0,
        "vip_membership_privileges" to "<p>Unlimited enlarging</p><p>Batch runs without limits</p><p>No ads</p>",
        "openHelp" to 0,
        "app_desc" to "Sharper, larger images",
    )

    // ---- scanned codes -------------------------------------------------------------------------

    /**
     * Scanned codes confirmed so far, as "account:type:code" (tests read it). Any non-blank code
     * of type account_auth or cloud_ticket is accepted; nothing else is granted by it.
     */
    @JvmStatic
    val scanConfirmations: MutableList<String> = java.util.Collections.synchronizedList(mutableListOf())

    private fun confirmScan(ex: HttpExchange, account: String) {
        val form = form(ex)
        val type = form["type"].orEmpty()
        val code = form["code"].orEmpty().trim()
        when {
            type != "account_auth" && type != "cloud_ticket" -> fail(ex, 400, "Unknown code type: $type")
            code.isEmpty() -> fail(ex, 400, "This code is not valid")
            else -> {
                scanConfirmations += "$account:$type:$code"
                ok(ex, mapOf("type" to type, "code" to code, "confirmed" to true))
            }
        }
    }

    // ---- account area: contact, AI chat history, e-mail and phone changes -------------------------

    const val CONTACT_EMAIL = "support@norbelia.example"
    private const val CONTACT_DESC = "Tell us what happened and we will answer within one working day."

    /** Each user's AI chats, newest first (tests read them). */
    @JvmStatic
    val aiChats: MutableMap<String, MutableList<Map<String, Any?>>> = ConcurrentHashMap()

    /** E-mail addresses and phone numbers users changed to, by account. */
    private val changedEmails = ConcurrentHashMap<String, String>()
    private val changedPhones = ConcurrentHashMap<String, String>()

    private fun chatsOf(account: String): MutableList<Map<String, Any?>> = aiChats.getOrPut(account) {
        val now = System.currentTimeMillis()
        java.util.Collections.synchronizedList(
            listOf(
                "How do I enlarge a photo four times?" to "Pick the photo, choose x4 and tap Enlarge.",
                "Which mode suits anime pictures?" to "The Anime mode keeps lines sharp and colours flat.",
                "Can I keep the transparent background?" to "Yes: export as PNG or WebP with Keep transparency on.",
            ).mapIndexed { i, (title, last) ->
                mapOf<String, Any?>("id" to "chat-${i + 1}", "title" to title, "last_message" to last, "update_time" to now - i * 3_600_000L)
            }.toMutableList(),
        )
    }

    private fun aiChatHistory(ex: HttpExchange, account: String) {
        val form = form(ex)
        val page = form["page"]?.toIntOrNull()?.coerceAtLeast(1) ?: 1
        val size = form["size"]?.toIntOrNull()?.coerceIn(1, 50) ?: 20
        val all = synchronized(chatsOf(account)) { chatsOf(account).toList() }
        val from = ((page - 1) * size).coerceAtMost(all.size)
        val to = (from + size).coerceAtMost(all.size)
        ok(ex, mapOf("list" to all.subList(from, to), "has_more" to (to < all.size)))
    }

    private fun deleteAiChat(ex: HttpExchange, account: String) {
        val id = form(ex)["id"].orEmpty()
        if (chatsOf(account).removeIf { it["id"] == id }) ok(ex, null) else fail(ex, 404, "No such chat")
    }

    private fun modifyContact(ex: HttpExchange, account: String, email: Boolean) {
        val form = form(ex)
        val value = form[if (email) "email" else "phone"].orEmpty().trim()
        val error = when {
            email && !value.contains('@') -> "Enter a valid e-mail address"
            !email && value.contains('@') -> "Enter a valid phone number"
            else -> accountError(value)
        }
        when {
            error != null -> fail(ex, 400, error)
            form["code"].orEmpty().trim() != VERIFY_CODE -> fail(ex, 401, "Wrong verification code")
            else -> {
                if (email) changedEmails[account] = value else changedPhones[account] = value
                ok(ex, user(account))
            }
        }
    }

    // ---- plumbing ------------------------------------------------------------------------------

    private const val VIP_TERMS = "<p>VIP membership unlocks the paid functions of the app for the term bought " +
        "(1, 3 or 12 months, or permanently) on the account that bought it.</p>" +
        "<p>This is the back end's stand-in: orders are created but never paid, and no one becomes VIP here.</p>"

    private fun page(ex: HttpExchange, title: String, body: String) {
        val bytes = "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>$title</title></head><body><h1>$title</h1>$body</body></html>"
            .toByteArray(StandardCharsets.UTF_8)
        ex.responseHeaders.set("Content-Type", "text/html; charset=utf-8")
        ex.sendResponseHeaders(200, bytes.size.toLong())
        ex.responseBody.use { it.write(bytes) }
    }

    private fun base(): String = checkNotNull(baseUrl)

    private fun form(ex: HttpExchange): Map<String, String> {
        val text = String(ex.requestBody.readBytes(), StandardCharsets.UTF_8) +
            (ex.requestURI.rawQuery?.let { "&$it" } ?: "")
        return text.split('&').filter { it.contains('=') }.associate {
            val (k, v) = it.split('=', limit = 2)
            URLDecoder.decode(k, "UTF-8") to URLDecoder.decode(v, "UTF-8")
        }
    }

    private fun envelope(code: Int, message: String, data: Any?): String =
        gson.toJson(mapOf("code" to code, "message" to message, "data" to data))

    private fun ok(ex: HttpExchange, data: Any?) = send(ex, 200, envelope(200, "ok", data))

    /** A refused call: HTTP 200 with the back end's own code and message. */
    private fun fail(ex: HttpExchange, code: Int, message: String) = send(ex, 200, envelope(code, message, null))

    private fun send(ex: HttpExchange, status: Int, json: String) {
        val bytes = json.toByteArray(StandardCharsets.UTF_8)
        ex.responseHeaders.set("Content-Type", "application/json; charset=utf-8")
        ex.sendResponseHeaders(status, bytes.size.toLong())
        ex.responseBody.use { it.write(bytes) }
    }
}

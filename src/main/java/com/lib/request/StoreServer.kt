package com.lib.request

/**
 * The setting that points the store's placeholder hosts (`https://<host>.example/...`) at one server:
 * `<base><host>/...`. It defaults to this machine, where stubs/server serves the store's data; the
 * system property `store.server` or an assignment to [base] changes it.
 */
object StoreServer {
    @JvmStatic
    var base: String = System.getProperty("store.server", "http://127.0.0.1:8765/")

    @JvmStatic
    fun url(address: String): String {
        val match = Regex("^https?://([^/]+)\\.example/?(.*)$").find(address) ?: return address
        val baseUrl = if (base.endsWith("/")) base else "$base/"
        return baseUrl + match.groupValues[1] + "/" + match.groupValues[2]
    }
}

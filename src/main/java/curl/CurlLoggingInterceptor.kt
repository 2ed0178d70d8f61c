/*
 * Logs each OkHttp request as a cURL-style command line, then logs the response body as text.
 * intercept rebuilds the shared curlCommandBuilder under a lock, and addHeader appends to that
 * same buffer, so it is only valid after the reset. The request is passed on unchanged, and the
 * response is returned after its body is read from a copy.
 */
package curl

import com.evlevio.smarthome.viewer.api.ZJLog
import logging.AppLogger
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response
import java.nio.charset.Charset
import java.nio.charset.UnsupportedCharsetException
import java.util.Locale

class CurlLoggingInterceptor : Interceptor {
    /**
     * Shared across calls and reassigned for each request inside the synchronized block, which
     * keeps concurrent requests from mixing their commands.
     */
    private lateinit var curlCommandBuilder: StringBuffer

    companion object {
        private val UTF8 = Charset.forName("UTF-8")
        private const val TAG = "CurlLogger"
        /**
         * Matched against lowercased header names, so case is ignored: "Cookie" becomes "cookie"
         * and its value is masked.
         */
        private val REDACTED_HEADERS = setOf(
            "authorization",
            "proxy-authorization",
            "cookie",
            "set-cookie"
        )
    }


    override fun intercept(chain: Interceptor.Chain): Response {
        val request: Request = chain.request()

        synchronized(this) {
        curlCommandBuilder = StringBuffer("")
        curlCommandBuilder.append("cURL ")

        curlCommandBuilder.append("-X ")
        curlCommandBuilder.append("${request.method.uppercase(Locale.getDefault())} ")

        for (header in request.headers.names()) {
            val value = if (header.lowercase(Locale.ROOT) in REDACTED_HEADERS) {
                "██"
            } else {
                request.headers[header]
            }
            addHeader(header, value)
        }

        if (request.body != null) {
            val mediaType = request.body!!.contentType()

            if (mediaType != null) {
                addHeader("Content-Type", request.body!!.contentType().toString())

                // The body content is never written, only a masked -d argument, and only when the
                // body has a content type.
                curlCommandBuilder.append(" -d '██'")
            }
        }

        curlCommandBuilder.append(" \"${request.url}\"")
        curlCommandBuilder.append(" -L")

        ZJLog.i(TAG, curlCommandBuilder.toString())
        }

        val response = chain.proceed(request)

        try {
            val source = response.body?.source()
            // Buffers the whole body so the clone below holds all of it.
            source?.request(Long.MAX_VALUE)
            val fullBuffer = source?.buffer
            var charset: Charset? = UTF8
            val contentType = response.body?.contentType()
            if (contentType != null) {
                try {
                    charset = contentType.charset(charset)
                } catch (e: UnsupportedCharsetException) {
                    e.printStackTrace()
                }

            }
            var responsebodystring = if (fullBuffer != null) {
                // Reading a clone leaves the original buffer untouched, so the caller can still
                // consume the returned response body.
                val clone = fullBuffer.clone()
                clone.readString(charset!!)
            } else {
                ""
            }
            if (responsebodystring == "") {
                responsebodystring = "无响应Body"
            }
            AppLogger.log(
                TAG,
                "response:$responsebodystring"
            )
        } catch (e: Exception) {
            // Read failures are only logged, and the response is still returned.
            AppLogger.log(
                TAG,
                "errot response:" + e.message
            )
        }

        return response
    }

    private fun addHeader(name: String, value: String?) {
        curlCommandBuilder.append("-H \"$name: $value\" ")
    }
}

/*
 * Runs a JDK HttpServer on a free loopback port that answers every path with the test's current
 * status and body, and records each request's path with its appSource header. Before each test,
 * the repositories are pointed at it through the scan.api.host system property. After each test,
 * the property is cleared and the server stopped. Each test sets status and answer before it calls
 * a repository, and the handler reads them at request time.
 */
package com.calbevo.superpower.scan.king

import com.calbevo.superpower.scan.king.bean.FeedbackBeanSI
import com.calbevo.superpower.scan.king.bean.PdfToImgRequestSI
import com.calbevo.superpower.scan.king.bean.PdfToWordResponsSI
import com.calbevo.superpower.scan.king.bean.base.ResultDataSR
import com.calbevo.superpower.scan.king.repository.FeedbackRepositorySI
import com.calbevo.superpower.scan.king.repository.MainRepositorySI
import com.calbevo.superpower.scan.king.repository.datasource.RemoteDataSourceSI
import com.sun.net.httpserver.HttpServer
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.net.InetSocketAddress

/**
 * The repositories' answer to what the server sends back, through the real client (the host set with
 * -Dscan.api.host, headers, Gson): only code 200 is a success; anything else is "Failed to <message>".
 */
@RunWith(RobolectricTestRunner::class)
class RepositoryErrorResultTest {

    /**
     * Started afresh for each test in startServer.
     */
    private lateinit var server: HttpServer
    private var status = 200
    private var answer = ""
    /**
     * One entry per request, in arrival order, so the index in an assertion is the order of the
     * calls that reached the server.
     */
    private val seen = mutableListOf<String>()

    @Before
    fun startServer() {
        // Port 0 lets the system pick a free port, which is read back below for the host property.
        server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
        // The root context matches every path, so both the conversion and the feedback endpoints
        // end up in this handler.
        server.createContext("/") { ex ->
            seen += ex.requestURI.path + " appSource=" + ex.requestHeaders.getFirst("appSource")
            val bytes = answer.toByteArray()
            // The length given is the exact byte count of the body, not the character count.
            ex.sendResponseHeaders(status, bytes.size.toLong())
            ex.responseBody.use { it.write(bytes) }
        }
        server.start()
        System.setProperty("scan.api.host", "http://127.0.0.1:${server.address.port}/")
    }

    @After
    fun stopServer() {
        // Cleared before stopping, so no later test in this JVM is left pointing at this server's
        // closed port.
        System.clearProperty("scan.api.host")
        server.stop(0)
    }

    @Test
    fun serverErrorAnswerBecomesErrorMessage() = runBlocking {
        // The HTTP status is still 200 here, so the error comes only from the code inside the
        // body.
        answer = """{"code":500,"message":"pdf damaged","data":null}"""
        val main = MainRepositorySI(RemoteDataSourceSI())
        assertEquals(ResultDataSR.ErrorMessage("Failed to pdf damaged"), main.pdftoword(PdfToImgRequestSI("cGRm")))
        // through safeApiCall too
        assertEquals(ResultDataSR.ErrorMessage("Failed to pdf damaged"), FeedbackRepositorySI(RemoteDataSourceSI()).feedback(FeedbackBeanSI()))
        // an HTTP error status is an error result as well, not an exception
        status = 502
        // The body is unchanged, but only the kind of result is checked for the 502 answer, not
        // its message.
        assertEquals(true, main.pdftoword(PdfToImgRequestSI("cGRm")) is ResultDataSR.ErrorMessage)
        // The third request, sent with the 502 status, is recorded as seen[2] and is not checked.
        assertEquals("/camera-customer-web/document-transform/pdf-to-word appSource=yx_cnsmw", seen[0])
        assertEquals("/app-customer-web/feedback/submit appSource=yx_cnsmw", seen[1])
    }

    @Test
    fun aFailedConnectionKeepsItsCause() = runBlocking {
        // Nothing is expected to listen on port 1 of the loopback address, so the connection fails
        // before any answer.
        System.setProperty("scan.api.host", "http://127.0.0.1:1/")
        // If the result is not an ErrorMessage, the cast throws and the test fails.
        val message = (MainRepositorySI(RemoteDataSourceSI()).pdftoword(PdfToImgRequestSI("cGRm")) as ResultDataSR.ErrorMessage).message
        // The message is passed as the failure text, so a mismatch shows what came back.
        assertTrue(message, message.startsWith("Failed to Failed to connect"))
    }

    @Test
    fun code200IsSuccessWithTheData() = runBlocking {
        answer = """{"code":200,"message":"ok","data":{"word":"d29yZA=="}}"""
        // Only the data object is carried into the result; the body's "ok" message does not appear
        // in it.
        assertEquals(ResultDataSR.Success(PdfToWordResponsSI("d29yZA==")), MainRepositorySI(RemoteDataSourceSI()).pdftoword(PdfToImgRequestSI("cGRm")))
    }
}

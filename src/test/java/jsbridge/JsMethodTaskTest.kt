/*
 * Checks the script JsMethodTask builds: a javascript: URL that calls the named page method with
 * one single-quoted argument. The payload JSON is URL-encoded, so the apostrophe and ampersand in
 * the title cannot break out of the quotes. Decoding with Uri.decode and parsing gives back
 * eventType, data and requestCode unchanged.
 */
package jsbridge

import android.net.Uri
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class JsMethodTaskTest {

    @Test
    fun scriptCallsThePageMethodWithThePayloadAsOneQuotedEncodedJsonArgument() {
        val data = JsonObject().apply { addProperty("title", "Tom's cart & more") }
        val script = JsMethodTask("onAppEvent", JsTaskPayload("CartUpdated", data, "7")).script

        val prefix = "javascript:onAppEvent('"
        assertEquals(prefix, script.take(prefix.length))
        assertEquals("')", script.takeLast(2))
        val argument = script.substring(prefix.length, script.length - 2)
        // A raw apostrophe inside would close the quoted argument early.
        assertFalse(argument.contains("'"))
        val payload = JsonParser.parseString(Uri.decode(argument)).asJsonObject
        assertEquals("CartUpdated", payload["eventType"].asString)
        assertEquals("Tom's cart & more", payload["data"].asJsonObject["title"].asString)
        assertEquals("7", payload["requestCode"].asString)
    }
}

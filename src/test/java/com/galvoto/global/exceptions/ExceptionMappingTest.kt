/*
 * Checks which text the user sees for app, network, parsing and plain exceptions through
 * getLocalizedMessage and getUserMessage. The txt_default_error string is the fallback when an
 * error has no text of its own. It also pins the codes the parsing exceptions carry.
 */
package com.galvoto.global.exceptions

import com.galvoto.analytics.extensions.getLocalizedMessage
import com.galvoto.global.R
import com.galvoto.global.extensions.getUserMessage
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class ExceptionMappingTest {
    private val context = RuntimeEnvironment.getApplication()
    private val defaultError = context.getString(R.string.txt_default_error)

    @Test
    fun theUserSeesTheErrorsOwnTextTheServersTextOrTheDefault() {
        // The user sees the resource given, not "log only".
        val appError = AppExceptions(-2032, "Form::validate", R.string.txt_something_went_wrong, "log only")
        assertEquals(context.getString(R.string.txt_something_went_wrong), appError.getLocalizedMessage(context))

        // The NetworkException is wrapped as a cause. Its server text still reaches the user, and
        // its code is read from the cause.
        val serverError = Exception(NetworkException(404, "Nothing here", null, "Requests::get", null, "HTTP 404"))
        assertEquals("Nothing here", serverError.getLocalizedMessage(context))
        assertEquals(404, (serverError.cause as GalvoToException).code)

        // A network error without a server message falls back to the default text.
        assertEquals(defaultError, Exception(NetworkException(-2011, null, null, "Requests::get")).getLocalizedMessage(context))
        // An exception outside these types shows its own message.
        assertEquals("plain failure", IllegalStateException("plain failure").getLocalizedMessage(context))
    }

    @Test
    fun unreadableAnswersShowTheDefaultErrorAndMissingOnesEndPaging() {
        // A decoding failure carries code -2000 and shows the default text.
        val decoding = ParsingException.decodingException("{}", "TrackFragment is null")
        assertEquals(-2000, decoding.code)
        assertEquals(defaultError, Exception(decoding).getUserMessage(context))

        // A missing fragment gives code 404 instead.
        assertEquals(404, ParsingException.notFoundException("{}", "VideoFragment is null").code)
    }
}

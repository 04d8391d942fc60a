/*
 * Tests the contact form model and SupportStore against a file-backed stub backend. TestAPI is
 * installed before each test and removed after it. serve starts the backend after writing the
 * wanted status for the contact POST into a temporary directory tree. The test first checks field
 * counting and email validation, then sends the form and reads the JSON body the backend recorded.
 */
package com.galvoto.support.contact

import android.app.Application
import com.galvoto.api.TestAPI
import com.galvoto.stubs.backend.Backend
import com.galvoto.support.SupportStore
import com.galvoto.support.contact.models.DataContactUsForm
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import java.nio.file.Files

/**
 * Contact us: the form counts its empty fields and checks the email before it is sent; the store
 * posts what was typed (trimmed) to the backend and answers its status code, or fails with it.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ContactUsFormTest {

    /**
     * Only serve sets this, so tearDown checks isInitialized before stopping it.
     */
    private lateinit var backend: Backend

    @Before
    fun setUp() {
        TestAPI.install(RuntimeEnvironment.getApplication())
    }

    @After
    fun tearDown() {
        if (::backend.isInitialized) backend.stop()
        TestAPI.uninstall()
    }

    private fun serve(status: Int) {
        val dir = Files.createTempDirectory("backend").toFile()
        // The path mirrors the request's method and route, and the file holds the status code the
        // stub answers with.
        dir.resolve("rest/POST/support/contact.status").apply { parentFile?.mkdirs() }.writeText("$status")
        backend = Backend.start(dir)
    }

    @Test
    fun checksTheFormAndSendsIt() {
        val form = DataContactUsForm()
        form.emailDataInputForm.value = " fan@mail.example "
        // With only the email set, name and message are empty, which gives 2. This email is
        // rejected, while the one set below, differing only in its ending, passes.
        assertEquals(2, form.missingRequiredFields())
        assertFalse(form.isEmailValid())

        form.nameDataInputForm.value = "Ada "
        form.emailDataInputForm.value = " fan@mail.com "
        form.messageDataInputForm.value = " My order never came "
        assertEquals(0, form.missingRequiredFields())
        assertTrue(form.isEmailValid())

        serve(201)
        assertEquals(201, SupportStore().sendContactUsForm(form).blockingGet())
        // single() requires exactly one recorded request, and each field must arrive with its
        // surrounding spaces trimmed.
        val sent = Json.parseToJsonElement(backend.requests.single().body).jsonObject
        assertEquals("Ada", sent["name"]?.jsonPrimitive?.content)
        assertEquals("fan@mail.com", sent["email"]?.jsonPrimitive?.content)
        assertEquals("My order never came", sent["message"]?.jsonPrimitive?.content)

        // The first backend is stopped here because serve replaces the field and tearDown only
        // stops the last one.
        backend.stop()
        serve(500)
        // A 500 reply surfaces as an error from blockingGet instead of a returned status code.
        assertTrue(runCatching { SupportStore().sendContactUsForm(form).blockingGet() }.isFailure)
    }
}

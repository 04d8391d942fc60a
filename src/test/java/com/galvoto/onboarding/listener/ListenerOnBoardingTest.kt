package com.galvoto.onboarding.listener

import com.galvoto.mobile.LaunchedApp
import com.galvoto.mobile.account.Screen
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonPrimitive
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** Issue 10: a listener who signs in with onboarding unfinished picks genres, and the backend's next state follows. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "h2400dp")
class ListenerOnBoardingTest {

    private fun genre(id: String, name: String) = """{"__typename":"ExposedListenerOnboardingSuggestedGenre","id":"$id","text":"$name"}"""

    @Test
    fun signInWithOnboardingUnfinishedSavesThePickedGenres() {
        val data = LaunchedApp.dataDir(
            "graphql/GetFullUser.json" to Screen.FULL_USER,
            "graphql/GetCurrentOnBoardingStep.json" to """{"data":{"listenerOnboarding":{"__typename":"ExposedListenerOnboarding","currentStep":"GENRES_OVERVIEW","finished":false}}}""",
            "graphql/GetSuggestedGenres.json" to """{"data":{"listenerOnboardingSuggestedGenres":[${genre("g1", "Trap")},${genre("g2", "Lo-fi")},${genre("g3", "Drill")},${genre("g4", "Soul")}]}}""",
            "graphql/SetOnBoardingGenres.json" to """{"data":{"setListenerOnboardingGenres":{"__typename":"ExposedListenerOnboarding","currentStep":null,"finished":true}}}"""
        )
        val app = Screen.launch(data)
        Screen.signIn(app)
        assertTrue(Screen.shows(app, "Select genres"))
        listOf("Trap", "Drill", "Soul").forEach { Screen.tap(app, it) }
        Screen.tap(app, "Continue")

        val saved = Screen.sent(app, "SetOnBoardingGenres")
        data.resolve("graphql/GetCurrentOnBoardingStep.json").writeText(Screen.ONBOARDING_DONE)
        assertEquals(listOf("Trap", "Drill", "Soul"), saved.variables!!["genres"]!!.jsonArray.map { it.jsonPrimitive.content })
        assertTrue(Screen.until { !Screen.texts(app).contains("Select genres") })
        Screen.close(app)
    }
}

/*
 * The data directory answers each onboarding mutation with the state of the next step, so the
 * screens follow those answers: genres, then musicians, then the social details step, which is
 * skipped. The last rewrite swaps the current-step answer for Screen.ONBOARDING_DONE, after which
 * the dialog is expected to close.
 */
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

/**
 * A listener who signs in with onboarding unfinished is led through the steps the backend's
 * answers name: the picked genres are saved, creators followed, the social details skipped, and the dialog closes
 * once the backend says onboarding is finished.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "h2400dp")
class ListenerOnBoardingTest {

    /**
     * One suggested genre: its id and the text shown for it.
     */
    private fun genre(id: String, name: String) = """{"__typename":"ExposedListenerOnboardingSuggestedGenre","id":"$id","text":"$name"}"""

    /**
     * The onboarding state the backend returns: the step to show next and whether onboarding is
     * done, which is false unless given.
     */
    private fun state(step: String, finished: Boolean = false) =
        """{"__typename":"ExposedListenerOnboarding","currentStep":"$step","finished":$finished}"""

    @Test
    fun signInWithOnboardingUnfinishedWalksTheStepsTheBackendNames() {
        val data = LaunchedApp.dataDir(
            "graphql/GetFullUser.json" to Screen.FULL_USER,
            "graphql/GetCurrentOnBoardingStep.json" to """{"data":{"listenerOnboarding":${state("GENRES_OVERVIEW")}}}""",
            "graphql/GetSuggestedGenres.json" to """{"data":{"listenerOnboardingSuggestedGenres":[${genre("g1", "Trap")},${genre("g2", "Lo-fi")},${genre("g3", "Drill")},${genre("g4", "Soul")}]}}""",
            "graphql/SetOnBoardingGenres.json" to """{"data":{"setListenerOnboardingGenres":${state("MUSICIANS_OVERVIEW")}}}""",
            "graphql/GetSuggestedMusicians.json" to """{"data":{"listenerOnboardingSuggestedMusiciansGroups":{"__typename":"ExposedListenerOnboardingSuggestedMusicianGroups","galvoToSuggestions":[],"otherSuggestions":[]}}}""",
            "graphql/SetOnBoardingCreators.json" to """{"data":{"setListenerOnboardingMusicians":${state("PROFILE_SOCIAL_DETAILS_OVERVIEW")}}}""",
            "graphql/SkipStepInOnBoarding.json" to """{"data":{"skipStepInListenerOnboarding":${state("PROFILE_SOCIAL_DETAILS_OVERVIEW", true)}}}"""
        )
        val app = Screen.launch(data)
        Screen.signIn(app)
        assertTrue(Screen.shows(app, "Select genres"))
        // Lo-fi is left out, so the saved list must hold exactly the three tapped genres, in the
        // order they were tapped.
        listOf("Trap", "Drill", "Soul").forEach { Screen.tap(app, it) }
        Screen.tap(app, "Continue")
        val saved = Screen.sent(app, "SetOnBoardingGenres")
        // Genres are checked by their texts, not by their ids g1 to g4.
        assertEquals(listOf("Trap", "Drill", "Soul"), saved.variables!!["genres"]!!.jsonArray.map { it.jsonPrimitive.content })

        // The musician suggestions are empty, yet "Follow all" still sends the creators mutation.
        Screen.tap(app, "Follow all")
        Screen.sent(app, "SetOnBoardingCreators")
        assertTrue(Screen.shows(app, "Profile creation - Step 2 of 2"))
        Screen.tap(app, "Skip")
        Screen.sent(app, "SkipStepInOnBoarding")
        // The skip answer already says finished; this rewrite makes the current-step query agree
        // with it.
        data.resolve("graphql/GetCurrentOnBoardingStep.json").writeText(Screen.ONBOARDING_DONE)
        assertTrue(Screen.until { "Skip" !in Screen.texts(app) })
        Screen.close(app)
    }
}

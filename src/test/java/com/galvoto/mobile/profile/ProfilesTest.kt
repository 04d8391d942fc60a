package com.galvoto.mobile.profile

import android.content.Intent
import android.view.View
import com.galvoto.mobile.LaunchedApp
import com.galvoto.mobile.LaunchedApp.Companion.dataDir
import com.galvoto.mobile.R
import com.galvoto.mobile.details.DetailsScreensTest.Companion.signedIn
import com.galvoto.mobile.global.stores.MainUser
import kotlinx.serialization.json.jsonPrimitive
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * Issue 20 from MainActivity: a profile pushed by its notification action shows the member's
 * name, place and bio (D25); a member follows it (D26).
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w560dp-h2400dp")
class ProfilesTest {
    private lateinit var app: LaunchedApp

    @After
    fun tearDown() {
        app.waitFor { MainUser.getInstance().logout(app.activity, "test"); !MainUser.isLoggedIn() }
        app.close()
    }

    private fun pushProfile() = app.open(Intent("com.galvoto.action.push_profile").putExtra("MUSICIAN_ID_KEY", "MR1"))

    @Test
    fun `a pushed profile shows the member's name, place and bio`() {
        app = LaunchedApp.launch(dataDir("graphql/GetProfileDetails.json" to PROFILE))
        pushProfile()
        assertTrue(app.texts().toString(), app.waitFor { app.texts().any { "Beats from Lyon" in it } })
        val texts = app.texts()
        assertTrue(texts.toString(), texts.any { "Nova" in it } && texts.any { "Lyon" in it })
        val query = app.backend.requests.first { it.operationName == "GetProfileDetails" }
        assertEquals("MR1", query.variables!!["id"]!!.jsonPrimitive.content)
    }

    @Test
    fun `a member follows a profile`() {
        app = signedIn("graphql/GetProfileDetails.json" to PROFILE, "graphql/Follow.json" to """{"data":{"follow":true}}""")
        pushProfile()
        assertTrue(app.waitFor { app.texts().any { "Beats from Lyon" in it } })
        app.activity.findViewById<View>(R.id.profileOverviewFollowButton)!!.performClick()
        assertTrue(app.waitFor { app.backend.requests.any { it.operationName == "Follow" } })
        assertTrue(app.backend.requests.first { it.operationName == "Follow" }.body.contains("MR1"))
    }

    private companion object {
        const val PROFILE = """{"data":{"profile":{"__typename":"Profile","memberId":"MR1","v2Id":1,"avatar":null,
            "displayName":"Nova","username":"nova","location":"Lyon","bio":"Beats from Lyon","badges":[],"socialLinks":[],
            "activities":null,"achievements":[],"socialInteractions":{"FOLLOW":false},
            "profileSocialStats":{"__typename":"ProfileSocialStats","followed":12,"following":3},
            "profileInventoryStats":null,"urls":null}}}"""
    }
}

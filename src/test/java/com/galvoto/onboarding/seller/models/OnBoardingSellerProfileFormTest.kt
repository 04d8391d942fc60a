package com.galvoto.onboarding.seller.models

import com.galvoto.api.app.enums.SocialMediaNetwork
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

/**
 * The seller's personal step may go on only with a username and a display name; the social step
 * sends only the networks filled in, without the spaces around them.
 */
class OnBoardingSellerProfileFormTest {

    @Test
    fun personalStepNeedsUsernameAndDisplayName() {
        val form = OnBoardingSellerProfileForm(username = "beatsmith")
        assertTrue(form.isMissingPersonalData)

        form.displayNameDataInputForm.value = "Beat Smith"
        assertFalse(form.isMissingPersonalData)

        form.usernameDataInputForm.value = "   "
        assertTrue(form.isMissingPersonalData)
    }

    @Test
    fun socialLinksKeepOnlyFilledNetworks() {
        val form = OnBoardingSellerProfileForm(
            usernamesPerSocialNetwork = mapOf(
                SocialMediaNetwork.INSTAGRAM to " smith ",
                SocialMediaNetwork.TIKTOK to "smithbeats",
                SocialMediaNetwork.YOUTUBE to "  "
            )
        )
        assertEquals(
            mapOf(SocialMediaNetwork.INSTAGRAM to "smith", SocialMediaNetwork.TIKTOK to "smithbeats"),
            form.getSocialLinksMap()
        )
    }
}

/*
 * One test walks a single account of type com.galvoto.mobile through storing, renewing and removal
 * with AccountUtils on Robolectric's application context. Each step checks the state the previous
 * one left, so the order of the steps matters.
 */
package com.galvoto.oauth.account

import com.galvoto.oauth.api.responses.TokenResponse
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class AccountUtilsTest {
    private val context = RuntimeEnvironment.getApplication()
    private val type = "com.galvoto.mobile"

    @Test
    fun theSignedInAccountIsKeptRenewedAndRemoved() {
        // The expiry goes in as text and is read back below as the same text.
        val extras = AccountUtils.getExtras(refreshToken = "refresh-1", expiredIn = "1700000000000", sessionId = "session-1", userObject = "{\"id\":7}")
        AccountUtils.updateAccount(context, name = "Ada", accountType = type, authToken = "access-1", extras = extras)

        assertEquals("access-1", AccountUtils.getTokenAccount(context, type))
        assertEquals("refresh-1", AccountUtils.getRefreshToken(context, type))
        assertEquals("1700000000000", AccountUtils.getExpirationDate(context, type))
        assertEquals("session-1", AccountUtils.getSessionID(context, type))
        assertEquals("{\"id\":7}", AccountUtils.getUserDetails(context, type))

        // A renewed token replaces the old one and its expiry is kept as a date in the future.
        val before = System.currentTimeMillis()
        // The renewal's 3600 seconds become 3,600,000 milliseconds added to the current time. That
        // is why the stored expiry must be at least before plus that amount.
        AccountUtils.updateToken(context, type, "", TokenResponse("access-2", "bearer", "refresh-2", 3600, "read", "session-1"))
        assertEquals("access-2", AccountUtils.getTokenAccount(context, type))
        assertEquals("refresh-2", AccountUtils.getRefreshToken(context, type))
        assertTrue(AccountUtils.getExpirationDate(context, type)!!.toLong() >= before + 3_600_000)
        assertEquals("{\"id\":7}", AccountUtils.getUserDetails(context, type))

        // Signing out after a 401 removes only the account that holds that token.
        AccountUtils.removeAllAccountsForToken(context, "access-1", listOf(type)) {}
        // The renewal replaced access-1, so this removal finds no account and access-2 stays.
        assertEquals("access-2", AccountUtils.getTokenAccount(context, type))
        AccountUtils.removeAllAccountsForToken(context, "access-2", listOf(type)) {}
        // Once the account is removed, the getters return null for both the token and the user
        // details.
        assertNull(AccountUtils.getTokenAccount(context, type))
        assertNull(AccountUtils.getUserDetails(context, type))
    }
}

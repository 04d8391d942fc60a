package com.galvoto.profile.account.models

/**
 * What an authenticator app is set up with: the otpauth url (shown as a QR code or opened) and the
 * key to type in by hand.
 */
class MFACodes(val url: String, val codes: String)

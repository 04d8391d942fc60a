package com.galvoto.models.auth

/**
 * Terms the user has not accepted yet; acceptanceType tells whether they must accept explicitly.
 */
class TermsOfUse(val id: String, val text: String?, val acceptanceType: TermsType)

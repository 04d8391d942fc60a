package com.galvoto.models.extensions

import com.galvoto.models.auth.Account

/**
 * Both banners need a downgrade in progress. This one also needs the free track limit reached and
 * awareness explicitly false, so a null flag hides it.
 */
fun Account.showDowngradeAlertBanner(): Boolean = downgradeData?.hasDowngradeInProgress == true &&
        downgradeData?.hasReachedFreeTracksLimit == true &&
        downgradeData?.isUserAwareOfDowngrade == false


/**
 * When downgradeData is null, both checks compare null and return false.
 */
fun Account.showDowngradeConfirmationBanner(): Boolean =
    downgradeData?.hasDowngradeInProgress == true && downgradeData?.isUserAwareOfDowngrade == true

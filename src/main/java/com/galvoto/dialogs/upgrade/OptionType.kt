/*
 * Links each option to the string resource id that UpgradeAccountDialog shows as its description.
 */
package com.galvoto.dialogs.upgrade

import com.galvoto.dialogs.R

enum class OptionType(val message: Int) {
    STATS(R.string.txt_acl_stats_view),
    MEMBERSHIP(R.string.txt_acl_memberships_view),
    OPPORTUNITIES(R.string.txt_acl_opportunities_view),
    DISCOUNTS(R.string.txt_acl_discounts_view),
    CUSTOMERS(R.string.txt_acl_customers_view),
    SALES(R.string.txt_acl_sales_view),
    SOUND_KITS(R.string.txt_acl_sound_kits_view)
}

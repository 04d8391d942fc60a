/*
 * Wraps TransactionDetailsFragment.newInstance so callers can open transaction details by thId as
 * a plain function.
 */
package com.galvoto.mobile

import androidx.fragment.app.Fragment
import com.galvoto.mobile.transaction.TransactionDetailsFragment

object NegotiationFragmentBuilder : (String) -> Fragment {
    override fun invoke(thId: String): Fragment {
        return TransactionDetailsFragment.newInstance(thId)
    }
}

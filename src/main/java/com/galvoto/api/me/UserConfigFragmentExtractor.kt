/*
 * Pulls the MeConfigFragment out of GetUserConfigQuery.Data through safe calls, returning null
 * when data, me or fragments is null rather than throwing.
 */
package com.galvoto.api.me

import com.galvoto.fragment.MeConfigFragment
import com.galvoto.promote.GetUserConfigQuery

internal object UserConfigFragmentExtractor : (GetUserConfigQuery.Data?)->MeConfigFragment? {
  override fun invoke(data: GetUserConfigQuery.Data?): MeConfigFragment? = data?.me?.fragments?.meConfigFragment
}

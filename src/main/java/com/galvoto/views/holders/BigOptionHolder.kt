package com.galvoto.views.holders

import com.galvoto.models.menus.Option
import com.galvoto.views.R

/**
 * The large option row: the same title, icon and subtitle as SubOptionHolder, in a taller layout.
 */
class BigOptionHolder(option: Option) : SubOptionHolder(option) {

    override fun getLayoutRes() = R.layout.recyclerview_big_option
}

/*
 * Holds a category id, with an optional name and disabled flag that both default to null.
 */
package com.velrino.zonealarm.mobilesecurity.urlfiltering.linkscaning

data class Category(val id: Int, val name: String? = null, val disabled: Boolean? = null)

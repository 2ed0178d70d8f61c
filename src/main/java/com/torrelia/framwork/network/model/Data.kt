/*
 * Named entry with lang, poid and an untyped is_default; toString quotes the three strings.
 */
package com.torrelia.framwork.network.model

data class Data(
		var is_default: Any,
		var lang: String,
		var name: String,
		var poid: String
) {
	override fun toString(): String {
		return "Data(is_default=$is_default, lang='$lang', name='$name', poid='$poid')"
	}
}

/*
 * Wraps a single list of ListBean entries under the name list.
 */
package com.torrelia.framwork.network.model

data class DataBean(
		var list: List<ListBean>
)

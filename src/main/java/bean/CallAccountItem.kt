package bean

/** One row of the call-account list: the account's name, whether it is the signed-in one, and whether it is chosen. */
data class CallAccountItem(val name: String?, val isCurrentAccount: Boolean, var isSelected: Boolean)

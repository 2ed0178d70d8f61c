package callback

/** The two buttons of app.appcheck.DialogUtils' confirm and alert dialogs. */
interface ConfirmCallback {
    fun onConfirm()

    fun onCancel()
}

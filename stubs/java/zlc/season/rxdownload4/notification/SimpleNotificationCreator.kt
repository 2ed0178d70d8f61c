// Replacement for RxDownload4 (zlc.season.rxdownload4, not served here): the manager's notification option.
// Plain stand-in: no download notification is shown here.
package zlc.season.rxdownload4.notification

class SimpleNotificationCreator

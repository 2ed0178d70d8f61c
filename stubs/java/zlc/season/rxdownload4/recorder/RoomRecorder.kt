// Replacement for RxDownload4 (zlc.season.rxdownload4, not served here): the manager's recorder option.
// Plain stand-in: task statuses are kept in memory by the TaskManager for the process's life.
package zlc.season.rxdownload4.recorder

class RoomRecorder

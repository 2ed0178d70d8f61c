// Replacement for RxDownload4 (zlc.season.rxdownload4, not served here): disposing that tolerates repeats.
package zlc.season.rxdownload4.utils

import io.reactivex.disposables.Disposable

fun Disposable.safeDispose() {
    if (!isDisposed) dispose()
}

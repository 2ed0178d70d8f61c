package model

/**
 * A row of the bird details list: a name the bird was identified as with its confidence (a whole
 * percentage), or the last row, the correction entry, which the user taps to report a wrong result.
 */
class BirdIdentifyItem {
    private var name: String = ""
    private var confidence: String? = null
    private var correctionEntry = false
    private var corrected = false

    fun getName(): String = name

    fun setName(name: String?) {
        this.name = name ?: ""
    }

    fun setConfidence(confidence: String?) {
        this.confidence = confidence
    }

    /** The confidence as the list shows it ("87" for 87 %). */
    fun getSimilarity(): String? = confidence

    fun isCorrectionEntry(): Boolean = correctionEntry

    fun setCorrectionEntry(correctionEntry: Boolean) {
        this.correctionEntry = correctionEntry
    }

    /** The details list's name for the correction entry. */
    fun isErrorCorrection(): Boolean = correctionEntry

    fun isCorrected(): Boolean = corrected

    fun setCorrected(corrected: Boolean) {
        this.corrected = corrected
    }
}

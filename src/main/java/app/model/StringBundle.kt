/*
 * Holds four mutable text fields, each starting as an empty string.
 */
package app.model

class StringBundle {
    var title: String = ""
    var subtitle: String = ""
    var value: String = ""
    var hint: String = ""
}

/*
 * Callback that trims surrounding whitespace before passing a string on.
 */
package app.auth.ui

class TrimmedCodeCallback(
    private val onResult : (String) -> Unit
) : (String) -> Unit {
    override fun invoke(value: String) { onResult(value.trim()) }
}

/*
 * A no-op callback for slots that require an action but need none.
 */
package app.auth.ui

object EmptyAction : () -> Unit {
    override fun invoke() {}
}

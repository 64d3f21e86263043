/*
 * Shared no-op Int callback that ignores whatever value it receives.
 */
package app.booking.ui

internal class SilentIntConsumer : Function1<Int, Unit> {
    override fun invoke(value: Int) = Unit

    companion object {
        val instance = SilentIntConsumer()
    }
}

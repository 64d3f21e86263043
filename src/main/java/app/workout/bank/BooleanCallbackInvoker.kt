/*
 * Adapts a no-argument callback to a Boolean listener and ignores the Boolean value.
 */
package app.workout.bank

class BooleanCallbackInvoker(
    val onDismiss: () -> Unit
) : (Boolean) -> Unit {
    override fun invoke(booleanValue: Boolean) {
        onDismiss()
    }
}

package app.ui.toolbar

import l0.j1_2

class BooleanSwitchSetter(
    val firstState: j1_2<Boolean>,
    val secondState: j1_2<Boolean>
) : (Boolean) -> Unit {
    /**
     * Only ever sets a state to true; neither state is cleared here.
     */
    override operator fun invoke(boolean: Boolean) {
        if (boolean)
            firstState.setValue(true)
        else
            secondState.setValue(true)
    }
}

package app.veldevio

import iu.k_2

import l0.j1_2

import vu.l_2

/**
 * Copies each Boolean it receives into state and always returns k_2.a.
 */
class BooleanStateSetter(
    val state: j1_2<Boolean>
) : l_2(1), (Boolean) -> k_2 {
    override fun invoke(value: Boolean): k_2 {
        state.setValue(value)
        return k_2.a
    }
}

package app.ui.toolbar

import a5.e_2.C

object ToolbarItems {
    /**
     * Held as object properties, so each entry is built once and reused.
     */
    val firstItem = C(-936250554, ToolbarItemFirst, false)
    val secondItem = C(840053679, ToolbarItemSecond, false)
}

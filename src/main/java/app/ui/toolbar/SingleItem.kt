package app.ui.toolbar

import a5.e_2.C

object SingleItem {
    /**
     * Held as an object property, so the entry is built once and reused.
     */
    val item = C(-458100954, SingleItemContent, false)
}

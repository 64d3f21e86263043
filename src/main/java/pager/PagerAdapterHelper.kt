package pager

import androidx.fragment.app.FragmentManager

/** What a screen's pages are shown with: the fragment manager that holds them and their colour. */
class PagerAdapterHelper(val fragmentManager: FragmentManager, val color: Int)

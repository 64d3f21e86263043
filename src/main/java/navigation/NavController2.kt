package navigation

/** The navigation controller the screens' dispatchers are handed. */
typealias NavController2 = androidx.navigation.NavController

package navigation

/** Where the login's privacy-terms step leads once consent is given. */
enum class NavigationTarget { CONFIG_2FA, INDUCTION, HOME }

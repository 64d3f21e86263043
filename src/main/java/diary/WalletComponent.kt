package diary

import androidx.navigation.NavController

/** The home's entry to the member's wallet. */
class WalletComponent(@JvmField val navController: NavController)

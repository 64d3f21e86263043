package preferences

import android.content.SharedPreferences

/** Where the induction assistant keeps its state on the device. */
class InductionAssistantPreferences(val sharedPreferences: SharedPreferences)

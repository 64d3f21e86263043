package viewmodel

import android.content.Context
import android.content.SharedPreferences
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

/** A health test's screen: whether the member has already seen the test's explanation card. */
class HealthTestViewModel(val healthTestSettings: HealthTestSettings) : ViewModel() {
    val isCardViewed = MutableLiveData<Boolean>()
}

class HealthTestSettings(context: Context) {
    val cardPreferences = CardPreferences(context.getSharedPreferences("HEALTH_TEST_CARDS", Context.MODE_PRIVATE))
}

/** One flag a card, true once the member has seen it. */
class CardPreferences(val sharedPreferences: SharedPreferences) {
    val parQCardKey = "PAR_Q_CARD_VIEWED"
    val followUpCardKey = "FOLLOW_UP_CARD_VIEWED"
    val nutritionalCardKey = "NUTRITIONAL_CARD_VIEWED"
    val microfitCardKey = "MICROFIT_CARD_VIEWED"
    val bloodPressureCardKey = "BLOOD_PRESSURE_CARD_VIEWED"
    val measurementsCardKey = "MEASUREMENTS_CARD_VIEWED"
    val otherCardKey = "OTHER_CARD_VIEWED"
}

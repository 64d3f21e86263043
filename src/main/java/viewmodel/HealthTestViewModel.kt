package viewmodel

import android.content.Context
import android.content.SharedPreferences
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.map
import com.zalnerix.common.entities.uimodel.customapp.ProfileTabCustomizationType

/**
 * A health test's screen: whether the member has already seen the test's explanation card, and
 * so whether the card is to be shown ([showCard]).
 */
class HealthTestViewModel(val healthTestSettings: HealthTestSettings) : ViewModel() {
    val isCardViewed = MutableLiveData<Boolean>()

    val showCard: LiveData<Boolean> = isCardViewed.map { viewed -> !viewed }

    /** Keeps that the member has seen the card of [type]. */
    fun markCardViewed(type: ProfileTabCustomizationType) {
        val cards = healthTestSettings.cardPreferences
        val key = when (type) {
            ProfileTabCustomizationType.PAR_Q -> cards.parQCardKey
            ProfileTabCustomizationType.FOLLOW_UP -> cards.followUpCardKey
            ProfileTabCustomizationType.NUTRITION_ANALYSIS -> cards.nutritionalCardKey
            ProfileTabCustomizationType.MICROFIT_BATTERY -> cards.microfitCardKey
            ProfileTabCustomizationType.BLOOD_PRESSURE -> cards.bloodPressureCardKey
            ProfileTabCustomizationType.MEASUREMENTS -> cards.measurementsCardKey
            else -> cards.otherCardKey
        }
        cards.sharedPreferences.edit().putBoolean(key, true).apply()
    }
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

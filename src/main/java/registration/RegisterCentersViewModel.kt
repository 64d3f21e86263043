package registration

import android.content.Context
import android.telephony.TelephonyManager
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.google.gson.Gson
import com.zalnerix.common.entities.api.register.centers.CentersToRegister
import com.zalnerix.common.entities.uimodel.login.CountryPhoneCode
import java.io.InputStream
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import network.ApiResult
import remote.CentersApi

/** The centres a new member can choose, and the phone prefix of the member's country. */
class RegisterCentersViewModel(private val api: CentersApi) : ViewModel() {
    val centers = MutableLiveData<CentersToRegister?>()
    val countryCode = MutableLiveData<CountryPhoneCode?>()

    fun loadCenters() {
        viewModelScope.launch {
            centers.value = (ApiResult.of { api.centersToRegister() } as? ApiResult.Success)?.data?.responseData
        }
    }

    /** Reads the prefixes list (an array of CountryPhoneCode) and gives the one of [countryIso], if listed. */
    suspend fun readPrefixes(input: InputStream, countryIso: String) {
        val prefixes = withContext(Dispatchers.IO) {
            input.reader().use { Gson().fromJson(it, Array<CountryPhoneCode>::class.java) }
        }
        countryCode.value = prefixes.firstOrNull { it.code.equals(countryIso, ignoreCase = true) }
    }
}

/** The device's country for its phone prefix: the SIM's, else the network's, else the locale's, else "es". */
fun Context.deviceCountry(): String {
    val telephony = getSystemService(TelephonyManager::class.java)
    return listOf(telephony?.simCountryIso, telephony?.networkCountryIso, resources.configuration.locales[0].country)
        .firstOrNull { !it.isNullOrBlank() } ?: "es"
}

package settings

/** A state of the personal-information load: Loading, Success or Error (com.zalnerix.settings.ui). */
interface PersonalInfoState

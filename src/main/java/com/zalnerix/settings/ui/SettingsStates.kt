package com.zalnerix.settings.ui

import com.zalnerix.common.entities.api.PersonalData
import settings.PersonalInfoState

/** The member's data arrived. */
class Success(val data: PersonalData) : PersonalInfoState

/** The member's data is on its way. */
object Loading : PersonalInfoState

/** The member's data could not be had, for [errorType]. */
class Error(val errorType: ErrorType) : PersonalInfoState

enum class ErrorType { NoConnection, UnExpectedError, CenterTemporallyClosed, NoConnectionToDownload }

enum class LoadingState { DATA_LOADED, ERROR }

/** A refused data-download request; [error] is the text shown. */
class DataDownloadActions(val error: String?)

/** What the delete-account screen is told to do next. */
class DeleteAccountActions

/** A request, from the settings view model, to open the device's settings. */
class DeleteActionData

package account

/** Members API endpoints, created by Retrofit through api.DataDownloadSettingsApiFactory. */
interface DataDownloadSettingsApi

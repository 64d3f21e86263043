package remote

/** Members API endpoints, created by Retrofit through api.SettingsApiProvider. */
interface SettingsApi

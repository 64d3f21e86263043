package settings

/** Members API endpoints, created by Retrofit through api.ChangeLanguageApiFactory. */
interface ChangeLanguageApi

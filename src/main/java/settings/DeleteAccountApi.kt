package settings

/** Members API endpoints, created by Retrofit through api.DeleteAccountApiFactory. */
interface DeleteAccountApi

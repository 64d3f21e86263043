package sessions

/** Members API endpoints, created by Retrofit through api.EditSeriesApiFactory. */
interface EditSeriesApi

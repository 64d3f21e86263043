package sessions

/** Members API endpoints, created by Retrofit through api.HistoricalSessionsApiFactory. */
interface HistoricalSessionsApi

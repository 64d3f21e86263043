package booking

/** Members API endpoints, created by Retrofit through api.ReservationHistoryApiFactory. */
interface ReservationHistoryApi

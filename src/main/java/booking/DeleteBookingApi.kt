package booking

/** Members API endpoints, created by Retrofit through api.DeleteBookingApiFactory. */
interface DeleteBookingApi

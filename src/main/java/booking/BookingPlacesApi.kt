package booking

/** Members API endpoints, created by Retrofit through api.BookingPlacesApiFactory. */
interface BookingPlacesApi

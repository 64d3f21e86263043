package booking

/** Members API endpoints, created by Retrofit through api.CalendarAppApiFactory. */
interface CalendarAppApi

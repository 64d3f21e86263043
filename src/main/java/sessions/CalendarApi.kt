package sessions

/** Members API endpoints, created by Retrofit through api.CalendarApiFactory. */
interface CalendarApi

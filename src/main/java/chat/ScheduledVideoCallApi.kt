package chat

/** Members API endpoints, created by Retrofit through api.ScheduledVideoCallApiProvider. */
interface ScheduledVideoCallApi

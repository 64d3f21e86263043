package account

/** Members API endpoints, created by Retrofit through api.CheckNotificationApiFactory. */
interface CheckNotificationApi

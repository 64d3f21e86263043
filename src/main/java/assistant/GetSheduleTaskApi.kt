package assistant

/** Members API endpoints, created by Retrofit through api.GetScheduleTaskApiFactory. */
interface GetSheduleTaskApi

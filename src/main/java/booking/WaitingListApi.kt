package booking

/** Members API endpoints, created by Retrofit through api.WaitingListApiFactory. */
interface WaitingListApi

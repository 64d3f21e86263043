package measurements

/** Members API endpoints, created by Retrofit through api.SyncHealthApiProvider. */
interface SyncHealthApi

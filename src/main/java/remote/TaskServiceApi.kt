package remote

/** Members API endpoints, created by Retrofit through api.TaskServiceApiProvider. */
interface TaskServiceApi

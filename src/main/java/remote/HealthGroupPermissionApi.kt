package remote

/** Members API endpoints, created by Retrofit through api.HealthGroupPermissionApiProvider. */
interface HealthGroupPermissionApi

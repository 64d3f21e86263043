package permissions

/** Members API endpoints, created by Retrofit through api.CheckProPermissionApiProvider. */
interface CheckProPermissionApi

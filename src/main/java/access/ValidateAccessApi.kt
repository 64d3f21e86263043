package access

/** Members API endpoints, created by Retrofit through api.ValidateAccessApiProvider. */
interface ValidateAccessApi

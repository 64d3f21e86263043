package customapp

/** Members API endpoints, created by Retrofit through api.CustomAppApiProvider. */
interface CustomAppApi

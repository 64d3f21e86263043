package remote

/** Members API endpoints, created by Retrofit through api.VirtualApiProvider. */
interface VirtualApi

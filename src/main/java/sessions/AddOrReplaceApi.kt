package sessions

/** Members API endpoints, created by Retrofit through api.AddOrReplaceApiFactory. */
interface AddOrReplaceApi

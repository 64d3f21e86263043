package chat

/** Members API endpoints, created by Retrofit through api.VideoCallApiFactory. */
interface VideoCallApi

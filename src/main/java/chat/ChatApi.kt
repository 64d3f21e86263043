package chat

/** Members API endpoints, created by Retrofit through api.ChatApiFactory. */
interface ChatApi

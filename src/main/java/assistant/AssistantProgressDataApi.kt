package assistant

/** Members API endpoints, created by Retrofit through api.AssistantProgressDataApiFactory. */
interface AssistantProgressDataApi

package induction

/** Members API endpoints, created by Retrofit through api.InductionAssistantApiFactory. */
interface InductionAssistantApi

package questionnaire

/** Members API endpoints, created by Retrofit through api.QuestionnaireApiFactory. */
interface QuestionnaireApi

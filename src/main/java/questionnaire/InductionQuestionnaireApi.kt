package questionnaire

/** Members API endpoints, created by Retrofit through api.InductionQuestionnaireApiFactory. */
interface InductionQuestionnaireApi

package qrauth

/** Members API endpoints, created by Retrofit through api.QrAuthDynamicApiProvider. */
interface QrAuthDynamicApi

package account

/** Members API endpoints, created by Retrofit through api.AcceptLopdApiFactory. */
interface AcceptLopdApi

package qr

/** Members API endpoints, created by Retrofit through api.QrBodytoneApiFactory. */
interface QrBodytoneApi

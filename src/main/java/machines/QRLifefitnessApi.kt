package machines

/** Members API endpoints, created by Retrofit through api.QrLifefitnessApiProvider. */
interface QRLifefitnessApi

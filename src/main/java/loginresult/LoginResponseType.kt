package loginresult

/** Where a login from the form leads. */
enum class LoginResponseType {
    VERIFY_EMAIL,
    CREATE_NEW_PASSWORD,
    CONFIG_2FA,
    ACCEPT_PRIVACY_TERMS,
    RESET_PASSWORD,
    LOGIN_OK_ONE_CLINIC,
    LOGIN_OK_MULTI_CLINIC
}

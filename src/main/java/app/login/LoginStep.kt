/*
 * Names each step a login flow can be in, as enum constants.
 */
package app.login

enum class LoginStep {
    LOGIN,
    SELECTOR_ACCOUNT,
    PASSWORD,
    TERMS_CONDITIONS,
    CONFIG_2FA,
    INDUCTION,
    VERIFY_EMAIl,
    HOME,
}

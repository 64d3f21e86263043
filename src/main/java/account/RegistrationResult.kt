package account

/** How the members API answered a sign-up: created, or the e-mail already has a member. */
enum class RegistrationResult { SUCCESS, EMAIL_IN_USE }

package tokens

/** The answer of a token request: the [token] given. */
class TokenResult(val token: String)

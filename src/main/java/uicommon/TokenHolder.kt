package uicommon

import tokens.TokenResult

/** Keeps the [result] of the last token request that succeeded. */
class TokenHolder {
    var result: TokenResult? = null
        private set

    fun handle(result: TokenResult) {
        this.result = result
    }
}

package access

/** What a verified access leads to; only [CHANGE_INDUCTION] sends the member to the induction form. */
enum class Status {
    CHANGE_INDUCTION
}

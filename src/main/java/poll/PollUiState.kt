package poll

/** The value chosen on a poll; 0 while none is. */
data class PollUiState(val selectedValue: Int = 0)

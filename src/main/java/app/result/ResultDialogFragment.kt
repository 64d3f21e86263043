package app.result

/** The result screen under the name that the data-download settings and the click dispatcher use. */
class ResultDialogFragment : ResultScreenFragment()

package components

/** A list cell; its tap body is the support dispatcher's kind 3, which no screen wires. */
class ItemCell

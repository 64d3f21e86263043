package placeholder

/** A placeholder card; its tap body is the listeners dispatcher's kind 4, which no screen wires. */
class PlaceholderComponent

package event

/** Posted on "ClosePosterEvent" to close the compose screen. */
class ClosePosterEvent

package event

/** Posted on "LocalLanguageEvent" when the system locale changed. */
class LocalLanguageEvent

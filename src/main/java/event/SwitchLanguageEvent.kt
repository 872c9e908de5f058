package event

/** Posted on "SwitchLanguageEvent" after the user picked another language; screens reload their texts. */
class SwitchLanguageEvent

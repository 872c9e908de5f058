package event

/** Posted on "ColorEvent" when the theme colour changed; screens reapply it while enabled. */
class ColorChangedEvent(val enabled: Boolean = true)

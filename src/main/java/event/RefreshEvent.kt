package event

/**
 * Posted on "RefreshEvent" after new mail was stored. type is the lists' switch type; the default
 * -3 reloads a list only while it shows the inbox.
 */
class RefreshEvent(val type: Int = -3)

/*
 * Keeps an ordered set of provider functions and builds the matchers from them on request.
 */
package registry

/**
 * The keyword matchers of the mail search. The mail repository registers a provider for each
 * (subject, sender, recipient, cc, message); a provider registered again is kept once.
 */
private val providers = LinkedHashSet<() -> Any>()

/**
 * Lambdas compare by identity, so only the same instance counts as registered again.
 */
fun register(provider: () -> Any) {
    synchronized(providers) { providers.add(provider) }
}

/** The registered matchers, in the order their providers were first registered. */
fun registered(): List<Any> = synchronized(providers) { providers.map { it() } }

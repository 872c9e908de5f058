package event

/** Posted on "StarContractEvent" when a contact was starred or unstarred. */
class StarContractEvent

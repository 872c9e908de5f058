package event

/** Posted on "BlackContractEvent" when the contact contractId was blocked. */
class ContractBlockedEvent(val contractId: Long)

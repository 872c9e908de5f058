package event

/** Posted on "ContractImNotifyEvent" when chat notifications of the contact contractId were switched. */
class ContractImNotifyEvent(val contractId: Long, val isNotification: Boolean)

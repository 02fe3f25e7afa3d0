package o

/** What a subscriber is handed (`o.LabelSubscriber`). */
interface Event

/** Takes the events it subscribes to. */
interface Subscriber {
    fun subscribe(event: Event)
}

/** The listener `o.LabelSubscriber` keeps beside its label. */
interface ItemListener

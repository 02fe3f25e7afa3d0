package o

class FlagSignalListener(
        private val indenter: VirtualSessionViewModel,
        streamId: String,
        emitter: String
) : SignalClient.Listener(streamId, emitter) {

    override fun onSignalReceived(data: Map<String, Any>) {
        super.onSignalReceived(data)
        // The payload is ignored; the flag is set before onFlagSet runs.
        indenter.flag.write(true)
        indenter.onFlagSet()
    }
}

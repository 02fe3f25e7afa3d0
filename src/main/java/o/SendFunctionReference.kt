package o

/**
 * Sends a command on the [CommandChannelHolder.commands] channel of the given receiver.
 */
internal class SendFunctionReference(private val receiver: CommandChannelHolder) {
    /**
     * Suspends until the receiver's channel accepts the command.
     */
    suspend operator fun invoke(command: Command) {
        receiver.commands.send(command)
    }
}

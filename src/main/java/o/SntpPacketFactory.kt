package o

import java.net.DatagramPacket
import java.net.DatagramSocket
import java.net.InetAddress
import java.net.SocketException

/** Creates the UDP socket and the packets for an SNTP exchange. */
public class SntpPacketFactory : PacketFactory {
    /**
     * The no-argument socket binds to any free local port and is never closed here, so the caller
     * owns and must close it.
     */
    @Throws(SocketException::class)
    override fun newSocket(): DatagramSocket = DatagramSocket()

    /** A packet to receive into, covering the whole buffer. */
    override fun newReceivePacket(bs: ByteArray): DatagramPacket = DatagramPacket(bs, bs.size)

    /** A request made of the first 48 bytes of the buffer, sent to port 123 of the server. */
    override fun newRequestPacket(bs: ByteArray, address: InetAddress): DatagramPacket =
        DatagramPacket(bs, 48, address, 123)
}

package o

import java.net.DatagramPacket
import java.net.DatagramSocket
import java.net.InetAddress

/** Makes the UDP socket and packets of an SNTP exchange. */
interface PacketFactory {
    fun newSocket(): DatagramSocket
    fun newReceivePacket(bs: ByteArray): DatagramPacket
    fun newRequestPacket(bs: ByteArray, address: InetAddress): DatagramPacket
}

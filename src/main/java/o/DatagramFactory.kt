/*
 * Abstracts creation of datagram packets, with or without a destination address, and of sockets,
 * where socket creation may throw SocketException.
 */
package o

import java.net.DatagramPacket
import java.net.DatagramSocket
import java.net.InetAddress
import java.net.SocketException

interface DatagramFactory {

    fun createPacket(data: ByteArray): DatagramPacket

    fun createPacket(data: ByteArray, inetAddress: InetAddress): DatagramPacket

    @Throws(SocketException::class)
    fun socket(): DatagramSocket
}

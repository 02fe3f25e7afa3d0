/*
 * Defines a UiEvent that carries one string and compares by content.
 */
package o

data class Message(

    val value: String

) : UiEvent()

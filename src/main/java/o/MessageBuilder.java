/*
 * Declares a package-private MessageBuilderBase subtype that adds no members.
 */
package o;

class MessageBuilder extends MessageBuilderBase {
}

package o

/** What the conversation screen's presenter answers: the conversation it shows. */
interface ConversationNavContract {
    fun getConversationToken(): String?
}

/*
 * Subclassing TypeReference keeps the ConversationDetails type argument available to Jackson at
 * runtime.
 */
package o

import com.fasterxml.jackson.core.type.TypeReference
import com.prirero.android.models.navdoc.MessageNavDoc

class ConversationDetailsReference : TypeReference<MessageNavDoc.ConversationDetails>()

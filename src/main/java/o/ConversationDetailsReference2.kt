/*
 * Another ConversationDetails type token whose type argument Jackson reads from this subclass.
 */
package o

import com.fasterxml.jackson.core.type.TypeReference
import com.prirero.android.models.navdoc.MessageNavDoc

class ConversationDetailsReference2 : TypeReference<MessageNavDoc.ConversationDetails>()

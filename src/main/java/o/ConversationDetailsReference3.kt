/*
 * Captures the ConversationDetails generic type so Jackson can deserialize it despite erasure.
 */
package o

import com.fasterxml.jackson.core.type.TypeReference
import com.prirero.android.models.navdoc.MessageNavDoc

class ConversationDetailsReference3 : TypeReference<MessageNavDoc.ConversationDetails>()

/*
 * Type token that lets Jackson convert a map into an Interaction.
 */
package o

import com.fasterxml.jackson.core.type.TypeReference
import com.prirero.android.ui.virtualsessions.model.Interaction

class InteractionTypeReference: TypeReference<Interaction>()

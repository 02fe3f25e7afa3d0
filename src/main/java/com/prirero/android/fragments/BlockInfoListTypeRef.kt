/*
 * Captures the generic list-of-BlockInfo type as a Jackson TypeReference.
 */
package com.prirero.android.fragments

import com.fasterxml.jackson.core.type.TypeReference
import com.prirero.android.models.block.BlockInfo

class BlockInfoListTypeRef : TypeReference<List<BlockInfo<*, *>>>()

/*
 * Keeps the generic type List<BlockInfo<*, *>> available at runtime for Jackson.
 */
package com.prirero.android.fragments

import com.fasterxml.jackson.core.type.TypeReference
import com.prirero.android.models.block.BlockInfo

class BlockInfoListTypeB : TypeReference<List<BlockInfo<*, *>>>()

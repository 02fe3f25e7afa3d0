/*
 * Provides a shared Jackson type token describing BlockInfo lists.
 */
package com.prirero.android.models.block

import com.fasterxml.jackson.core.type.TypeReference

private object RemoteBlockListTypeRef : TypeReference<List<BlockInfo<*, *>>>()

package com.prirero.android.models.block

import com.fasterxml.jackson.databind.JsonNode

/**
 * Parent class of the blocks whose actions are not a list run on a click of the whole block:
 * they keep their actions as sent and wire them to their own views.
 *
 * @see OldBlockCreator
 */
abstract class NewBlockCreator<C : BlockContent, H : BlockCreator.BlockViewHolder> : BlockCreator<C, JsonNode?, H>() {
    override fun setupActions(): BlockCreator<*, *, *> = this
}

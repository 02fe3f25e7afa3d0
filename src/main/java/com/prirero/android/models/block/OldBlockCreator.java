package com.prirero.android.models.block;

import java.util.List;

import util.ActionExecutor;

/**
 * Parent class for blocks that have actions
 *
 * @param <H> any BlockViewHolder subclass
 * @see BlockCreator
 * @see NewBlockCreator
 */
abstract class OldBlockCreator<C extends BlockContent, H extends BlockCreator.BlockViewHolder> extends BlockCreator<C, List<Action>, H> {
    /**
     * Sets click listener that executes all actions in {@link #getActions()}
     *
     * @return this
     */
    @Override
    protected BlockCreator setupActions() {

        // The list is read once here, and the listener keeps that reference.
        final List<Action> actions = getActions();
        // The listener is set even when there are no actions. Actions run in list order, and those
        // without params are skipped.
        viewHolder.getBlockView().setOnClickListener(v -> {
            if (actions != null) {
                for (Action action : actions) {
                    if (action.params != null) {
                        ActionExecutor.getInstance().executeAppScript(action.params);
                    }
                }
            }
        });
        return this;
    }
}

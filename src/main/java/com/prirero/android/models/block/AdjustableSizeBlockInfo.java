package com.prirero.android.models.block;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/** A block whose data carries several buttons, which their scripts' answers change in place. */
@JsonIgnoreProperties(ignoreUnknown = true)
public class AdjustableSizeBlockInfo<C extends BlockContent> extends BlockInfo<C, MultipleActionBlockData<C>.Actions> {
    @Override
    public MultipleActionBlockData<C> getEmbeddedBlockData() {
        return (MultipleActionBlockData<C>) super.getEmbeddedBlockData();
    }
}

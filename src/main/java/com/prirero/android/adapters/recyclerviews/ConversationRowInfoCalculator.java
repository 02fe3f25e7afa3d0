/*
 * Builds the row info for a post in a conversation. The base renderer's pass runs first, and then
 * each post field is rendered from the RenderValues under its own key.
 */
package com.prirero.android.adapters.recyclerviews;

import com.prirero.android.ui.inflaters.rowinfo.ConversationRowInfo;
import com.prirero.android.utils.RenderValues;

import common.AbstractRowRenderer;

/**
 * Works out a conversation's post row: each field rendered with the doc's template of the same
 * key from the post's values.
 */
public class ConversationRowInfoCalculator extends AbstractRowRenderer<ConversationRowInfo> {

    @Override
    protected ConversationRowInfo createInfoObject() {
        return new ConversationRowInfo();
    }

    @Override
    public ConversationRowInfo preCalculateRow(RenderValues renderValues) {
        // The post fields below are written onto the object that the base pass returns, after that
        // pass has filled in the shared fields.
        ConversationRowInfo info = super.preCalculateRow(renderValues);
        info.messageId = renderString(renderValues, "message_id");
        info.conversationId = renderString(renderValues, "conversation_id");
        info.pid = renderString(renderValues, "pid");
        info.type = renderString(renderValues, "type");
        info.text = renderString(renderValues, "text");
        info.time = renderString(renderValues, "time");
        info.status = renderString(renderValues, "status");
        return info;
    }
}

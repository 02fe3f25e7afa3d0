/*
 * Turns a tap into a run of the script through the executor that ServiceLocator gives. The view,
 * block and holder are never used to decide what runs; they are only handed back to onResult. A
 * failing script, or an answer that is not a JSON list of AppScriptButton, ends in onError. A
 * parsed list goes to onSuccess, together with the button whose order equals the tapped script's
 * order.
 */
package com.prirero.android.models

import android.view.View
import com.fasterxml.jackson.module.kotlin.readValue
import com.prirero.android.appscripts.AppScriptsExecutor
import com.prirero.android.models.block.BlockCreator
import com.prirero.android.models.block.BlockInfo
import com.prirero.android.utils.ObjectMapperFactory
import common.ServiceLocator

/**
 * Runs a script on a tap. For a post's button, the script answers with the post's buttons as
 * they are now; the one in the tapped button's place and the whole list go to [onResult].
 */
class AppScriptButtonClickListener(
    private val view: View?,
    private val blockInfo: BlockInfo<*, *>?,
    private val script: AppScriptInfo?,
    private val viewHolder: BlockCreator.BlockViewHolder?,
    private val onResult: OnResult?
) : View.OnClickListener {

    /**
     * In this script-only form onResult is null, so the answer is neither parsed nor reported.
     */
    constructor(script: AppScriptInfo) : this(null, null, script, null, null)

    interface OnResult {
        fun onSuccess(viewHolder: BlockCreator.BlockViewHolder?, action: AppScriptButton?, blockInfo: BlockInfo<*, *>?, actions: List<AppScriptButton>)
        fun onError(error: Throwable?, viewHolder: BlockCreator.BlockViewHolder?, blockInfo: BlockInfo<*, *>?)
    }

    override fun onClick(v: View?) {
        val info = script ?: return
        ServiceLocator.appScriptsExecutor().executeAppScript(info, object : AppScriptsExecutor.Callback {
            override fun onError(error: Throwable) {
                onResult?.onError(error, viewHolder, blockInfo)
            }

            override fun onSuccess(answer: String) {
                val result = onResult ?: return
                val buttons = try {
                    ObjectMapperFactory.getObjectMapper().readValue<List<AppScriptButton>>(answer)
                } catch (e: Exception) {
                    result.onError(e, viewHolder, blockInfo)
                    return
                }
                // For a script that is not an AppScriptButton, order is null, so no button matches
                // and the action passed on is null. With duplicate orders, the first match in the
                // list wins.
                val order = (info as? AppScriptButton)?.order
                result.onSuccess(viewHolder, buttons.firstOrNull { it.order == order }, blockInfo, buttons)
            }
        })
    }
}

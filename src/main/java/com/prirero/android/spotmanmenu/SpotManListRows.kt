/*
 * Feeds a lazy list one row per item, keyed by each item's own key, with every row drawn by the
 * fragment's toComposable.
 */
package com.prirero.android.spotmanmenu

import o.ComposableBlock
import o.LazyListScope
import o.ListItemScope
import o.SectionDivider
import o.SpotManListItem
import o.UiComposer

internal class SpotManListRows(private val list:List<SpotManListItem>,private val fragment:SpotManMenuComposeFragment):(LazyListScope)->Unit{override fun invoke(it:LazyListScope){
    val key:(Int,SpotManListItem)->Any? ={_,item->item.key()}
    // Each row tells toComposable whether it closes a group: for [A, divider, B], A and B get true
    // and the divider gets false.
    val row:(ListItemScope,Int,UiComposer,Int)->Unit={scope,index,composer,changed->
        var dirty=changed
        if((changed and 0xe)==0)dirty=(if(composer.changed(scope))4 else 2) or changed
        if((changed and 0x70)==0)dirty=dirty or (if(composer.changedInt(index))32 else 16)
        // Skips the row when neither the scope nor the index changed and the composer allows skipping.
        if((dirty and 0x2db)==146&&composer.isSkipping())composer.skipToGroupEnd()
        else fragment.toComposable(list[index],index==list.lastIndex||list[index+1] is SectionDivider,composer,520)
    }
    val content=ComposableBlock(-1091073711,true)
    content.update(row)
    // The content-type lambda reads the item but always returns null.
    it.items(list.size,{index:Int->key(index,list[index])},{index:Int->list[index];null},content)
}}

/*
 * Builds scroll modifiers that pass scope properties to a callback, and applies a key by first
 * resetting its cached properties and then running its chain of scroll actions. withScopeCallback
 * wraps the callback in a ScrollToIndexAction and attaches a debug entry only when DebugFlags is
 * enabled. applyKey resets the properties, then calls the head action and each linked action in
 * order on the same content. Finally it dispatches to the active or inactive handler based on the
 * resulting state.
 */
@file:JvmName("DefaultLazyKey")

package o

val actionHolder = ActionHolder<ScrollToIndexAction?> { null }

fun ModifierChain.withScopeCallback(onScope: (ScopeProperties) -> Unit): ModifierChain {
    val scopeCallback: (PropertyInfo.Scope) -> Unit = if (DebugFlags.enabled()) {
                { scope ->
                    val state = scope.dismissState
                    state.entries.add(ScrimScopeEntry("scope", onScope))
                }
            } else DebugFlags.fallback()
    return then(ScrollToIndexAction(onScope, scopeCallback))
}

fun KeyMappingKey.applyKey() {
    // Without a keyHandler the function returns before the properties are reset or any dispatch
    // happens.
    val tab = keyHandler ?: return
    val properties = cachedContent
    // reset everything to the defaults before the callbacks run
    properties.setActive(true)
    properties.setFirstTarget(PropertyTarget.defaultTarget())
    properties.setSecondTarget(PropertyTarget.defaultTarget())
    properties.setThirdTarget(PropertyTarget.defaultTarget())
    properties.setFourthTarget(PropertyTarget.defaultTarget())
    properties.setFifthTarget(PropertyTarget.defaultTarget())
    properties.setSixthTarget(PropertyTarget.defaultTarget())
    properties.setSeventhTarget(PropertyTarget.defaultTarget())
    properties.setEighthTarget(PropertyTarget.defaultTarget())
    // If the owner or its read observer is null, the callbacks are skipped, but the active
    // dispatch below still runs on the reset state, which is active.
    tab.node.owner?.readObserver()?.let { snapshot ->
        snapshot.host.dispatch(this as ObserverScope, KeyMappingKey.updateCallback()) {
            scrollAction?.run {
                val content = this@applyKey.cachedContent
                onScroll.invoke(content)
                // walk the chain of linked actions
                var current = (next as ParentHolder).current() as ScrollToIndexAction?
                while (current != null) {
                    current.onScroll.invoke(content)
                    current = (current.next as ParentHolder).current() as ScrollToIndexAction?
                }
            }
        }
    }
    // The flag is read after the callbacks, so a callback that sets active to false leads to
    // onInactive instead of onActive.
    cachedContent.let { content ->
        if (content.isActive()) LazyItemDispatcher.onActive(this)
        else LazyItemDispatcher.onInactive(this)
    }
}

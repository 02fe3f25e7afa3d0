/*
 * Stateless callback that sets resolved to true on the given options.
 */
package app

import kotlin.jvm.functions.Function1

object MarkReadAction : Function1<ResolveOptions, Unit>
{
    override fun invoke(options: ResolveOptions)
    {
        options.resolved = true
    }
}

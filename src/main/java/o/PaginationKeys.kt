package o

import com.prirero.android.utils.RenderValues

/** The key a paginated row is grouped and paged by: its doc's key template rendered with the row's values. */
object PaginationKeys {
    @JvmStatic
    fun resolve(template: String?, values: RenderValues): String? = template?.let { TemplateHelper.render(it, values) }
}

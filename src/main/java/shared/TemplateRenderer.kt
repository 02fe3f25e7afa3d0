package shared

/** The template renderer under the name its callers use: [o.TemplateHelper]. */
typealias TemplateRenderer = o.TemplateHelper

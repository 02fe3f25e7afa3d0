package common

/** The template renderer under the name its callers use: [o.TemplateHelper]. */
typealias TemplateEngine = o.TemplateHelper

package o

/** The paged list's loading footer under the name the agenda's day list builds it by: the first commit's [LoadingFooterAdapter]. */
typealias DefaultLoadStateFooter = LoadingFooterAdapter

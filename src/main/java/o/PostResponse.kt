package o

import com.fasterxml.jackson.annotation.JsonIgnoreProperties

/** The node's answer to a post sent with `PrireRoApi.sendPost`. No caller reads a field of it. */
@JsonIgnoreProperties(ignoreUnknown = true)
class PostResponse

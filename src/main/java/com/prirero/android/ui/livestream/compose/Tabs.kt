/*
 * Enum of tab entries, each holding a translation key for its title.
 */
package com.prirero.android.ui.livestream.compose

enum class Tabs(val title: String) {
  WEB_VIEW("session_detail.title"),
  QNA("qna.title"),
  VIEWERS("viewers.title");
}

// Stand-in for Piano Composer (io.piano.android:composer): the data of each kind of experience event.
package io.piano.android.composer.model.events

import io.piano.android.composer.model.DelayBy
import io.piano.android.composer.model.DisplayMode

data class User(val userToken: String)

data class ExperienceExecute(val user: User?)

data class UserSegment(val state: Boolean)

data class ShowLogin(val userProvider: String)

data class Meter(
  val meterName: String,
  val views: Int,
  val viewsLeft: Int,
  val maxViews: Int,
  val totalViews: Int,
  val state: MeterState
) {
  enum class MeterState { ACTIVE, EXPIRED }
}

object NonSite

data class SetResponseVariable(val responseVariables: Map<String, Any?>)

data class ShowTemplate(
  val templateId: String,
  val templateVariantId: String?,
  val displayMode: DisplayMode,
  val containerSelector: String?,
  val delayBy: DelayBy,
  val showCloseButton: Boolean,
  val url: String
)

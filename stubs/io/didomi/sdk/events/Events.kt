// Replacement for Didomi's consent SDK (io.didomi.sdk:android): the events of the consent notice.
package io.didomi.sdk.events

class NoticeClickAgreeEvent

class PreferencesClickAgreeToAllEvent

open class EventListener {
  open fun noticeClickAgree(event: NoticeClickAgreeEvent) {}

  open fun preferencesClickAgreeToAll(event: PreferencesClickAgreeToAllEvent) {}
}

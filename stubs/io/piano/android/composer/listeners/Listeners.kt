// Stand-in for Piano Composer (io.piano.android:composer): the listeners of an experience's events.
package io.piano.android.composer.listeners

import io.piano.android.composer.model.Event
import io.piano.android.composer.model.events.ExperienceExecute
import io.piano.android.composer.model.events.Meter
import io.piano.android.composer.model.events.NonSite
import io.piano.android.composer.model.events.SetResponseVariable
import io.piano.android.composer.model.events.ShowLogin
import io.piano.android.composer.model.events.ShowTemplate
import io.piano.android.composer.model.events.UserSegment

interface EventTypeListener<T : Any> {
  fun onExecuted(event: Event<T>)
}

fun interface ExperienceExecuteListener : EventTypeListener<ExperienceExecute>
fun interface UserSegmentListener : EventTypeListener<UserSegment>
fun interface ShowLoginListener : EventTypeListener<ShowLogin>
fun interface MeterListener : EventTypeListener<Meter>
fun interface NonSiteListener : EventTypeListener<NonSite>
fun interface SetResponseVariableListener : EventTypeListener<SetResponseVariable>
fun interface ShowTemplateListener : EventTypeListener<ShowTemplate>

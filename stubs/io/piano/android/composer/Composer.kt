// Stand-in for Piano Composer (io.piano.android:composer), a paywall service that is not served here.
// getExperience runs a plain local metered paywall: each call counts one view for the current user token;
// once FREE_VIEWS are spent, the experience shows a modal template. The views are the paywall service's
// record (SharedPreferences "piano_composer_service"), so they outlive clearStoredData, which clears only
// what Composer keeps on the device ("piano_composer": the visitor id that each tracking id carries).
package io.piano.android.composer

import android.content.Context
import android.os.Handler
import android.os.Looper
import io.piano.android.composer.listeners.EventTypeListener
import io.piano.android.composer.listeners.ExperienceExecuteListener
import io.piano.android.composer.listeners.MeterListener
import io.piano.android.composer.listeners.NonSiteListener
import io.piano.android.composer.listeners.SetResponseVariableListener
import io.piano.android.composer.listeners.ShowLoginListener
import io.piano.android.composer.listeners.ShowTemplateListener
import io.piano.android.composer.listeners.UserSegmentListener
import io.piano.android.composer.model.ActiveMeter
import io.piano.android.composer.model.DelayBy
import io.piano.android.composer.model.DisplayMode
import io.piano.android.composer.model.Event
import io.piano.android.composer.model.EventExecutionContext
import io.piano.android.composer.model.EventModuleParams
import io.piano.android.composer.model.ExperienceRequest
import io.piano.android.composer.model.events.ExperienceExecute
import io.piano.android.composer.model.events.Meter
import io.piano.android.composer.model.events.NonSite
import io.piano.android.composer.model.events.SetResponseVariable
import io.piano.android.composer.model.events.ShowLogin
import io.piano.android.composer.model.events.ShowTemplate
import io.piano.android.composer.model.events.User
import io.piano.android.composer.model.events.UserSegment
import java.util.UUID

class ComposerException(message: String) : Exception(message)

class Composer private constructor(context: Context, private val aid: String, private val endpoint: Endpoint) {
  enum class Endpoint(val url: String) {
    PRODUCTION("https://buy.piano.io")
  }

  private val preferences = context.getSharedPreferences("piano_composer", Context.MODE_PRIVATE)
  private val service = context.getSharedPreferences("piano_composer_service", Context.MODE_PRIVATE)
  private var userToken: String? = null

  fun userToken(userToken: String?): Composer = apply { this.userToken = userToken }

  fun clearStoredData() {
    preferences.edit().clear().apply()
  }

  fun getExperience(
    request: ExperienceRequest,
    listeners: Collection<EventTypeListener<*>>,
    exceptionListener: (ComposerException) -> Unit
  ) {
    val main = Handler(Looper.getMainLooper())
    if (aid.isBlank()) {
      main.post { exceptionListener(ComposerException("Composer has no AID")) }
      return
    }
    val token = userToken.orEmpty()
    val key = "views:$token"
    val views = service.getInt(key, 0) + 1
    service.edit().putInt(key, views).apply()
    val visitorId = preferences.getString("visitorId", null)
      ?: UUID.randomUUID().toString().also { preferences.edit().putString("visitorId", it).apply() }
    val viewsLeft = maxOf(FREE_VIEWS - views, 0)
    val expired = views > FREE_VIEWS
    val meter = Meter(METER_NAME, views, viewsLeft, FREE_VIEWS, views, if (expired) Meter.MeterState.EXPIRED else Meter.MeterState.ACTIVE)
    val params = EventModuleParams("module-${UUID.randomUUID()}", "Metered paywall")
    val context = EventExecutionContext(
      "{kpdx}$visitorId-" + UUID.randomUUID(),
      if (expired) null else listOf(ActiveMeter(METER_NAME, views, viewsLeft, FREE_VIEWS, views))
    )
    // Only the events this local meter produces reach the listeners, and each listener gets at
    // most one of them per call; the real Composer dispatches whatever events the experience set
    // up on the Piano server returns.
    main.post {
      for (listener in listeners) {
        when (listener) {
          is ExperienceExecuteListener -> listener.onExecuted(Event(params, context, ExperienceExecute(if (token.isBlank()) null else User(token))))
          is UserSegmentListener -> listener.onExecuted(Event(params, context, UserSegment(token.isNotBlank())))
          is ShowLoginListener -> if (token.isBlank()) listener.onExecuted(Event(params, context, ShowLogin("piano_id")))
          is MeterListener -> listener.onExecuted(Event(params, context, meter))
          is NonSiteListener -> listener.onExecuted(Event(params, context, NonSite))
          is SetResponseVariableListener -> listener.onExecuted(Event(params, context, SetResponseVariable(HashMap(request.customVariables))))
          is ShowTemplateListener -> if (expired) listener.onExecuted(Event(params, context, ShowTemplate(
            "paywall", null, DisplayMode.MODAL, null, DelayBy(null, 0), true,
            "${endpoint.url}/checkout/template/show?aid=$aid&templateId=paywall&url=${request.url}"
          )))
        }
      }
    }
  }

  companion object {
    /** Views of the metered paywall that a user token gets free. */
    const val FREE_VIEWS = 2
    private const val METER_NAME = "DefaultMeter"
    private var composer: Composer? = null

    @JvmStatic
    @JvmOverloads
    fun init(context: Context, aid: String, endpoint: Endpoint = Endpoint.PRODUCTION) {
      composer = Composer(context.applicationContext, aid, endpoint)
    }

    @JvmStatic
    fun getInstance(): Composer = checkNotNull(composer) { "Composer.init was not called" }

    @get:JvmName("instance")
    val instance: Composer
      get() = getInstance()
  }
}

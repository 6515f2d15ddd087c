// Stand-in for Piano Composer (io.piano.android:composer): an experience's request and events.
package io.piano.android.composer.model

data class Event<T : Any>(
  val eventModuleParams: EventModuleParams,
  val eventExecutionContext: EventExecutionContext,
  val eventData: T
)

data class EventModuleParams(val moduleId: String, val moduleName: String)

data class EventExecutionContext(val trackingId: String, val activeMeters: List<ActiveMeter>?)

data class ActiveMeter(val meterName: String, val views: Int, val viewsLeft: Int, val maxViews: Int, val totalViews: Int)

enum class DisplayMode { MODAL, INLINE }

data class DelayBy(val type: DelayType?, val value: Int) {
  enum class DelayType { TIME, SCROLL }
}

/**
 * Composer here never reads tags or debug; the real Composer sends the request's tags to the Piano
 * server.
 */
class ExperienceRequest private constructor(
  val tags: List<String>,
  val url: String?,
  val customVariables: Map<String, String>,
  val debug: Boolean
) {
  class Builder {
    private var tags: List<String> = emptyList()
    private var url: String? = null
    private val customVariables = LinkedHashMap<String, String>()
    private var debug = false

    fun tags(tags: List<String>) = apply { this.tags = tags }
    fun url(url: String) = apply { this.url = url }
    fun customVariable(name: String, value: String) = apply { customVariables[name] = value }
    fun debug(debug: Boolean) = apply { this.debug = debug }
    fun build() = ExperienceRequest(tags, url, customVariables, debug)
  }
}

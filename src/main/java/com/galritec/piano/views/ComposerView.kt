/*
 * Embeds a Composer experience in a React Native view. A configuration map from JavaScript sets
 * `from` and the info map, starts Composer with the user token, and requests one experience for
 * the given tags, URL and custom variable. Composer answers through a list of listeners, each of
 * which turns its event into a device event emitted to JavaScript. The show-template listener also
 * adds a WebView, swaps in the configured container selector and shows the template in the current
 * activity. The fields windowType, webviewModal, from and composerViewInfo are set by
 * configuration and template events and are read later by the custom, close and meter messages.
 */
package com.galritec.piano.views

import android.view.View
import android.webkit.JavascriptInterface
import android.webkit.WebView
import android.widget.LinearLayout
import androidx.appcompat.app.AppCompatActivity
import com.galritec.R
import com.facebook.react.bridge.Arguments
import com.facebook.react.bridge.ReactContext
import com.facebook.react.bridge.ReadableMap
import com.facebook.react.bridge.WritableMap
import com.facebook.react.modules.core.DeviceEventManagerModule
import com.facebook.react.uimanager.ThemedReactContext
import com.facebook.react.uimanager.UIManagerModule
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import io.piano.android.composer.Composer
import io.piano.android.composer.listeners.ExperienceExecuteListener
import io.piano.android.composer.listeners.MeterListener
import io.piano.android.composer.listeners.NonSiteListener
import io.piano.android.composer.listeners.SetResponseVariableListener
import io.piano.android.composer.listeners.ShowLoginListener
import io.piano.android.composer.listeners.ShowTemplateListener
import io.piano.android.composer.listeners.UserSegmentListener
import io.piano.android.composer.model.DisplayMode
import io.piano.android.composer.model.Event
import io.piano.android.composer.model.ExperienceRequest
import io.piano.android.composer.model.events.ExperienceExecute
import io.piano.android.composer.model.events.Meter
import io.piano.android.composer.model.events.ShowLogin
import io.piano.android.composer.model.events.ShowTemplate
import io.piano.android.composer.model.events.UserSegment
import io.piano.android.composer.showtemplate.ComposerJs
import io.piano.android.composer.showtemplate.ShowTemplateController
import org.json.JSONObject

class ComposerView(context: ThemedReactContext) : LinearLayout(context) {

    /**
     * Set to "modal" or "inline" by the latest show-template event. It stays null until then, and
     * in that case onCustomEvent sends an empty eventType.
     */
    private var windowType: String? = null
    private var themedContext = context
    /**
     * Holds the WebView created for the latest modal template. closeComposerView only acts once
     * this is non-null, and it is never set back to null.
     */
    private var webviewModal: WebView? = null
    /**
     * Caller tag from the configuration's "from" key. It is copied into response variables when
     * non-empty and sent back with custom and close events.
     */
    private var from: String? = null

    /**
     * The configuration's "info" map, returned to JavaScript as JSON by the custom and close
     * events.
     */
    private var composerViewInfo: ReadableMap? = null

    private val localComposerJS = object : ComposerJs() {

        @JavascriptInterface
        override fun customEvent(eventData: String) {
            eventData.notNull { onCustomEvent(eventData) }
        }

        @JavascriptInterface
        override fun close(eventData: String) {
            // The base close runs first, then the close is logged and composerViewClose is emitted
            // with the current from and info values.
            super.close(eventData)
            eventData.notNull { composerMessage("[${Thread.currentThread().name}] ComposerView.localComposerJS close $eventData") }
            onViewClose()
        }
    }

    init {
        // The inflated layout supplies the composer_layout container and the
        // full_container_suscriptor WebView that the show-template listener looks up.
        inflate(themedContext, R.layout.composer_layout, this)
    }

    /**
     * Starts Composer and requests one experience. index picks the WebView id from the webview_ids
     * array, and containerSelector replaces the selector in each shown template.
     */
    private fun initComposer(tags: ArrayList<String>, url: String, userToken: String, index: Int, debug: Boolean, appOSCustomVariable: String, appOS: String, containerSelector: String) {

        // Assigned only inside the show-template listener, so it stays null until Composer
        // delivers that event.
        var showTemplateController: ShowTemplateController? = null

        // Composer is initialised on every call, and the token is set before getExperience is
        // called.
        Composer.init(themedContext, "YOUR_PIANO_AID")
        Composer.instance.userToken(userToken)

        val request = ExperienceRequest.Builder()
            .tags(tags)
            .url(url)
            .customVariable(appOSCustomVariable, appOS)
            .debug(debug)
            .build()

        // Each listener handles one event type, and all of them report to JavaScript only through
        // the emit helpers below.
        val listener = listOf(
            ExperienceExecuteListener { event ->
                val session: ExperienceExecute = event.eventData
                composerMessage("[${Thread.currentThread().name}] ExperienceExecuteListener User = ${session.user}")
            },

            UserSegmentListener { event ->
                val session: UserSegment = event.eventData
                composerMessage("[${Thread.currentThread().name}] User state = ${session.state}")
            },

            ShowLoginListener { event ->
                val session: ShowLogin = event.eventData
                composerMessage("[${Thread.currentThread().name}] ${session.userProvider}")
            },

            MeterListener { event ->
                val session: Meter = event.eventData
                // The JSON is built by hand with every value quoted, so views 3 of maxViews 10 is
                // sent as "views":"3","maxViews":"10" and the meter name comes from the state's
                // enum name.
                val currentMeterKey = """{"meterName":"${session.state.name}","views":"${session.views}","maxViews":"${session.maxViews}","viewsLeft":"${session.viewsLeft}","totalViews":"${session.totalViews}"}""".trimIndent()
                currentMeterKey.notNull { onMeterActive(currentMeterKey) }
            },

            SetResponseVariableListener { event ->
                (event.eventData.responseVariables as MutableMap<String, Any>).also {
                    // A null or empty from is skipped, so the key is added only for a real caller
                    // tag.
                    if(from != null && from!!.isNotEmpty()){
                        from?.let { from_ -> it["from"] = from_ }
                    }
                    val jsonResponseObject = JSONObject(Gson().toJson(it)).toString()
                    messageFromSetResponseVariableListener(jsonResponseObject)
                }
            },

            ShowTemplateListener { event ->
                val webviewSuscriptor = findViewById<WebView>(R.id.full_container_suscriptor)

                composerMessage("[${Thread.currentThread().name}] ShowTemplateListener ${event.eventData}")

                // This typed array is recycled once the template has been shown.
                val webviewIDs = resources.obtainTypedArray(R.array.webview_ids)
                val currentActivity = themedContext.getCurrentActivity()
                val webView = WebView(themedContext)
                val params = LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.MATCH_PARENT
                )

                // A new WebView is added to the container on every show-template event, and it
                // fills its parent in both directions.
                findViewById<LinearLayout>(R.id.composer_layout).addView(webView)
                webView.layoutParams = params

                // The id is taken at position index in webview_ids, and an entry that is not a
                // resource gives id 0.
                webView.id = webviewIDs.getResourceId(index, 0)

                val webSettings = webView.settings
                webSettings.javaScriptEnabled = true
                webSettings.domStorageEnabled = true
                webSettings.setOffscreenPreRaster(true)

                // The layout's own WebView gets the same JavaScript, DOM storage and offscreen
                // pre-raster settings as the new one.
                val webSettingsSuscriptor = webviewSuscriptor.settings
                webSettingsSuscriptor.javaScriptEnabled = true
                webSettingsSuscriptor.domStorageEnabled = true
                webSettingsSuscriptor.setOffscreenPreRaster(true)

                // Copies the event field by field and keeps every field except the container
                // selector, which comes from the configuration.
                val modifiedEvent = ShowTemplate(
                    event.eventData.templateId,
                    event.eventData.templateVariantId,
                    event.eventData.displayMode,
                    containerSelector,
                    event.eventData.delayBy,
                    event.eventData.showCloseButton,
                    event.eventData.url
                )

                // Id 0 has no resource name, so 0 is logged instead of calling getResourceName,
                // which throws NotFoundException for it.
                composerMessage("[${Thread.currentThread().name}] ShowTemplateListener Webview id: ${if (webView.id != 0) themedContext.resources.getResourceName(webView.id) else 0}")
                composerMessage("[${Thread.currentThread().name}] ShowTemplateListener LocalWebview id: ${themedContext.resources.getResourceName(webviewSuscriptor.id)}")
                composerMessage("[${Thread.currentThread().name}] ShowTemplateListener eventData $modifiedEvent")

                // The rebuilt event keeps the original module params and execution context and
                // carries only the new ShowTemplate payload.
                val modifiedEventComplete = Event(event.eventModuleParams, event.eventExecutionContext, modifiedEvent)
                showTemplateController = ShowTemplateController(
                    modifiedEventComplete,
                    localComposerJS
                )
                // The current React activity must be an AppCompatActivity, otherwise the cast
                // throws.
                showTemplateController!!.show(currentActivity as AppCompatActivity)


                webviewIDs.recycle()

                composerMessage("[${Thread.currentThread().name}] ShowTemplateListener Event delayBy type name ${event.eventData.delayBy.type?.name}")
                composerMessage("[${Thread.currentThread().name}] ShowTemplateListener Event delayBy value ${event.eventData.delayBy.value}")
                composerMessage("[${Thread.currentThread().name}] ShowTemplateListener Event trackID  ${event.eventExecutionContext.trackingId}")
                composerMessage("[${Thread.currentThread().name}] ShowTemplateListener Event windowType before $windowType")

                // Only MODAL stores the WebView in webviewModal. Every other display mode counts
                // as inline and leaves webviewModal unchanged.
                when (event.eventData.displayMode) {
                    DisplayMode.MODAL -> {
                        windowType = "modal"
                        webviewModal = webView
                    }
                    else -> windowType = "inline"
                }
                composerMessage("[${Thread.currentThread().name}] ShowTemplateListener Event windowType after $windowType")

                // Receives the original event, so the containerSelector sent to JavaScript is
                // Composer's own, not the configured one.
                onShowTemplateInfo(event)
            },
            NonSiteListener { event ->
                val activeMeter = event.eventExecutionContext.activeMeters?.firstOrNull()?.run {
                    """
                        [${Thread.currentThread().name}] Active meter:
                        meterName = $meterName,
                        views = $views,
                        viewsLeft = $viewsLeft,
                        maxViews = $maxViews,
                        totalViews = $totalViews
                    """.trimIndent()
                } ?: "[${Thread.currentThread().name}] Active meters are null or empty!"
                composerMessage("[${Thread.currentThread().name}] Composer NonSiteListener $activeMeter")
            }
        )

        // Errors are only reported as messages, and the cause's message is preferred over the
        // exception's own message.
        Composer.instance.getExperience(
            request,
            listener,
            { exception ->
                composerMessage("[${Thread.currentThread().name}] Composer getInstance getExperience Exception ${exception.cause?.message ?: exception.message}")
            }
        )

        // The token is re-applied to the controller if one has been created by this point, and
        // then to Composer.
        showTemplateController?.reloadWithToken(userToken)
        Composer.instance.userToken(userToken)
    }

    /**
     * Every event goes through the React Native device event emitter, so JavaScript subscribes by
     * eventName.
     */
    private fun sendEvent(reactContext: ReactContext, eventName: String, params: WritableMap) {
        reactContext
            .getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter::class.java)
            .emit(eventName, params)
    }

    /**
     * Log channel: each message is sent under composerMessageView, which is both the key and the
     * event name.
     */
    private fun composerMessage(message: String) {
        val event = Arguments.createMap().apply {
            putString("composerMessageView", message)
        }
        sendEvent(themedContext, "composerMessageView", event)
    }

    /**
     * The height and the container selector travel together in one map, so JavaScript can tell
     * which container to resize.
     */
    private fun sendComposerInlineWebviewHeight(height: Int, webviewSelector:String) {
        val event = Arguments.createMap().apply {
            putInt("composerInlineWebviewHeight", height)
            putString("composerContainerSelector",webviewSelector)
        }
        sendEvent(themedContext, "composerInlineWebviewHeight", event)
    }

    private fun messageFromSetResponseVariableListener(message: String) {
        val event = Arguments.createMap().apply {
            putString("data",message)
        }
        sendEvent(themedContext, "setResponseVariableListener", event)
    }

    /**
     * message is inserted raw as the eventData value, so it must already be valid JSON.
     */
    private fun onCustomEvent(message: String) {
        val event = Arguments.createMap().apply {
            if (windowType !== null) {
                putString(
                    "onCustomEvent", """{"eventType":"$windowType","eventData":$message}""".trimIndent()
                )
            } else {
                putString(
                    "onCustomEvent",
                    """{"eventType":"","eventData":$message}""".trimIndent()
                )
            }

            // from is embedded as quoted text, so a null from becomes "null". A null info map is
            // serialised by Gson as null.
            putString("onCustomObject", """{"from":"$from","customObject":${GsonBuilder().create().toJson(composerViewInfo?.toHashMap())}}""".trimIndent())
        }
        sendEvent(themedContext, "onCustomEvent", event)
    }

    private fun onShowTemplate(message: String) {
        val event = Arguments.createMap().apply {
            putString("showTemplate", message)
        }
        sendEvent(themedContext, "showTemplate", event)
    }

    private fun onShowTemplateInfo(message: Event<ShowTemplate>) {
        val event = Arguments.createMap().apply {
            putString("modalType", message.eventData.displayMode.toString())
            putString("templateId", message.eventData.templateId)
            putString("templateVariantId", message.eventData.templateVariantId)
            putString("containerSelector", message.eventData.containerSelector)
        }
        sendEvent(themedContext, "showTemplateInfo", event)
    }

    /**
     * Sends info as a JSON string plus from. It is emitted for a close from the template and by
     * both public close methods.
     */
    private fun onViewClose() {
        val event = Arguments.createMap().apply {
            putString("composerViewCloseObject", GsonBuilder().create().toJson(composerViewInfo?.toHashMap()))
            putString("composerViewClose", from)
        }
        sendEvent(themedContext, "composerViewClose", event)
    }

    /**
     * Unlike onViewClose, this sends the literal "close" and passes the info map itself rather
     * than JSON.
     */
    private fun onClickCloseEvent() {
        val event = Arguments.createMap().apply {
            putString("composerViewClose","close")
            putMap("composerViewCloseObject", composerViewInfo)
        }
        sendEvent(themedContext, "composerViewClose", event)
    }

    private fun onMeterActive(message: String) {
        val event = Arguments.createMap().apply {
            putString("meterActive", message)
        }
        sendEvent(themedContext, "meterActive", event)
    }

    private fun initWithConfiguration(conf: ReadableMap) {
        // A null tags array makes this cast throw. composerUrl, appOS, appOSCustomVariable and
        // containerSelector must be non-null because of the !! operators.
        val tags: ArrayList<String> = conf.getArray("tags")?.toArrayList() as ArrayList<String>
        val userToken = conf.getString("userToken")
        val composerUrl = conf.getString("composerUrl")!!
        val index = conf.getInt("index")
        val debug = conf.getBoolean("debug")
        val appOS = conf.getString("appOS")!!
        val appOSCustomVariable = conf.getString("appOSCustomVariable")!!
        val containerSelector = conf.getString("containerSelector")!!

        // from and info are stored before Composer starts, so the listeners and close events see
        // them.
        from = conf.getString("from")
        composerViewInfo = conf.getMap("info")

        // Composer starts only when userToken is non-null; otherwise the call does nothing beyond
        // storing from and info.
        userToken.notNull { initComposer(tags, composerUrl, it, index, debug,appOSCustomVariable,appOS,containerSelector) }
    }

    fun configuration(configuration: ReadableMap) {
        initWithConfiguration(configuration)
    }

    /**
     * Asks the ComposerJs bridge to close only after a modal template has been shown.
     */
    fun closeComposerView() {
        if(webviewModal != null){
            localComposerJS.closeOverridden()
        }
    }

    /**
     * Both of these methods send the same composerViewClose event that a close from the template
     * produces.
     */
    fun closeModalComposerView() {
        onViewClose()
    }

    fun closeInlineComposerView() {
        onViewClose()
    }

    // Runs f with the receiver only when the receiver is not null.
    inline fun <T : Any> T?.notNull(f: (T) -> Unit) {
        if (this != null) {
            f(this)
        }
    }

    // Re-measures and lays out this view at its current size.
    private val measureAndLayout = Runnable {
        measure(
            View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY)
        )
        layout(left, top, right, bottom)
    }

    /**
     * Each layout request also posts a full measure and layout at the current size, so child size
     * changes are applied on the next loop pass.
     */
    override fun requestLayout() {
        super.requestLayout()
        post(measureAndLayout)
    }

    // Sizes to the largest visible child and reports that size to React Native.
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        var maxWidth = 0
        var maxHeight = 0
        for (i in 0 until childCount) {
            val child = getChildAt(i)
            if (child.visibility != View.GONE) {
                // The height spec is unspecified, so each child reports its full content height.
                // For example, children of 300 and 800 px give a measured height of 800.
                child.measure(widthMeasureSpec, View.MeasureSpec.UNSPECIFIED)
                maxWidth = maxWidth.coerceAtLeast(child.measuredWidth)
                maxHeight = maxHeight.coerceAtLeast(child.measuredHeight)
            }
        }
        maxWidth = maxWidth.coerceAtLeast(suggestedMinimumWidth)
        maxHeight = maxHeight.coerceAtLeast(suggestedMinimumHeight)
        setMeasuredDimension(maxWidth, maxHeight)
        // The measured size is pushed to the UI manager on the native modules queue thread, so the
        // React layout gives this view that size.
        themedContext.runOnNativeModulesQueueThread {
            val uiManager = themedContext.getNativeModule(
                UIManagerModule::class.java
            )
            uiManager?.updateNodeSize(
                id, maxWidth, maxHeight
            )
        }
    }
}

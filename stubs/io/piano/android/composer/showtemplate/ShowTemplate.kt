// Stand-in for Piano Composer (io.piano.android:composer): shows a template in a dialog's WebView, whose
// page script reaches ComposerJs.
package io.piano.android.composer.showtemplate

import android.annotation.SuppressLint
import android.app.Dialog
import android.net.Uri
import android.webkit.JavascriptInterface
import android.webkit.WebView
import androidx.appcompat.app.AppCompatActivity
import io.piano.android.composer.model.Event
import io.piano.android.composer.model.events.ShowTemplate

/** The template page's JavaScript interface: a custom event, or a close. */
open class ComposerJs {
  internal var controller: ShowTemplateController? = null

  @JavascriptInterface
  open fun customEvent(eventData: String) {}

  @JavascriptInterface
  open fun close(eventData: String) {
    controller?.close()
  }

  /** Closes the template as its own close button would. */
  fun closeOverridden() {
    close("{}")
  }
}

class ShowTemplateController(private val event: Event<ShowTemplate>, private val composerJs: ComposerJs) {
  private var dialog: Dialog? = null
  private var webView: WebView? = null

  init {
    composerJs.controller = this
  }

  @SuppressLint("SetJavaScriptEnabled")
  fun show(activity: AppCompatActivity) {
    val templateView = WebView(activity).apply {
      settings.javaScriptEnabled = true
      addJavascriptInterface(composerJs, JS_INTERFACE)
      loadUrl(event.eventData.url)
    }
    webView = templateView
    dialog = Dialog(activity).apply {
      setContentView(templateView)
      setCancelable(event.eventData.showCloseButton)
      show()
    }
  }

  fun reloadWithToken(userToken: String) {
    webView?.loadUrl(Uri.parse(event.eventData.url).buildUpon().appendQueryParameter("user_token", userToken).toString())
  }

  internal fun close() {
    dialog?.dismiss()
    dialog = null
  }

  companion object {
    const val JS_INTERFACE = "PianoAndroid"
  }
}

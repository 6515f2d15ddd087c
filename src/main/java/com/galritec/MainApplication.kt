/*
 * Sets up the application-wide React Native host, which loads the "index" bundle with Hermes and
 * adds the app's own bridge packages after the autolinked ones. It also initializes third-party
 * SDKs when the process starts. onCreate loads native libraries first, then starts Didomi consent,
 * Comscore analytics and Piano ID in that order. Didomi and Piano failures are logged and
 * swallowed.
 */
package com.galritec

import android.util.Log

import androidx.multidex.MultiDexApplication

import com.comscore.Analytics
import com.comscore.PublisherConfiguration
import com.comscore.UsagePropertiesAutoUpdateMode
import com.galritec.common.EmitterToRNPackage
import com.galritec.comscore.ComscorePackage
import com.galritec.didomi.DidomiPackage
import com.galritec.gfk.GfkPackage
import com.galritec.notifications.NotificationPackage
import com.galritec.piano.PianoPackage
import com.galritec.rating.RatingInAppPackage
import com.facebook.react.ReactApplication
import com.facebook.react.ReactHost
import com.facebook.react.ReactNativeHost
import com.facebook.react.PackageList
import com.facebook.react.ReactPackage
import com.facebook.react.defaults.DefaultReactHost
import com.facebook.react.defaults.DefaultReactNativeHost
import com.facebook.soloader.SoLoader

import io.didomi.sdk.Didomi
import io.didomi.sdk.DidomiInitializeParameters
import io.piano.android.id.PianoId
import io.piano.android.id.google.GoogleOAuthProvider

class MainApplication : MultiDexApplication(), ReactApplication {

  override val reactNativeHost: ReactNativeHost =
    object : DefaultReactNativeHost(this) {
      override fun getPackages(): List<ReactPackage> =
        PackageList(this).packages.apply {
          add(PianoPackage())
          add(DidomiPackage())
          add(GfkPackage())
          add(ComscorePackage())
          add(RatingInAppPackage())
          add(NotificationPackage())
          add(EmitterToRNPackage())
        }

      override fun getJSMainModuleName(): String = "index"

      // With developer support off, the bundle is read from the packaged assets rather than from a
      // development server.
      override fun getUseDeveloperSupport(): Boolean = false

      override val isNewArchEnabled: Boolean = false
      override val isHermesEnabled: Boolean = true
    }

  override val reactHost: ReactHost
    get() = DefaultReactHost.getDefaultReactHost(applicationContext, reactNativeHost)

  override fun onCreate() {
    super.onCreate()
    // SoLoader has to load the native libraries before any React Native code runs, so it comes
    // right after super.onCreate.
    SoLoader.init(this, false)
    initDidomi()
    initComscore()
    initPiano()
  }

  private fun initPiano() {
    try {
      PianoId.init(
        "https://buy.piano.io",
        "YOUR_PIANO_AID"
      ).with(GoogleOAuthProvider())
    } catch (t: Throwable) {
      Log.e("initPiano", "Error al iniciar Piano.", t)
    }
  }

  private fun initDidomi() {
    try {
      Didomi.getInstance()
        .initialize(
          this, DidomiInitializeParameters(
            "YOUR_DIDOMI_API_KEY",
            null,
            null,
            null,
            false,
            null,
            "YOUR_DIDOMI_NOTICE_ID",
          )
        )
      // The callback runs only once the SDK reports ready, which can be after onCreate has
      // returned.
      Didomi.getInstance().onReady {
        Log.d("initDidomi", "Didomi inicializado")
      }
    } catch (t: Throwable) {
      Log.e("initDidomi", "Error al iniciar Didomi.", t)
    }
  }

  /**
   * Unlike the other two initializers this has no try block, so an exception from the Comscore SDK
   * propagates out of onCreate.
   */
  private fun initComscore() {
    // Adicionar Comscore
    val myPublisherConfiguration = PublisherConfiguration.Builder()
      .publisherId("YOUR_COMSCORE_PUBLISHER_ID") // publisher ID given by comScore
      .build()

    Analytics.getConfiguration().addClient(myPublisherConfiguration)
    Analytics.getConfiguration().setApplicationName("galritec")
    Analytics.getConfiguration().setUsagePropertiesAutoUpdateMode(UsagePropertiesAutoUpdateMode.FOREGROUND_AND_BACKGROUND)
    Analytics.getConfiguration().enableImplementationValidationMode()

    // Started last, after the publisher client and the settings above are registered on the shared
    // configuration.
    Analytics.start(this)
  }
}

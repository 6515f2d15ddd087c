// Stand-in for Piano ID (io.piano.android:id), a sign-in service that is not served here. Sign-in is an
// activity result: the launched intent asks the sign-in screen for a widget, and its answer is parsed by
// PianoIdAuthResultContract. The sign-in screen itself is not rebuilt: whoever plays it answers the intent.
package io.piano.android.id

import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.activity.result.contract.ActivityResultContract
import io.piano.android.id.models.PianoIdAuthFailureResult
import io.piano.android.id.models.PianoIdAuthResult
import io.piano.android.id.models.PianoIdAuthSuccessResult
import io.piano.android.id.models.PianoIdToken

class PianoIdException(message: String) : Exception(message)

interface PianoIdOAuthProvider

class PianoIdClient internal constructor(val endpoint: String, val aid: String) {
  private val oauthProviders = mutableListOf<PianoIdOAuthProvider>()

  /**
   * Providers are stored but never read here; the real client offers each registered provider as a
   * way to sign in.
   */
  fun with(provider: PianoIdOAuthProvider): PianoIdClient = apply { oauthProviders.add(provider) }

  fun signIn(): SignInContext = SignInContext(this)

  /** Signs the token's user out: a blank token fails. */
  fun signOut(accessToken: String, callback: (Result<Unit?>) -> Unit) {
    // The callback runs at once on the calling thread, and any non-blank token succeeds; the real
    // client asks the Piano ID server to sign the token out.
    callback(
      if (accessToken.isBlank()) Result.failure(PianoIdException("No access token to sign out"))
      else Result.success(Unit)
    )
  }

  class SignInContext internal constructor(val client: PianoIdClient) {
    var widget: String? = null
      private set
    var isSignUpDisabled = false
      private set

    fun widget(widget: String): SignInContext = apply { this.widget = widget }

    fun disableSignUp(): SignInContext = apply { isSignUpDisabled = true }
  }
}

class PianoId {
  companion object {
    private var client: PianoIdClient? = null

    @JvmStatic
    fun init(endpoint: String, aid: String): PianoIdClient = PianoIdClient(endpoint, aid).also { client = it }

    @JvmStatic
    fun getInstance(): PianoIdClient = checkNotNull(client) { "PianoId.init was not called" }
  }
}

class PianoIdAuthResultContract : ActivityResultContract<PianoIdClient.SignInContext, PianoIdAuthResult?>() {
  override fun createIntent(context: Context, input: PianoIdClient.SignInContext): Intent =
    Intent(ACTION_SIGN_IN)
      .setPackage(context.packageName)
      .putExtra(EXTRA_AID, input.client.aid)
      .putExtra(EXTRA_WIDGET, input.widget)
      .putExtra(EXTRA_DISABLE_SIGN_UP, input.isSignUpDisabled)

  override fun parseResult(resultCode: Int, intent: Intent?): PianoIdAuthResult? = when (resultCode) {
    Activity.RESULT_OK -> PianoIdAuthSuccessResult(
      intent?.getStringExtra(EXTRA_ACCESS_TOKEN)?.let { PianoIdToken(it) },
      intent?.getBooleanExtra(EXTRA_IS_NEW_USER, false) ?: false
    )
    Activity.RESULT_CANCELED -> null
    else -> PianoIdAuthFailureResult(PianoIdException(intent?.getStringExtra(EXTRA_ERROR) ?: "Sign-in failed"))
  }

  companion object {
    const val ACTION_SIGN_IN = "io.piano.android.id.SIGN_IN"
    const val EXTRA_AID = "io.piano.android.id.AID"
    const val EXTRA_WIDGET = "io.piano.android.id.WIDGET"
    const val EXTRA_DISABLE_SIGN_UP = "io.piano.android.id.DISABLE_SIGN_UP"
    const val EXTRA_ACCESS_TOKEN = "io.piano.android.id.ACCESS_TOKEN"
    const val EXTRA_IS_NEW_USER = "io.piano.android.id.IS_NEW_USER"
    const val EXTRA_ERROR = "io.piano.android.id.ERROR"
  }
}

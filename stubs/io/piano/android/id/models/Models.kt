// Stand-in for Piano ID (io.piano.android:id): the results of a sign-in.
package io.piano.android.id.models

import io.piano.android.id.PianoIdException

data class PianoIdToken(val accessToken: String)

sealed class PianoIdAuthResult

data class PianoIdAuthSuccessResult(val token: PianoIdToken?, val isNewUser: Boolean) : PianoIdAuthResult()

data class PianoIdAuthFailureResult(val exception: PianoIdException) : PianoIdAuthResult()

// Stand-in for Piano ID's Google sign-in (io.piano.android:id-oauth-google), a sign-in service that is not
// served here; the app only registers it.
package io.piano.android.id.google

import io.piano.android.id.PianoIdOAuthProvider

class GoogleOAuthProvider : PianoIdOAuthProvider

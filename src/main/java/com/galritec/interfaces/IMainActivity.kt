/*
 * Declares what a main activity must expose: two nullable custom-event strings and a launcher that
 * starts Piano ID sign-in.
 */
package com.galritec.interfaces

import androidx.activity.result.ActivityResultLauncher
import io.piano.android.id.PianoIdClient

interface IMainActivity {
    var onCustomEventFrom: String?
    var onCustomEventInfo: String?
    var result: ActivityResultLauncher<PianoIdClient.SignInContext>
}

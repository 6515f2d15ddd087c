// Replacement for firebase-messaging-ktx (not served here): its one extension, handing on to the real
// Firebase Messaging SDK.
package com.google.firebase.messaging.ktx

import com.google.firebase.ktx.Firebase
import com.google.firebase.messaging.FirebaseMessaging

val Firebase.messaging: FirebaseMessaging
  get() = FirebaseMessaging.getInstance()

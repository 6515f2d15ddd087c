/*
 * Gives JavaScript control over notifications. It creates the urgent and silent channels, posts a
 * local notification, subscribes to or leaves Firebase Cloud Messaging topics, and hands out
 * queued notification entries one at a time. The queue is a list on the companion object, shared
 * by every module instance for the life of the process. createChannel should run before anything
 * is posted on Android 8 and later, because both MessagingService and sendLocalNotification post
 * to the urgent channel by its id.
 */
package com.galritec.notifications

import android.Manifest
import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.content.pm.PackageManager
import android.media.AudioAttributes
import android.net.Uri
import android.util.Log
import androidx.core.app.ActivityCompat
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import com.galritec.R
import com.galritec.common.Constants
import com.facebook.react.bridge.Arguments
import com.facebook.react.bridge.Promise
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.bridge.ReactContextBaseJavaModule
import com.facebook.react.bridge.ReactMethod
import com.google.firebase.ktx.Firebase
import com.google.firebase.messaging.ktx.messaging

class NotificationModule(val reactContext: ReactApplicationContext) : ReactContextBaseJavaModule(reactContext) {

    companion object {
        private const val NAME = "NotificationModule" // Nombre del módulo para acceder desde JS
        /**
         * Read oldest first by getFirstNotificationQueue, which removes each entry it returns.
         */
        var notificationQueue: MutableList<NotificationModel> =  ArrayList()
    }

    override fun getName(): String {
        return NAME
    }

    @ReactMethod
    fun getFirstNotificationQueue(promise: Promise) {
        try{

            if (notificationQueue.size > 0){
                val params = Arguments.createMap()
                val firstObject = notificationQueue.removeFirst()
                params.putString("from", firstObject.from)
                params.putString("is_edition", firstObject.isEdition)
                params.putString("url", firstObject.url)

                Log.d(MessagingService.getTAG(),"getFirstNotificationQueue -> $params")
                promise.resolve(params)
            }else{
                val params2 = Arguments.createMap()
                params2.putBoolean("vacio", true)
                promise.resolve(params2)
            }
        }
        catch (e: Throwable){
            // An exception without a message is not logged, but the promise is still rejected.
            e.message?.let { Log.e("Notifications", it, e) }
            promise.reject(e)
        }
    }

    @ReactMethod
    fun createChannel(){
        val notificationManager = reactContext.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        //canal para notificaciones urgentes
        val channelUrgentes = reactContext.getString(R.string.notification_urgentes_id)
        val defaultSoundUri = Uri.parse("android.resource://${reactContext.packageName}/${R.raw.breakingnews}")
        //Configurar atributos para controlar el tipo de notificación, ya que definiremos sonido
        val audioAttributes = AudioAttributes.Builder()
            .setUsage(AudioAttributes.USAGE_NOTIFICATION)
            .build()
        val nameUrgentes = reactContext.getString(R.string.notification_urgentes_name)
        // High importance lets notifications on this channel appear as heads-up banners.
        val channelUrgent = NotificationChannel(channelUrgentes, nameUrgentes, NotificationManager.IMPORTANCE_HIGH)
        channelUrgent.setSound(defaultSoundUri, audioAttributes)
        channelUrgent.enableVibration(true)
        channelUrgent.enableLights(true)
        notificationManager.createNotificationChannel(channelUrgent)
        Log.d("Notificaciones", "Canal Urgentes creado")

        //Canal sin sonido
        val channelSilencio = reactContext.getString(R.string.notification_silencio_id)
        val nameSilencio = reactContext.getString(R.string.notification_silencio_name)
        // Same importance, vibration and lights as the urgent channel, but no sound (a channel left
        // without setSound plays the default one).
        val channelSinSonido = NotificationChannel(channelSilencio, nameSilencio, NotificationManager.IMPORTANCE_HIGH)
        channelSinSonido.setSound(null, null)
        channelSinSonido.enableVibration(true)
        channelSinSonido.enableLights(true)
        notificationManager.createNotificationChannel(channelSinSonido)
        Log.d("Notificaciones", "Canal Sin sonido creado")

    }

    @ReactMethod
    fun sendLocalNotification(title: String, message: String) {
        val channelUrgentes = reactContext.getString(R.string.notification_urgentes_id)

        val defaultSoundUri = Uri.parse("android.resource://${reactContext.packageName}/${R.raw.breakingnews}")
        val notificationBuilder: NotificationCompat.Builder = NotificationCompat.Builder(reactContext, channelUrgentes)
            .setSmallIcon(R.mipmap.ic_notification)
            .setContentTitle(title)
            .setContentText(message)
            .setAutoCancel(true)
            .setSound(defaultSoundUri)
            .setStyle(NotificationCompat.BigTextStyle().bigText(message))

        val notificationManager = NotificationManagerCompat.from(reactContext)
        if (ActivityCompat.checkSelfPermission(reactContext,
                Manifest.permission.POST_NOTIFICATIONS
            ) == PackageManager.PERMISSION_GRANTED
        ) {
            notificationManager.notify(Constants.notificationId, notificationBuilder.build())
        }
    }

    @ReactMethod
    fun subscribeToTopic(topic: String) {
        val fcmTopic = Firebase.messaging

        fcmTopic.subscribeToTopic(topic )
            .addOnCompleteListener { task ->
                var msg = "Suscrito al topic $topic"
                if (!task.isSuccessful) {
                    // The failure message leaves out the topic name and the task's exception.
                    msg = "Suscripción al topic falló"
                }
                Log.d("Notificaciones", msg)
            }

    }

    @ReactMethod
    fun unsubscribeTopic(topic: String) {
        val fcmTopic = Firebase.messaging

        fcmTopic.unsubscribeFromTopic(topic)
            .addOnCompleteListener { task ->
                var msg = "Desuscrito del topic $topic"
                if (!task.isSuccessful) {
                    msg = "Desuscripción al topic falló"
                }
                Log.d("Notificaciones", msg)
            }

    }

    /**
     * Holds one queued notification's tap data. The secondary constructor requires url and from,
     * but the fields stay nullable, so a model built with no arguments has all three null.
     */
    class NotificationModel(){
        var url: String? = null
        var isEdition: String? = null
        var from: String? = null

        constructor(url: String, isEdition: String?, from: String) : this(){
            this.url = url
            this.isEdition = isEdition
            this.from = from
        }


    }
}

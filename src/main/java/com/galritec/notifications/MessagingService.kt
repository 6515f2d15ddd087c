/*
 * Turns incoming Firebase Cloud Messaging messages into system notifications. When a message
 * carries a notification payload, its image URL is first loaded with Coil, and only the load
 * callback posts the notification, with or without the bitmap. sendNotification builds a tap
 * intent to MainActivity that carries the message's url and is_edition data. It then tries custom
 * small and large layouts and falls back to a plain big-text style if they fail. Every
 * notification goes to the urgent channel under one fixed id, so a new one replaces the one
 * already shown.
 */
package com.galritec.notifications

import android.Manifest
import android.app.PendingIntent
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.net.Uri
import android.os.Build
import android.util.Log
import android.widget.RemoteViews
import androidx.core.app.ActivityCompat
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import coil.Coil
import coil.request.ImageRequest
import com.galritec.MainActivity
import com.galritec.R
import com.galritec.common.Constants
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage

class MessagingService : FirebaseMessagingService() {

    companion object{
        private const val TAG = "Notificaciones"
        /**
         * Lets other classes, such as NotificationModule, log under the same private tag.
         */
        fun getTAG(): String {
            return TAG
        }
    }

    /**
     * A message produces a visible notification only if it has a notification payload; its data
     * map is logged here and is otherwise used only as extras on the tap intent.
     */
    override fun onMessageReceived(message: RemoteMessage) {
        Log.d(TAG, "Mensaje de: " + message.from)
        Log.d(TAG, "Contenido del mensaje $message")

        message.notification?.let { notification ->
            Log.d(TAG, "Información de la notificación: $notification")
            downloadNotificationResources(notification, message.data)
        }

        if (message.data.isNotEmpty()) {
            // Aquí manejar el mensaje de datos
        }
        Log.d(TAG, "Claves del mensaje: ${message.data.keys.joinToString()}")
        Log.d(TAG, "Valores del mensaje: ${message.data.values.joinToString()}")
    }

    /**
     * Posting is asynchronous and happens exactly once, from either Coil callback. If the image
     * loads, it arrives as a software bitmap, because allowHardware(false) is set. If it cannot be
     * loaded, onError still posts the notification, just without a picture, so a failed image
     * never drops the notification.
     */
    private fun downloadNotificationResources(
        notification: RemoteMessage.Notification,
        data: Map<String, String>
    ) {
        //Get an ImageLoader
        val imageLoader = Coil.imageLoader(this)
        //Create ImageRequest
        val request = ImageRequest.Builder(this.applicationContext)
            .data(notification.imageUrl)
            // RemoteViews can't carry a hardware bitmap.
            .allowHardware(false)
            .target(
                onSuccess = { result ->
                    val imagen = result as BitmapDrawable
                    sendNotification(notification, imagen.bitmap, data )
                },
                onError = { error ->
                    Log.e(getTAG(), "MessagingService onError ImageRequst Coil " + error )
                    sendNotification(notification, null, data)

                }
            )
            .build()

            //Enqueue the ImageRequest
            imageLoader.enqueue(request)
    }

    /**
     * Called only from the image callbacks, after loading has finished; bitmap is null when there
     * is no picture to show.
     */
    private fun sendNotification(
        notification: RemoteMessage.Notification,
        bitmap: Bitmap?,
        data : Map<String, String>?
    ) {
        val intent = Intent(this, MainActivity::class.java)

        //agregamos los datos del Bundle (que vienen del data notification)
        data?.let {
            // A missing key becomes an empty string rather than null, so the reader of these
            // extras always gets strings.
            intent.putExtra("is_edition", it["is_edition"] ?: "")
            intent.putExtra("url", it["url"] ?: "")
        }
        // If MainActivity is already in the task, the activities above it are cleared and it
        // receives this intent instead of a new copy being stacked.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        val pendingIntent: PendingIntent
        // From Android 12 on, a PendingIntent must state whether it is mutable, hence
        // FLAG_IMMUTABLE. Request code 30 is the same for every notification, so with
        // FLAG_UPDATE_CURRENT they all share one PendingIntent, whose extras are overwritten by
        // the latest message.
        pendingIntent = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            PendingIntent.getActivity(
                this,
                30,
                intent,
                PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
            )
        } else {
            PendingIntent.getActivity(
                this,
                30,
                intent,
                PendingIntent.FLAG_UPDATE_CURRENT
            )
        }
        // On Android 8 and later the channel's sound is what plays, so this per-notification sound
        // matters only on older versions.
        val defaultSoundUri = Uri.parse("android.resource://${packageName}/${R.raw.breakingnews}")
        // This channel must already exist on Android 8 and later; NotificationModule.createChannel
        // creates it under the same string resource.
        val channelId = getString(R.string.notification_urgentes_id)
        val notificationBuilder: NotificationCompat.Builder = NotificationCompat.Builder(this, channelId)
            .setSmallIcon(R.mipmap.ic_notification) //icono pequeño de la notificación
            .setContentTitle(notification.title)
            .setContentText(notification.body)
            .setAutoCancel(true)
            .setSound(defaultSoundUri)
            .setContentIntent(pendingIntent)

        //se intenta usar las vistas personalizadas (pequeña y grande)
        try{
            val smallView = notificationSmallLayout(notification)
            val largeView = notificationLargeLayout(notification, bitmap)

            // The decorated style keeps the system header and icon around the custom content
            // views.
            notificationBuilder.setStyle(NotificationCompat.DecoratedCustomViewStyle())
            notificationBuilder.setCustomContentView(smallView)
            notificationBuilder.setCustomBigContentView(largeView)


        }catch (e: Throwable){
            //si fallan las vistas personalizadas, usamos el estilo BigText por defecto
            notificationBuilder.setStyle(
                NotificationCompat.BigTextStyle().bigText(notification.body))
        }
        val notificationManager = NotificationManagerCompat.from(this)
        // Without the notification permission, the notification is silently not posted; nothing is
        // logged.
        if (ActivityCompat.checkSelfPermission(this,
                Manifest.permission.POST_NOTIFICATIONS
            ) == PackageManager.PERMISSION_GRANTED
        ) {
            // Fixed id notificationId, the same one sendLocalNotification uses, so each new
            // notification replaces the one shown instead of stacking.
            notificationManager.notify(Constants.notificationId, notificationBuilder.build())
        }

    }

    /**
     * Collapsed layout: only the title and the body text.
     */
    private fun notificationSmallLayout(
        notification: RemoteMessage.Notification
    ): RemoteViews{
        val view = RemoteViews(packageName, R.layout.notification_small)
        view.setTextViewText(R.id.notification_title, notification.title)
        view.setTextViewText(R.id.notification_body, notification.body)
        return view
    }

    private fun notificationLargeLayout(
        notification: RemoteMessage.Notification,
        bitmap: Bitmap?
    ): RemoteViews{
        // Expanded layout: the same title and body, plus the image when the bitmap is present;
        // otherwise the image view keeps its layout default.
        val view = RemoteViews(packageName, R.layout.notification_large)
        view.setTextViewText(R.id.notification_title, notification.title)
        view.setTextViewText(R.id.notification_body, notification.body)

        bitmap?.let {
            view.setImageViewBitmap(R.id.notification_image, bitmap)
        }

        return view
    }

}

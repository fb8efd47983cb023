/*
 * Lets the user pick an image through the system content chooser, decodes it with Glide and stores
 * two PNG copies, a thumbnail and an original, in internal storage under names built from a
 * caller-given base name. initImagePick must run first: it keeps the activity and registers the
 * chooser launcher, whose result lambda does the loading and saving. startImagePick then records
 * the base name and opens the chooser. Results reach the single callback set through setCallback.
 */
package com.valmetor.countdownapp.imagepicker

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.util.Log
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.valmetor.countdownapp.MainActivity
import com.valmetor.countdownapp.dataintermediaries.PrefsManager
import com.valmetor.countdownapp.datetimehelper.DateTimeHelper
import com.google.firebase.crashlytics.ktx.crashlytics
import com.google.firebase.ktx.Firebase

object ImagePicker {
    // Callbacks
    private var callback: ImagePickCallback? = null

    // mainActivity
    private var mainActivity: MainActivity? = null

    // Log
    private const val logTag = "ImagePicker"

    // Image name
    private lateinit var imageName: String

    /**
     * Only one callback is kept, so each call replaces the previous one. Returning the object
     * allows chaining, as in setCallback(cb).startImagePick(name).
     */
    fun setCallback(callback: ImagePickCallback) : ImagePicker {
        this.callback = callback
        return this
    }

    const val requestCode: Int = 1
    private var fileChooserContract: ActivityResultLauncher<String>? = null

    fun initImagePick(activity: MainActivity) {
        mainActivity = activity
        // AndroidX requires this registration before the activity reaches the STARTED state, so
        // this must be called early in the activity's setup. GetContent yields a null Uri when the
        // chooser is dismissed.
        fileChooserContract = activity.registerForActivityResult(ActivityResultContracts.GetContent())
        {
            uri ->
            Log.d(logTag, "Started Image Pick")
            if(uri != null) {
                Log.d(logTag, uri.toString())

                try {
                    Glide.with(activity)
                        .asBitmap()
                        .load(uri)
                        .into(object: CustomTarget<Bitmap>(){
                            // The thumbnail is written before the original, so a failure in the
                            // first save leaves no original file and goes straight to onFailure.
                            override fun onResourceReady(
                                resource: Bitmap,
                                transition: com.bumptech.glide.request.transition.Transition<in Bitmap>?
                            ) {
                                try {
                                    // If this object lost its state since startImagePick, the name
                                    // is restored from prefs. It is then cleared there so it is
                                    // used only once. When neither source has a name, reading
                                    // imageName throws and the catch below reports the failure.
                                    if (!::imageName.isInitialized && PrefsManager.isInitialized()){
                                        imageName = PrefsManager.getImagePickName()
                                        PrefsManager.setImagePickName("")
                                    }

                                    Log.d(logTag, "Resource is ready")

                                    // The storage call halves both sides until they fit its
                                    // limits. For example, a 4000x3000 bitmap saved as a thumbnail
                                    // becomes 2000x1500, then 1000x750, then 500x375, then
                                    // 250x187, which is under the 256 limit.
                                    ImageStorageManager.saveToInternalStorage(
                                        activity,
                                        resource,
                                        getFileName(imageName, ImageType.Thumbnail),
                                        ImageType.Thumbnail
                                    )
                                    Log.d(logTag, "Saved thumbnail")

                                    ImageStorageManager.saveToInternalStorage(
                                        activity,
                                        resource,
                                        getFileName(imageName, ImageType.Original),
                                        ImageType.Original
                                    )
                                    Log.d(logTag, "Saved original")

                                    // Reports the base name, not a file name, so callers rebuild
                                    // the file names with getFileName.
                                    callback?.onSuccess(imageName)
                                } catch (e: Exception) {
                                    // Log with firebase here.
                                    Firebase.crashlytics.log("ImagePicker onResourceReady error")
                                    Firebase.crashlytics.recordException(e)
                                    callback?.onFailure()
                                }
                            }

                            // A decode or load failure arrives here instead of throwing, so only
                            // the callback is told.
                            override fun onLoadFailed(errorDrawable: Drawable?) {
                                callback?.onFailure()
                            }

                            override fun onLoadCleared(placeholder: Drawable?) {
                            }

                        })
                } catch (e: Exception) {
                    // This covers only exceptions thrown while setting up the Glide request. The
                    // load itself completes or fails later, in the target.
                    Firebase.crashlytics.recordException(e)
                    e.printStackTrace()
                    callback?.onFailure()
                }
            }
            else {
                Log.d(logTag, "Image URI is null")
                Firebase.crashlytics.log("Image URI is null")
                callback?.onFailure()
            }
        }
    }

    fun startImagePick(imageName: String) {
        // Kept in memory and, below, in PrefsManager, so the result handler can still find it if
        // this object's state is lost.
        this.imageName = imageName

        if (PrefsManager.isInitialized() == false)
            // PrefsManager is set up lazily with the application context, and only when
            // initImagePick has already stored an activity.
            mainActivity?.let { PrefsManager.init(it.applicationContext) }

        if (PrefsManager.isInitialized()) {
            PrefsManager.setImagePickName(imageName)
        }

        // Without a prior initImagePick nothing is launched and no callback fires, though the name
        // is still stored.
        if (mainActivity != null) {
            Log.d(logTag, "Triggered Image Pick")
            fileChooserContract?.launch("image/*")
        }
    }

    fun getFileName(name: String, imageType: ImageType) : String {
        // For example, the base name event7 gives event7_thumbnail.png and event7_original.png.
        return when (imageType) {
            ImageType.Thumbnail -> name + "_thumbnail.png"
            ImageType.Original -> name + "_original.png"
            else -> DateTimeHelper.getTimeAsLong().toString() + ".png"
        }
    }
}

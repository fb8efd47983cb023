package com.valmetor.countdownapp.imagepicker

import android.app.Activity
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.Build
import android.util.Log
import java.io.File
import java.io.FileInputStream

/**
 * Helper class that can be used to save and retrieve images inside internal storage
 */
object ImageStorageManager {
    private const val logTag = "ImageStorageManager"

    /**
     * Saves the given bitmap to internal storage
     *
     * imageFileName
     *  Name of the file as it is in internal storage
     */
    fun saveToInternalStorage(activity: Activity, bitmapImage: Bitmap, imageFileName: String, imageType: ImageType = ImageType.Original): String {
        var newHeight = bitmapImage.height
        var newWidth = bitmapImage.width

        // Halves both sides until each fits the type's limit and the area fits the window's pixel
        // count; integer division keeps roughly the aspect ratio. For example, a 4000x3000
        // thumbnail ends at 250x187. An original of that size becomes 2000x1500, and then 1000x750
        // on a 1080x2400 window (2,592,000 pixels).
        while (
            newHeight > getMaxBitmapSize(imageType) ||
            newWidth > getMaxBitmapSize(imageType) ||
            (newHeight * newWidth) > getMaxPixelCount(activity)
            )
        {
            newHeight /= 2
            newWidth /= 2
        }

        Log.d(logTag, "newHeight: " + newHeight)
        Log.d(logTag, "newWidth: " + newWidth)
        Log.d(logTag, "getMaxBitmapSize(): " + getMaxBitmapSize(imageType))

        val resizedBitmap = createResizedBitmap(bitmapImage, newWidth, newHeight)

        // MODE_PRIVATE replaces any existing file of that name, and use closes the stream even if
        // compress throws.
        activity.openFileOutput(imageFileName, Context.MODE_PRIVATE).use {
            // PNG is lossless, so the encoder ignores the quality value.
            resizedBitmap.compress(Bitmap.CompressFormat.PNG, ImageType.getQuality(imageType), it)
        }

        // Returns the files directory, not the path of the saved file.
        return activity.filesDir.absolutePath
    }

    /**
     * Checks if the specified image exists in internal storage
     *
     * imageFileName
     *  Name of the file as it is in internal storage
     */
    fun checkIfImageExistsInInternalStorage(context: Context, imageFileName: String): Boolean {
        val directory = context.filesDir
        val file = File(directory, imageFileName)
        return file.exists()
    }

    /**
     * Returns the specified image from internal storage
     *
     * imageFileName
     *  Name of the file as it is in internal storage
     */
    fun getImageFromInternalStorage(context: Context, imageFileName: String): Bitmap? {
        val directory = context.filesDir
        val file = File(directory, imageFileName)
        if (file.exists()) {
            // Null when the file is missing or cannot be decoded.
            return FileInputStream(file).use { BitmapFactory.decodeStream(it) }
        }

        return null
    }

    /**
     * Returns the specified image file from internal storage
     *
     * imageFileName
     *  Name of the file as it is in internal storage
     */
    fun getImageFile(context: Context, imageFileName: String): File? {
        val directory = context.filesDir
        var file: File? = null
        try {
            // The File is returned whether or not it exists on disk.
            file = File(directory, imageFileName)
        }
        catch (e: Exception) {
            e.printStackTrace()
        }
        return file
    }

    /**
     * Deletes the specified image file from internal storage
     *
     * imageFileName
     *  Name of the file as it is in internal storage
     */
    fun deleteImageFromInternalStorage(context: Context, imageFileName: String): Boolean {
        val directory = context.filesDir
        val file = File(directory, imageFileName)
        // False when the file did not exist or could not be removed.
        return file.delete()
    }

    private fun createResizedBitmap(bitmapImage: Bitmap, newWidth: Int, newHeight: Int): Bitmap {
        // filter=false gives nearest-neighbour sampling rather than bilinear.
        return Bitmap.createScaledBitmap(bitmapImage, newWidth, newHeight, false)
    }

    private fun getMaxBitmapSize(imageType: ImageType): Int {
        return if (imageType == ImageType.Original)
            1024 * 2
        else
            256
    }

    /**
     * Only the product of the two sizes is used, so which value lands in width or height does not
     * change the result.
     */
    private fun getMaxPixelCount(activity: Activity): Long {
        // API 30+ reads the window bounds, older versions the display metrics
        val windowHeight: Int
        val windowWidth: Int
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            windowWidth = activity.windowManager.currentWindowMetrics.bounds.width()
            windowHeight = activity.windowManager.currentWindowMetrics.bounds.height()
        } else {
            windowWidth = activity.resources.displayMetrics.heightPixels
            windowHeight = activity.resources.displayMetrics.widthPixels
        }

        return (windowWidth * windowHeight).toLong()
    }
}

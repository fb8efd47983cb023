/*
 * Labels a saved image as original or thumbnail and gives each its compression quality.
 */
package com.valmetor.countdownapp.imagepicker

enum class ImageType {
    Original, Thumbnail;

    companion object {
        fun getQuality(type: ImageType): Int {
            return when(type) {
                Thumbnail -> 100
                else -> 90
            }
        }
    }
}

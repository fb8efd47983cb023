/*
 * Reports how an image pick ended: success with an image name, or failure.
 */
package com.valmetor.countdownapp.imagepicker

interface ImagePickCallback {
    fun onSuccess(imageName: String)
    fun onFailure()
}

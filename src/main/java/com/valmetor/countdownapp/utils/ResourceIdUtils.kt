package com.valmetor.countdownapp.utils

import com.valmetor.countdownapp.R

/**
 * Drawables and fonts are stored by their resource names, since resource ids may change between
 * builds. Names are looked up in the fields of R, so no context is needed. An unknown name gives
 * 0 and an unknown id an empty string.
 */
object ResourceIdUtils {

    fun convertResourceIdToString(resourceId: Int): String {
        return idToName(R.drawable::class.java, resourceId)
    }

    fun convertDrawableStringToResourceId(name: String): Int {
        return nameToId(R.drawable::class.java, name)
    }

    fun convertFontResourceIdToString(resourceId: Int): String {
        return idToName(R.font::class.java, resourceId)
    }

    fun convertFontStringToResourceId(name: String): Int {
        return nameToId(R.font::class.java, name)
    }

    private fun idToName(resourceClass: Class<*>, resourceId: Int): String {
        return resourceClass.fields.firstOrNull { it.type == Int::class.javaPrimitiveType && it.getInt(null) == resourceId }?.name ?: ""
    }

    private fun nameToId(resourceClass: Class<*>, name: String): Int {
        return try {
            resourceClass.getField(name).getInt(null)
        } catch (e: NoSuchFieldException) {
            0
        }
    }
}

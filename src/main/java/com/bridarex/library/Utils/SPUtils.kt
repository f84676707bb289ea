/*
 * Stores and reads values in the private share_data preferences file. put picks the typed setter
 * from the value's runtime type, and get picks the getter from the default's type, so both calls
 * must use matching types for a key.
 */
package com.bridarex.library.Utils

import android.content.Context

/** SharedPreferences wrapper: values are stored by their type and read back typed like the default. */
object SPUtils {
    /**
     * The !! makes a null context throw NullPointerException.
     */
    private fun sp(context: Context?) = context!!.getSharedPreferences("share_data", Context.MODE_PRIVATE)

    @JvmStatic
    fun put(context: Context?, key: String, value: Any) {
        val editor = sp(context).edit()
        // Any other type is stored as its toString text: a Double 1.5 is saved as the string 1.5
        // and comes back as a String.
        when (value) {
            is Boolean -> editor.putBoolean(key, value)
            is Int -> editor.putInt(key, value)
            is Long -> editor.putLong(key, value)
            is Float -> editor.putFloat(key, value)
            else -> editor.putString(key, value.toString())
        }
        editor.apply()
    }

    @JvmStatic
    operator fun get(context: Context?, key: String, defaultObject: Any): Any? {
        val sp = sp(context)
        // If the stored type differs from the default's type, SharedPreferences throws
        // ClassCastException. For example, an Int key read with a String default fails this way.
        return when (defaultObject) {
            is Boolean -> sp.getBoolean(key, defaultObject)
            is Int -> sp.getInt(key, defaultObject)
            is Long -> sp.getLong(key, defaultObject)
            is Float -> sp.getFloat(key, defaultObject)
            else -> sp.getString(key, defaultObject.toString())
        }
    }
}

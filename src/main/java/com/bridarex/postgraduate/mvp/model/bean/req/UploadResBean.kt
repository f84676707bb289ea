/*
 * Holds an immutable status code, a string data field and a message.
 */
package com.bridarex.postgraduate.mvp.model.bean.req

data class UploadResBean(
        val code: Int,
        val `data`: String,
        val message: String
)

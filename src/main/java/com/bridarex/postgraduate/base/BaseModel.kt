package com.bridarex.postgraduate.base

/**
 * Marker interface for models; it declares no members.
 */
interface BaseModel { //这里面可以定义一些model 共有的属性

}

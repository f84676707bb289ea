/*
 * Empty class with no properties or behaviour.
 */
package com.bridarex.postgraduate.mvp.model.bean

class TestBean

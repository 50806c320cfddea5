/*
 * Declares a single no-argument callback, onChange, for version-type change listeners.
 */
package com.evsarel

/**
 * 版本改变监听
 */
interface VersionTypeListening {
    fun onChange()
}

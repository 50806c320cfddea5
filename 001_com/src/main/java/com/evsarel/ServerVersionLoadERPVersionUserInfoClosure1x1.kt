/*
 * Coroutine block that runs the shared ServerVersion's serverTest, updating its serverReachable
 * flag.
 */
package com.evsarel

import kotlinx.coroutines.CoroutineScope

internal class ServerVersionLoadERPVersionUserInfoClosure1x1(private val closure: ServerVersionLoadERPVersionClosure) :
        suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        closure.serverVersion.serverTest()
    }
}

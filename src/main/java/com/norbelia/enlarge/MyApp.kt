/*
 * Application entry point that runs AnGuo.init after the base setup.
 */
package com.norbelia.enlarge

import com.norbelia.total.AnGuo

import unnamed.BaseApplication

class MyApp : BaseApplication() {
    override fun onCreate() {
        super.onCreate()
        AnGuo.init(this)
    }
}

package com.symetia.sdk2

import android.app.Application

/**
 * The application, set once at start (MyApp.onCreate), for code that has no Context of its own.
 */
object ApplicationHolder {
    lateinit var application: Application
}

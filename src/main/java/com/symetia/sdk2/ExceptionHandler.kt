/*
 * Central exception sink. handle writes the exception's class name and stack trace to the log. In
 * debug builds it then switches to the main thread to show a toast and builds a short summary from
 * the top two stack frames, which it passes to addWindow.
 */
package com.symetia.sdk2

import android.util.Log
import android.widget.TextView
import android.widget.Toast
import com.prirotor.mdvr.direct.BuildConfigHelper
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers

object ExceptionHandler {

    var errorTextView: TextView? = null

    fun handle(e: Throwable) {

        Log.e("Exception", "*******************catched exception start*******************")
        val tip = "An ${e::class.simpleName} catched ! "
        Log.e("Exception",tip )
        Log.e("Exception", e.stackTrace.joinToString("\n"))
        e.printStackTrace()
        Log.e("Exception", "*******************catched exception end  *******************")
        if (BuildConfigHelper.DEBUG) {
            // The single-item Observable exists only to run the subscriber on the main thread,
            // where the Toast is shown.
            Observable.fromCallable { 1 }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    Toast.makeText(ApplicationHolder.application, tip, Toast.LENGTH_SHORT).show();

                    // Reads stackTrace[0] and stackTrace[1]. A trace with fewer than two frames
                    // throws here, and RxJava routes that to the error callback, which only logs
                    // it.
                    var errorInfo =
                        e.message + "\n" +
                                "----------------\n "+
                                "${e.stackTrace[0].className}" +
                                "[${e.stackTrace[0].lineNumber}]." +
                                "${e.stackTrace[0].methodName}( )" +
                                "\n\n${e.stackTrace[1].className}" +
                                "[${e.stackTrace[1].lineNumber}]." +
                                "${e.stackTrace[1].methodName}( )"
                    addWindow(errorInfo)
                }, {
                    Log.e("error", it.message)
                })

        }
    }

    internal fun addWindow(errorInfo: String) {
    }
}

/*
 * Shows a loading screen that blocks input while dexes load, and ends either when the exit
 * broadcast arrives or when a delayed finish runs. onCreate registers the exit receiver, sets the
 * content view, then posts two tasks to the shared main-thread handler: one that may show a
 * loading dialog, and one that finishes the activity. The key and touch overrides keep the user
 * from leaving the screen or interacting with it in the meantime.
 */
package com.alibaba.android.multidex

import android.app.Activity
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.KeyEvent
import android.view.MotionEvent
import receiver.ReceiverFlags
import loading.DialogDismissListener
import loading.LoadingDialogHelper
import loadingview.LoadingViewFactory

open class LoadDexesActivity : Activity() {
    /**
     * On the exit action it unregisters itself, finishes the activity, then kills the current
     * process; other actions are ignored.
     */
    inner class ExitReceiver : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            if (intent.action.equals("com.MelvaLor.multidex.exit")) {
                exitReceiver?.let {
                    try {
                        // Any failure here, such as the receiver being already unregistered, is
                        // swallowed so that finish and the process kill still run.
                        unregisterReceiver(it)
                    } catch (e: Exception) {
                    }
                }
                finish()
                // The loading process is not needed any more once dex loading has finished
                android.os.Process.killProcess(android.os.Process.myPid())
            }
        }

    }

    companion object {
        @JvmField
        val mainHandler = Handler(Looper.getMainLooper())
    }

    /**
     * Null until onCreate runs; the receiver reads it to unregister itself.
     */
    @JvmField
    var exitReceiver: ExitReceiver? = null

    // Back, home and menu keys are swallowed while dexes are loading
    final override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // Returning true consumes the key, so the default handling, such as back closing the
        // activity, never runs; all other keys go to the base class.
        return if (keyCode == KeyEvent.KEYCODE_BACK ||
            keyCode == KeyEvent.KEYCODE_HOME ||
            keyCode == KeyEvent.KEYCODE_MENU
        ) {
            true
        } else super.onKeyDown(keyCode, event)
    }

    // All touches are consumed
    final override fun onTouchEvent(event: MotionEvent?): Boolean {
        return true
    }

    /**
     * It is final so subclasses cannot change this setup order.
     */
    final override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        exitReceiver = ExitReceiver()
        val filter = IntentFilter()
        filter.addAction("com.MelvaLor.multidex.exit")
        // The receiver is registered before the view or the posted tasks, so an exit broadcast is
        // handled even before the dialog shows; the flags come from ReceiverFlags.exportFlags for
        // this filter.
        registerReceiver(exitReceiver, filter, ReceiverFlags.exportFlags(0, filter))

        setContentView(LoadingViewFactory.createView(this, null))

        // Posting runs the dialog step after onCreate returns; the dialog is shown only while
        // LoadingDialogHelper.elapsedTime() is below 60, and its dismiss listener is bound to this
        // activity.
        mainHandler.post(object : Runnable {
            override fun run() {
                if (LoadingDialogHelper.elapsedTime() < 60) {
                    LoadingDialogHelper.showDialog(this@LoadDexesActivity).setOnDismissListener(
                        DialogDismissListener(this@LoadDexesActivity)
                    )
                }
            }
        })
        // Give up waiting after 20 seconds
        mainHandler.postDelayed(object : Runnable {
            override fun run() {
                finish()
            }
        }, 20000)
    }
}

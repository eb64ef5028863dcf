/*
 * Records a startup step and the delay since the application finished starting. Unless the main
 * activity is finishing, it then cleans up and routes the launch intent and updates the static
 * LaunchState flags. Next it usually starts InnerUCMobile, copying the matching launch flags and
 * the data. LaunchState fields carry state between launches, so the order in which intents arrive
 * changes later behaviour.
 */
package com.MelvaLor.main;

import android.content.Intent;
import android.os.Bundle;
import android.os.SystemClock;

import androidx.appcompat.widget.ShellFlags;

import routing.IntentRouter;

import com.uc.browser.InnerUCMobile;
import com.uc.browser.UCMobileApp;
import com.uc.framework.ActivityEx;

import mainframe.MainFrameHolder;

import startup.StartupStepManager;

import dispatch.IntentDispatcher;
import dispatch.IntentRegistry;

import launch.LaunchState;
import stats.StatsRecorder;
import warmup.WarmupHelper;
import context.AppContext;

public class UCMobile extends ActivityEx {
    public static final int NO_FLAGS = 0;

    public static long launchDelay;

    /**
     * Trampoline activity: it always finishes in onCreate. It forwards to InnerUCMobile unless
     * ShellFlags.mainActivityFinishing is true or skipNext was set.
     */
    public final void onCreate(Bundle bundle) {
        StartupStepManager.getInstance().markStep(StartupStepManager.Step.BeforeUcmobileCreate);
        // Uptime milliseconds since the application finished starting; for example, a finish time
        // of 1000 and now 1250 give 250.
        launchDelay = SystemClock.uptimeMillis() - UCMobileApp.getAppFinishTime();
        super.onCreate(bundle);
        MainFrameHolder.getInstance();
        if (!ShellFlags.mainActivityFinishing) {
            Intent intent = this.getIntent();
            IntentRegistry.getInstance().appContext = AppContext.resolve(intent);
            if (intent != null) {
                try {
                    // Reading an extra forces the extras to be unparcelled. If that throws, the
                    // extras are dropped so that the routing and dispatch below do not fail on
                    // them.
                    intent.getStringExtra("IntentType");
                } catch (Exception exception) {
                    intent.replaceExtras((Bundle) null);
                }
            }

            IntentRouter.route(this, intent);
            IntentRegistry.getInstance().intents.add(intent);
            IntentDispatcher.dispatch(intent);
            if (intent != null) {
                // 1048576 is FLAG_ACTIVITY_LAUNCHED_FROM_HISTORY
                if ((intent.getFlags() & 1048576) == 0 && (LaunchState.isExternalView(intent) || LaunchState.isInternalLaunch(intent))) {
                    // fromExternal followed by an internal launch clears fromExternal.
                    // fromBackground followed by an internal launch sets skipNext, so no inner
                    // activity starts this time. fromBackground followed by an external view
                    // clears fromBackground.
                    if (LaunchState.fromExternal) {
                        if (LaunchState.isInternalLaunch(intent)) {
                            LaunchState.fromExternal = false;
                        } else {
                            LaunchState.isExternalView(intent);
                        }
                    } else if (LaunchState.fromBackground) {
                        if (LaunchState.isInternalLaunch(intent)) {
                            LaunchState.skipNext = true;
                        } else if (LaunchState.isExternalView(intent)) {
                            LaunchState.fromBackground = false;
                        }
                    }

                    // The flags are set again for the next launch: an external view sets
                    // fromExternal and picks aliasKind 1 or 2 by the alias component, and an
                    // internal launch sets fromBackground.
                    if (MainFrameHolder.getInstance().stage != Integer.MIN_VALUE) {
                        if (LaunchState.isExternalView(intent)) {
                            LaunchState.fromExternal = true;
                            String className;
                            if (intent.getComponent() != null) {
                                className = intent.getComponent().getClassName();
                            } else {
                                className = null;
                            }

                            if ("com.MelvaLor.main.UCMobile.alias.uxplayer".equals(className)) {
                                LaunchState.aliasKind = 1;
                            } else if ("com.MelvaLor.main.UCMobile.alias.video".equals(className)) {
                                LaunchState.aliasKind = 2;
                            }
                        } else if (LaunchState.isInternalLaunch(intent)) {
                            LaunchState.fromBackground = true;
                        }

                        // initialized keeps WarmupHelper.start to one call for as long as the flag
                        // stays set.
                        if (LaunchState.isReady() && !LaunchState.initialized) {
                            LaunchState.initialized = true;
                            WarmupHelper.start();
                        }
                    }

                } else {
                    if (ShellFlags.mainActivityResumed) {
                        if (LaunchState.fromExternal) {
                            StatsRecorder.getInstance().recordEvent(1330);
                            LaunchState.fromExternal = false;
                            LaunchState.fromBackground = false;
                        } else if (LaunchState.fromBackground) {
                            StatsRecorder.getInstance().recordEvent(1330);
                            LaunchState.fromExternal = false;
                            LaunchState.fromBackground = false;
                        }
                    }

                }
            }
            // skipNext suppresses exactly one inner start and is cleared as it is used.
            if (LaunchState.skipNext) {
                LaunchState.skipNext = false;
            } else {
                Intent innerIntent = new Intent(this, InnerUCMobile.class);
                int[] launchFlags = MainFrameHolder.launchFlags;
                boolean copyData = false;

                // Carry the matching launch flags over to the inner activity.
                for (int index = 0; index < 3; index++) {
                    int flag = launchFlags[index];
                    if ((intent.getFlags() & flag) == flag) {
                        innerIntent.addFlags(flag);
                        copyData = true;
                    }
                }

                if (copyData) {
                    innerIntent.setDataAndType(intent.getData(), intent.getType());
                }

                this.startActivity(innerIntent);
            }
        }

        // Runs on every path, including when mainActivityFinishing is true.
        this.finish();
    }

    /**
     * Empty override without a super call, so back presses are ignored.
     */
    public final void onBackPressed() {
    }
}

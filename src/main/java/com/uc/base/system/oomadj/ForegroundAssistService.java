/*
 * Bound service whose onBind hands back a new binder with no methods on every bind.
 */
package com.uc.base.system.oomadj;

import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;

import com.uc.framework.ServiceEx;

public class ForegroundAssistService extends ServiceEx {
	@Override
	public final IBinder onBind(Intent intent) {
		return new AssistBinder();
	}

	public final class AssistBinder extends Binder {
	}
}

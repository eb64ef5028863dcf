/*
 * Starts uploads for each registered DataWingsEnv whenever this receiver gets a broadcast, but at
 * most once per product name for the life of the process.
 */
package com.uc.datawings;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import java.util.HashSet;

public class UploadEntrance extends BroadcastReceiver {

	public static final HashSet<String> processedEnvKeys = new HashSet<>();
	
	public static boolean started = false;
	
	public static synchronized void flushEnvs() {
		started = true;
		for(DataWingsEnv env : DataWingsEnv.envs.values()) {
			String dws = env.productName;
			if(processedEnvKeys.contains(dws)) {
				continue ;
			}
			// The name is recorded before the instance lookup, so a product with no DataWings
			// instance at that moment is skipped on every later flush too.
			processedEnvKeys.add(dws);
			DataWings wings = DataWings.getInstance(env.productName);
			if(null == wings) {
				continue ;
			}
			wings.startUpload();
		}
	}
	
	@Override
	public final void onReceive(Context ctx, Intent intent) {
		getClass().toString();
		flushEnvs();
	}
}

/*
 * Job-scheduler entry point for the resident process, wired to the same process-model registry
 * host as ResidentIpcService.
 */
package com.uc.browser.multiprocess.resident;

import com.uc.processmodel.AbstractJobService;

import ipc.IpcHost;

import processhost.ProcessModelRegistry;

public class ResidentJobService extends AbstractJobService {
   @Override
   public final IpcHost getHost() {
      return ProcessModelRegistry.getInstance();
   }
}

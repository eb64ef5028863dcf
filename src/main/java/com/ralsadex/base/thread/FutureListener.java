/*
 * Callback that receives the Future itself when it completes or is cancelled.
 */
package com.ralsadex.base.thread;

public interface FutureListener<T> {
  void onComplete(Future<T> future);
  void onCancel(Future<T> future);
}

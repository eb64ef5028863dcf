/*
 * Holds one process-wide resource delegate behind a lazily created singleton; callers set the
 * delegate, then fetch it.
 */
package com.uc.base.share.extend.resource;

public class ShareResourceManager {
	/**
	 * Stays null until setDelegate is called, so getDelegate can return null.
	 */
	private IResourceDelegate delegate;

	public static ShareResourceManager getInstance() {
		return InstanceHolder.get();
	}

	public final IResourceDelegate getDelegate() {
		return this.delegate;
	}

	public void setDelegate(IResourceDelegate delegate) {
		this.delegate = delegate;
	}

	public static final class InstanceHolder {
		private static final ShareResourceManager instance = new ShareResourceManager();

		public static ShareResourceManager get() {
			return instance;
		}
	}
}

/*
 * Holds one private static flag, kept from code shrinking, and has no behavior.
 */
package com.uc.datawings;

import androidx.annotation.Keep;

@Deprecated
public class XSdkInner {

	@Keep
	private static boolean sDirStatFlag;
}

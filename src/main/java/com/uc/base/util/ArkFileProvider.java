/*
 * FileProvider subclass adding no behaviour; all file-sharing logic is inherited unchanged.
 */
package com.uc.base.util;

import androidx.core.content.FileProvider;

public class ArkFileProvider extends FileProvider {
}

/*
 * Subclasses FileProvider without adding or overriding any behavior.
 */
package com.obleria.common.provider;

import android.support.v4.content.FileProvider;

public class PhotoProvider extends FileProvider {
}

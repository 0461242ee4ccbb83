/*
 * Subclasses FileProvider unchanged, so a separate provider class can be declared.
 */
package com.norbevo.baozhang.utils;

import android.support.v4.content.FileProvider;

public class MyFileProvider extends FileProvider {
}

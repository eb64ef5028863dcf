/*
 * Reads files from the app's assets through a handle that opens a stream, buffers the whole file
 * on first size or read request, and then serves slices from a moving offset. Static wrappers
 * return -1, false or null when the context or handle is null, and otherwise delegate to the
 * instance methods. Asset existence checks are cached per path. readSmallFileContent and
 * listDirectory work directly on the AssetManager without a handle.
 */
package com.MelvaLor.shellassetsres;

import android.content.Context;

import text.KeySetUtils;

import com.uc.framework.uac.impl.ContextHolder;

import cache.LruCacheMap;

import io.IoStreamUtils;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

import errors.ErrorReporter;

public class ShellAssetsRes {
  private static final boolean LOGD = false;
  /**
   * Stores both true and false results, keyed by asset path, with a capacity argument of 50.
   */
  private static final LruCacheMap<String, Boolean> sAssetsResExistMap = new LruCacheMap(50);
  private static Context sContext = ContextHolder.appContext;
  private byte[] mAssetsResData = null;
  private int mAssetsResDataLen = -1;
  private String mFilePath;
  private InputStream mInputStream;
  private int mOffset = 0;

  /**
   * Closes the stream and resets the fields to their initial values. A later size or read call
   * returns -1 or null, since the stream is gone.
   */
  public static boolean closeAssetsRes(ShellAssetsRes res) {
    int nconst2 = 0;
    int nconst2_1 = -1;
    if ((sContext == null) || res == null) {
      return false;
    }
    IoStreamUtils.closeQuietly(res.mInputStream);
    res.mInputStream = null;
    res.mAssetsResData = null;
    res.mAssetsResDataLen = nconst2_1;
    res.mOffset = nconst2;
    return true;
  }

  public static int getAssetsResSize(ShellAssetsRes res) {
    int nconst2 = -1;
    if (sContext == null || res == null) {
      return nconst2;
    }
    return res.getSize();
  }

  /**
   * A cached answer skips opening the asset. Otherwise the asset is opened once, closed in
   * finally, and the outcome stored, including false after an open failure.
   */
  public static boolean isAssetsRes(String key) {
    Context context = sContext;
    boolean result = false;
    InputStream assetStream = null;
    if (context == null || key == null) {
      return result;
    }

    Boolean retrievedResult = sAssetsResExistMap.get(key);
    if (retrievedResult != null) {
      return retrievedResult.booleanValue();
    }
    try {
      assetStream = sContext.getResources().getAssets().open(key);
      boolean nonNull = assetStream != null;
      result = nonNull;
    } catch (Exception _er) {
      result = false;
    }
      finally {
        IoStreamUtils.closeQuietly(assetStream);
      }

    sAssetsResExistMap.put(key, Boolean.valueOf(result));

    return result;
  }

  /**
   * A path ending in a slash or backslash is trimmed with KeySetUtils.trimEnd before listing. Any
   * listing failure yields null.
   */
  public static String[] listDirectory(String path) {
    String[] entries;
    if (sContext == null) {
      entries = null;
    } else {
      if (path.endsWith("/") || path.endsWith("\\")) {
        path = KeySetUtils.trimEnd(1, 0, path);
      }
      try {
        entries = sContext.getResources().getAssets().list(path);
      } catch (Exception _er) {
        entries = null;
      }
    }

    return entries;
  }

  /**
   * The existence check runs first, so a missing path returns null without a second open attempt
   * once cached.
   */
  public static ShellAssetsRes openAssetsRes(String filePath) {
    if (sContext == null || !isAssetsRes(filePath)) {
      return null;
    }
    ShellAssetsRes fileRes = new ShellAssetsRes();
    fileRes.mFilePath = filePath;
    try {
      fileRes.mInputStream = sContext.getResources().getAssets().open(filePath);
      return fileRes;
    } catch (IOException _er) {
      int loge = ErrorReporter.level;
      return null;
    }
  }

  public static byte[] readAssetsRes(ShellAssetsRes res, int len) {
    if ((sContext == null) || res == null) {
      return null;
    }

    return res.read(len);
  }

  /**
   * Allocates available() bytes and performs one read. If that read returns fewer bytes than
   * allocated, the result is null. An open or read failure also gives null.
   */
  public static byte[] readSmallFileContent(String path) {
    byte[] contentBytes;
    InputStream is = null;
    if (sContext == null) {
      return null;
    }
    try {
      is = sContext.getAssets().open(path);
      if (is != null) {
        try {
          int size = is.available();
          contentBytes = new byte[size];
          size = is.read(contentBytes);
          if (size != contentBytes.length) {
            contentBytes = null;
          }
        } catch (IOException ioe) {
          int loge = ErrorReporter.level;
          contentBytes = null;
        }
      } else {
        contentBytes = null;
      }
    } catch (IOException ioe) {
      int loge = ErrorReporter.level;
      contentBytes = null;
    }
    finally {
      IoStreamUtils.closeQuietly(is);
    }

    return contentBytes;
  }

  public static int seekAssetsRes(ShellAssetsRes res, int whence, int offset) {
    if ((sContext == null) || res == null) {
      return -1;
    }
    return res.seek(whence, offset);
  }

  @Override
  public void finalize() {

  }

  public int getSize() {
    if (mInputStream == null) {
      return -1;
    }
    return readBuf();
  }

  /**
   * Buffers on first use, then copies from mOffset, clipped to what remains. For example, with 10
   * bytes buffered, offset 7 and a request for 5, it returns 3 bytes and moves the offset to 10,
   * after which reads return null.
   */
  public byte[] read(int length) {
    int readres = readBuf();
    if (readres <= 0) {
      return null;
    }
    if (mOffset >= mAssetsResDataLen) {
      return null;
    }
    int remainingLength = mAssetsResDataLen - mOffset;
    if (length > remainingLength) {
      length = remainingLength;
    }
    try {
      byte[] outBuf = new byte[length];
      System.arraycopy(mAssetsResData, mOffset, outBuf, 0, length);
      seek(1, length);
      return outBuf;
    } catch (Exception _er) {
      return null;
    }
  }

  /**
   * Runs the stream read only while mAssetsResDataLen is negative, so the file is read once and
   * later calls return the cached length. An empty asset leaves the length at -1, and a read error
   * leaves the fields unchanged.
   */
  public int readBuf() {
    int nres;
    if (mInputStream == null) {
      nres = -1;
    } else {
      nres = mAssetsResDataLen;
      if (nres < 0) {
        try {
          // Reads in chunks of available() plus one byte until the end; the length kept is the
          // total number of bytes actually read.
          byte[] chunk = new byte[mInputStream.available() + 1];
          ByteArrayOutputStream out = new ByteArrayOutputStream(chunk.length);
          int n;
          while ((n = mInputStream.read(chunk)) > 0) {
            out.write(chunk, 0, n);
            nres = out.size();
          }
          mAssetsResData = out.toByteArray();
          mAssetsResDataLen = nres;
        } catch (Exception _er) {
        }
      }
    }

    return nres;
  }

  /**
   * whence 0 resets the offset to 0 and ignores the offset argument. Both 1 and 2 add offset to
   * the current position. Any other value leaves the offset unchanged. No bounds are applied here,
   * but read rejects an offset at or past the end.
   */
  public int seek(int whence, int offset) {
    if (whence == 0) {
      mOffset = 0;
    } else if (whence == 1 || whence == 2) {
      mOffset += offset;
    }

    return mOffset;
  }
}

/*
 * Uploads a cached event file: getFileParams reads the file at filePath, wraps its bytes between
 * the JSON header and SUFFIX, gzips the result and returns it under "behaviors", while getUrl
 * comes from UrlConfig. setFilePath must be called before the request reads the params.
 */
package com.ralsadex.tlog.manager;

import android.content.Context;

import com.ralsadex.tlog.IReportCallback;
import com.ralsadex.tlog.PostTaskProvider;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

public class CacheTask extends PostTaskProvider {
	
	private static final String TAG = "CacheTask";
	
	String filePath ;
	
	public CacheTask(IReportCallback callback, Context context) {
		super(callback, context);
	}

	@Override
	public String getUrl() {
		return UrlConfig.getUrl();
	}
	
	public void setFilePath(String path) {
		filePath = path ;
	}

	@Override
	public Map<String, byte[]> getFileParams() {
		Map<String,byte[]> params = new HashMap<String, byte[]>() ;
				
		byte[] sUpload = null ;
		FileInputStream fis = null ;
		try {
			// A null or missing path throws here and, like any failure below, makes the method
			// return null; finally still closes an opened stream.
			fis= new FileInputStream(filePath) ;
			ByteArrayOutputStream buf = new ByteArrayOutputStream() ;
			buf.write(buildHeader().getBytes());
			
			int len ;
			byte[] data =new byte[1024] ;
			
			// each chunk's last byte is held back, so the file's final byte is left out
			int lastChar = 0xffff00;//视为无法比较
			while((len = fis.read(data)) != -1) {
				if (lastChar != 0xffff00) {
					buf.write((byte) lastChar);
				}
				lastChar = data[len - 1];
				buf.write(data,0,len - 1);
			}
			buf.write(SUFFIX.getBytes());
			byte[] sBuf = buf.toByteArray();
			sUpload = GZipUtils.compress(sBuf);
			if (sUpload != null) {
				params.put("behaviors", sUpload);
			} else {
				return null;
			}	
		} catch (Exception e) {
			return null ;
		} finally {
			if (fis != null) {
					try {
						fis.close();
					} catch (IOException e) {
	
					}
			}
		}
		return params ;
	}
}

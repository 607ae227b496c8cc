/*
 * Downloads a URL to a local file with a conditional GET, writing into pathname plus ".temp" and
 * renaming that file to pathname after a complete 200 response, so a partial download is not
 * written at the final path. The Last-Modified value of a successful response is kept in this
 * instance and sent as If-Modified-Since on the next call, so reusing one instance skips files
 * that have not changed.
 */
package com.belvaza.net;

import android.text.TextUtils;

import com.belvaza.utils.LogUtil2;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class FileDownloader {
	private String lastModified;
	
	public String getLastModified() {
		return lastModified;
	}
	public void setLastModified(String lastModified) {
		this.lastModified = lastModified;
	}
	public void download(String path, String pathname) throws Exception{
		File file=new File(pathname+".temp");
		try {  
			URL url = new URL(path);
	        HttpURLConnection con = (HttpURLConnection) url.openConnection();  
	        con.setConnectTimeout(5 * 1000);  
	        con.setRequestMethod("GET");  
	        con.setDoInput(true);
	        // With no stored value, meaning null or empty, the request is unconditional and always
	        // downloads the whole file.
	        if (!TextUtils.isEmpty(this.lastModified)) {
	        	con.setRequestProperty("If-Modified-Since", lastModified);
			}
	        // Creates the temp file's parent directories before any bytes are written.
	        if (!file.getParentFile().exists()) {
				file.getParentFile().mkdirs();
			}
	        int code=con.getResponseCode();
	        if (code==HttpURLConnection.HTTP_OK) {
	        	try {
	        	InputStream inputStream = con.getInputStream();  
	            FileOutputStream outStream = null;
	            try {
	            outStream = new FileOutputStream(file);
	            byte[] buffer = new byte[1024];  
	            int len = 0;  
	            while ((len = inputStream.read(buffer)) != -1) {  
	                outStream.write(buffer, 0, len);  
	            }  
	            } finally {
	            	try {
	            		inputStream.close();
	            	} finally {
	            		if (outStream != null) {
	            			outStream.close();
	            		}
	            	}
	            }
	            // Last-Modified
	            lastModified = con.getHeaderField("Last-Modified");
	            file.renameTo(new File(pathname));
	        	} finally {
	        		con.disconnect();
	        	}
			}else if (code==HttpURLConnection.HTTP_NOT_MODIFIED) {
				// For a 304 the method returns normally, leaving the existing file, the temp file
				// and lastModified as they were.
				LogUtil2.print("文件无更新，服务端返回代码：" + code);
			}else {
				LogUtil2.print("下载文件失败，服务端返回代码：" + code);
				throw new Exception("下载文件失败，服务端返回代码：" + code);
			}
	       
		} catch (Exception e) {
			// Any failure, including the exception thrown for a status other than 200 or 304,
			// deletes the temp file and is then rethrown to the caller.
			file.delete();
			e.printStackTrace();
			throw e;
		}
	}

}

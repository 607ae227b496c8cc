package com.beldatix.mobile.client.result;

/**
 * 文件下载结果：保存目录和文件名
 */
public class ResultDownload {

	/**
	 * Directory only; the saved file is this directory joined with fileName.
	 */
	private String savePath; // 保存目录
	private String fileName; // 保存文件名

	public String getSavePath() {
		return savePath;
	}

	public void setSavePath(String savePath) {
		this.savePath = savePath;
	}

	public String getFileName() {
		return fileName;
	}

	public void setFileName(String fileName) {
		this.fileName = fileName;
	}

}

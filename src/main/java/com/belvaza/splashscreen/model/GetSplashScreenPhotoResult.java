package com.belvaza.splashscreen.model;

import java.util.List;

/**
 * The splash photo list the server returns (saved as JSON in the splashScreen preference).
 */
public class GetSplashScreenPhotoResult {
	private List<SplashscreenPhoto> rows;

	public List<SplashscreenPhoto> getRows() {
		return rows;
	}

	public void setRows(List<SplashscreenPhoto> rows) {
		this.rows = rows;
	}
}

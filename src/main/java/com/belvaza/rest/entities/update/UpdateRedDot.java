package com.belvaza.rest.entities.update;

import java.io.Serializable;

/**
 * Red dots shown for a new version; kept by ApplicationPreference as JSON.
 */
public class UpdateRedDot implements Serializable {

	public String version_name = "";
	public boolean my_dot;
	public boolean setting_dot;
	public boolean about_dot;
	public boolean update_dot;
}

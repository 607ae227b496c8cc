/*
 * Bean that ReplyBbsResponseData fills: floor and id are numbers, while photos, photosPath, score
 * and time all arrive as strings, so callers needing a number or a time must parse them. Keys
 * absent from the JSON leave their defaults, 0 for floor and id and null for the rest.
 */
package com.belvaza.rest.entities.bbs;

import java.io.Serializable;
import java.util.List;
import java.util.ArrayList;

public class ReplyBbsResult implements Serializable {

	private int floor;
	private long id;
	private String photos;
	private String photosPath;
	private String score;
	private String time;

	public int getFloor() {
		return floor;
	}

	public void setFloor(int floor) {
		this.floor = floor;
	}

	public long getId() {
		return id;
	}

	public void setId(long id) {
		this.id = id;
	}

	public String getPhotos() {
		return photos;
	}

	public void setPhotos(String photos) {
		this.photos = photos;
	}

	public String getPhotosPath() {
		return photosPath;
	}

	public void setPhotosPath(String photosPath) {
		this.photosPath = photosPath;
	}

	public String getScore() {
		return score;
	}

	public void setScore(String score) {
		this.score = score;
	}

	public String getTime() {
		return time;
	}

	public void setTime(String time) {
		this.time = time;
	}

}

/*
 * City record with id, parent id and name; parentId is set only by the three-argument constructor
 * and read only by toString, since no getter exposes it.
 */
package com.bravario.bean;

/**
 * 地级市
 */
public class CityInfo {
	private String id;
	private String parentId;
	private String cityName;

	public String getId() {
		return id;
	}

	public String getCityName() {
		return cityName;
	}

	@Override
	public String toString() {
		return "ProvinceModel [id=" + id + ", parentid=" + parentId
				+ ", cityname=" + cityName + "]";
	}

	public CityInfo(String id, String parentId, String cityName) {
		super();
		this.id = id;
		this.parentId = parentId;
		this.cityName = cityName;
	}

	public CityInfo() {

	}
}

/*
 * Top of the address hierarchy: a province name and its CityModel list, whose toString expands
 * every city and, through them, every district.
 */
package com.bravario.address;

import java.util.List;

/**
 * 省
 *
 */
public class ProvinceModel {

	private String name;
	private List<CityModel> cityList;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public List<CityModel> getCityList() {
		return cityList;
	}

	public void setCityList(List<CityModel> cityList) {
		this.cityList = cityList;
	}

	@Override
	public String toString() {
		return "ProvinceModel [name=" + name + ", cityList=" + cityList + "]";
	}
}

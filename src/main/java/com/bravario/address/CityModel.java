/*
 * One city in a province, city and district hierarchy: a name plus its DistrictModel list, with
 * toString printing that nested list through each district's own toString.
 */
package com.bravario.address;

import java.util.List;

/**
 * 地址
 *
 */
public class CityModel {

	private String name;
	private List<DistrictModel> districtList;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public List<DistrictModel> getDistrictList() {
		return districtList;
	}

	public void setDistrictList(List<DistrictModel> districtList) {
		this.districtList = districtList;
	}

	@Override
	public String toString() {
		return "CityModel [name=" + name + ", districtList=" + districtList
				+ "]";
	}
}

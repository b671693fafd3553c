package com.bravario.bean;

/**
 * A province of the bank-card address list: the same id, parent id and name as a city, so it
 * is a CityInfo.
 */
public class Province extends CityInfo {

	public Province(String id, String parentId, String cityName) {
		super(id, parentId, cityName);
	}
}

/*
 * SAX handler that builds a province, city and district tree from an area XML document.
 * startElement creates a fresh model for each province, city or district tag, and endElement
 * attaches the finished element to the one opened most recently above it, so districts must sit
 * inside cities inside provinces. The filled list is read with getProvinces after parsing ends.
 */
package com.bravario.service;

import com.bravario.address.CityModel;
import com.bravario.address.DistrictModel;
import com.bravario.address.ProvinceModel;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

public class AreaXmlHandler extends DefaultHandler {
	private List<ProvinceModel> provinces = new ArrayList<ProvinceModel>();
	ProvinceModel currentProvince = new ProvinceModel();
	CityModel currentCity = new CityModel();
	DistrictModel currentDistrict = new DistrictModel();

	public List<ProvinceModel> getProvinces() {
		return provinces;
	}

	public void startDocument() throws SAXException {
	}

	public void startElement(String uri, String localName, String qName,
			Attributes attributes) throws SAXException {
		if (qName.equals("province")) {
			currentProvince = new ProvinceModel();
			// Names are taken from the first attribute by position, not by attribute name, so
			// attribute order in the XML matters; districts take their zip code from the second
			// attribute.
			currentProvince.setName(attributes.getValue(0));
			currentProvince.setCityList(new ArrayList<CityModel>());
		} else if (qName.equals("city")) {
			currentCity = new CityModel();
			currentCity.setName(attributes.getValue(0));
			currentCity.setDistrictList(new ArrayList<DistrictModel>());
		} else if (qName.equals("district")) {
			currentDistrict = new DistrictModel();
			currentDistrict.setName(attributes.getValue(0));
			currentDistrict.setZipcode(attributes.getValue(1));
		}
	}

	public void characters(char[] ch, int start, int length)
			throws SAXException {
	}

	public void endElement(String uri, String localName, String qName)
			throws SAXException {
		if (qName.equals("district")) {
			// Attaches to whichever city was opened last, which is why the current-element fields
			// are kept between callbacks.
			currentCity.getDistrictList().add(currentDistrict);
		} else if (qName.equals("city")) {
			currentProvince.getCityList().add(currentCity);
		} else if (qName.equals("province")) {
			provinces.add(currentProvince);
		}

	}
}

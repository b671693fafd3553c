/*
 * Base activity that loads the province, city and district tree from the province_data.xml asset
 * and flattens it into lookup tables for subclasses that drive wheel pickers. loadProvinceData
 * parses the asset with SAX through AreaXmlHandler and picks the first province, city and district
 * as defaults. It then fills provinceNames and the name-keyed maps. Subclasses read these
 * protected fields after the call; they stay empty until it runs.
 */
package com.bravario.activity.newaccount;

import android.app.Activity;
import android.content.res.AssetManager;

import com.bravario.address.CityModel;
import com.bravario.address.DistrictModel;
import com.bravario.address.ProvinceModel;
import com.bravario.service.AreaXmlHandler;

import java.io.InputStream;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

public class BaseActivity extends Activity {

	/**
	 * 所有省
	 */
	protected String[] provinceNames;
	/**
	 * key - 省份名称 value - 所有市
	 */
	protected Map<String, String[]> provinceToCities = new HashMap<String, String[]>();
	/**
	 * key - 市名称 value - 所有区
	 */
	protected Map<String, String[]> cityToDistricts = new HashMap<String, String[]>();
	/**
	 * key - 地区名称
	 * value- 地区代码
	 */
	protected Map<String,String> districtCodes=new HashMap<String, String>();
	/**
	 * 当前省、市名称
	 */
	protected String selectedProvince, selectedCity;
	/**
	 * Both start as empty strings and are only replaced when the parsed data has at least one
	 * province with at least one city.
	 */
	protected String selectedDistrict="",selectedDistrictCode="";
	
	/**
	 * 解析xml文件
	 */
	protected void loadProvinceData() {
		AssetManager asset =getAssets();
		try {
			InputStream input = asset.open("province_data.xml");
			// 创建一个解析xml的工厂对象
			SAXParserFactory spf = SAXParserFactory.newInstance();
			SAXParser parser = spf.newSAXParser();
			AreaXmlHandler areaHandler = new AreaXmlHandler();
			// Parsing runs to completion before the stream is closed; an exception skips close and
			// goes straight to the catch.
			parser.parse(input, areaHandler);
			input.close();
			// 获取解析出来的数据
			List<ProvinceModel> proData = areaHandler.getProvinces();
			// 初始数据
			if (proData != null && !proData.isEmpty()) {
				selectedProvince = proData.get(0).getName();
				List<CityModel> citylList = proData.get(0).getCityList();
				if (citylList != null && !citylList.isEmpty()) {
					selectedCity = citylList.get(0).getName();
					List<DistrictModel> distrinctArray = citylList.get(0).getDistrictList();
					selectedDistrict = distrinctArray.get(0).getName();
					selectedDistrictCode = distrinctArray.get(0).getZipcode();
				}
			}
			// provinceNames is reassigned on every call, but the maps below are never cleared, so
			// repeat calls overwrite entries that have the same keys.
			provinceNames = new String[proData.size()];
			// 所有省
			for (int i = 0; i < proData.size(); i++) {
				provinceNames[i] = proData.get(i).getName();
				List<CityModel> citylList = proData.get(i).getCityList();
				String[] cityNames = new String[citylList.size()];
				// 遍历所有城市
				for (int j = 0; j < citylList.size(); j++) {
					cityNames[j] = citylList.get(j).getName();
					List<DistrictModel> distrinctArray = citylList.get(j)
							.getDistrictList();
					String[] distrinctNameArray = new String[distrinctArray.size()];
					// 遍历该城市的所有区
					DistrictModel[] districtArray = new DistrictModel[distrinctArray.size()];
					for (int k = 0; k < distrinctArray.size(); k++) {
						DistrictModel districtModel = new DistrictModel(
								distrinctArray.get(k).getName(),distrinctArray.get(k).getZipcode());
						// Keyed by district name alone, so a later district with the same name in
						// another city replaces the earlier code.
						districtCodes.put(distrinctArray.get(k).getName(), distrinctArray.get(k).getZipcode());
						districtArray[k] = districtModel;
						distrinctNameArray[k] = districtModel.getName();
					}
					// 区域的对象
					cityToDistricts.put(cityNames[j], distrinctNameArray);
				}
				// 省级的对象
				provinceToCities.put(proData.get(i).getName(), cityNames);
			}
		} catch (Throwable e) {
			// Any failure, including a parse error, is only printed; the fields keep whatever was
			// filled before it.
			e.printStackTrace();
		}
	}

}

/*
 * Walks the bank-card location pickers. SelectBankAct, SelectProvinceAct and SelectCityAct each
 * load a list from the server. A tap on a row saves the choice into the bank preferences and
 * finishes the screen, and the province screen also starts the city screen. pick finds a row by
 * its full text and clicks it.
 */
package com.bravario.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.ListView;

import com.bravario.AppTestCase;
import com.bravario.util.PreferenceUtil;

import org.junit.Test;

/** Select a bank, a province and then a city from the server's lists. */
public class SelectProvinceActTest extends AppTestCase {

	private static void pick(ListView list, String name) {
		for (int i = 0; i < list.getChildCount(); i++) {
			if (texts(list.getChildAt(i), new StringBuilder()).toString().equals(name)) {
				// Position and id are both given as the child index, which equals the adapter
				// position only while the list is scrolled to its top.
				list.performItemClick(list.getChildAt(i), i, i);
				return;
			}
		}
		// On failure the message lists every row's text, to show what was there instead.
		throw new AssertionError(name + " not in " + texts(list, new StringBuilder()));
	}

	@Test
	public void savesTheChosenBankProvinceAndCity() {
		SelectBankAct bank = start(SelectBankAct.class);
		ListView banks = bank.findViewById(R.id.mListView);
		waitFor(() -> banks.getChildCount() == 6);
		pick(banks, "建设银行");
		assertEquals("建设银行", PreferenceUtil.getBankValue(app(), "bankname"));
		assertEquals("CCB", PreferenceUtil.getBankValue(app(), "bankcode"));
		assertTrue(bank.isFinishing());

		SelectProvinceAct province = start(SelectProvinceAct.class);
		ListView provinces = province.findViewById(R.id.mListView);
		waitFor(() -> provinces.getChildCount() == 5);
		pick(provinces, "广东");
		// Only the province id is saved at this point. The province name is saved by the city
		// step, as the asserts after the city tap show.
		assertEquals("3", PreferenceUtil.getBankValue(app(), "provinceID"));
		assertTrue(province.isFinishing());
		Intent next = started(province);
		assertEquals(SelectCityAct.class.getName(), next.getComponent().getClassName());

		SelectCityAct city = start(SelectCityAct.class, next);
		ListView cities = city.findViewById(R.id.mListView);
		waitFor(() -> cities.getChildCount() == 3);
		pick(cities, "深圳");
		assertEquals("广东", PreferenceUtil.getBankValue(app(), "province"));
		assertEquals("深圳", PreferenceUtil.getBankValue(app(), "city"));
		assertEquals("302", PreferenceUtil.getBankValue(app(), "cityID"));
		assertTrue(city.isFinishing());
	}
}

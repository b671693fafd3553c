package com.bravario.bean;

/**
 * One row of a project list: title, rate, percent (a bare number, shown with "%"), day and
 * money, as ProjectListAdapter shows them.
 */
public class ProjectItem {

	private String title;
	private String rate;
	private String percent;
	private String day;
	private String money;

	public ProjectItem(String title, String rate, String percent, String day, String money) {
		this.title = title;
		this.rate = rate;
		this.percent = percent;
		this.day = day;
		this.money = money;
	}

	public String getTitle() {
		return title;
	}

	public String getRate() {
		return rate;
	}

	public String getPercent() {
		return percent;
	}

	public String getDay() {
		return day;
	}

	public String getMoney() {
		return money;
	}
}

package com.bravario.bean;

/**
 * A red packet of the user's list, filled from the JSON keys of data.hongbaolist[]. All fields
 * are public strings and stay null until assigned.
 */
public class RedPacket {

	public String id;
	/** the packet's amount */
	public String money;
	/** the least investment the packet may be used with */
	public String small;
	public String title;
	public String type;
	/** start of the validity */
	public String start;
	/** end of the validity */
	public String end;
}

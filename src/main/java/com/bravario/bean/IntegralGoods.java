package com.bravario.bean;

/**
 * Goods of the points mall, filled from the JSON keys id, imgae (image address without
 * "http://"), jifen (points price) and goods_name.
 */
public class IntegralGoods {

	private String id;
	private String imageUrl;
	private String jifen;
	private String goodsName;

	public IntegralGoods(String id, String imageUrl, String jifen, String goodsName) {
		this.id = id;
		this.imageUrl = imageUrl;
		this.jifen = jifen;
		this.goodsName = goodsName;
	}

	public String getId() {
		return id;
	}

	/** the image address without "http://" */
	public String getImageUrl() {
		return imageUrl;
	}

	/** the points price */
	public String getJifen() {
		return jifen;
	}

	/** the points price, shown in the grid's points view */
	public String getPoints() {
		return jifen;
	}

	/** the goods name, shown in the grid's name view */
	public String getGoodsName() {
		return goodsName;
	}
}

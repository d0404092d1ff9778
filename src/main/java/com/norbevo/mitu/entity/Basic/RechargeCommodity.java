/*
 * Describes one recharge offer through plain accessors: an id, a price, a quantity, a bonus
 * quantity, a gift label, an activity label and a float discount.
 */
package com.norbevo.mitu.entity.Basic;

public class RechargeCommodity {
	//充值ID
	int recharge_commodity_id;

	//价格
	String price;

	//数量
	int number;

	//赠送数量
	int give_away;

	//赠送礼物
	String give;

	//活动
	String activity;

	//折扣
	float discount;

	public int getRecharge_commodity_id() {
		return recharge_commodity_id;
	}

	public void setRecharge_commodity_id(int recharge_commodity_id) {
		this.recharge_commodity_id = recharge_commodity_id;
	}

	/**
	 * The price is kept as a String and is null until setPrice runs, so any arithmetic needs the
	 * caller to parse it.
	 */
	public String getPrice() {
		return price;
	}

	public void setPrice(String price) {
		this.price = price;
	}

	public int getNumber() {
		return number;
	}

	public void setNumber(int number) {
		this.number = number;
	}

	public int getGive_away() {
		return give_away;
	}

	public void setGive_away(int give_away) {
		this.give_away = give_away;
	}

	public String getGive() {
		return give;
	}

	public void setGive(String give) {
		this.give = give;
	}

	public String getActivity() {
		return activity;
	}

	public void setActivity(String activity) {
		this.activity = activity;
	}

	/**
	 * A float that is 0 until set; no range is enforced here.
	 */
	public float getDiscount() {
		return discount;
	}

	public void setDiscount(float discount) {
		this.discount = discount;
	}
}

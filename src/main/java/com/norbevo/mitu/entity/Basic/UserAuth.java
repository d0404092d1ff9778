/*
 * Holds one authentication record: its type, matched against REAL_PERSON or REAL_NAME, whether it
 * is done, and whether it waits for review.
 */
package com.norbevo.mitu.entity.Basic;

public class UserAuth {
	//认证类型:1真人认证;2实名认证;
	public final static int REAL_PERSON=1;
	public final static int REAL_NAME=2;
	int type;

	//是否已认证;true是;false否;
	Boolean is_authentication;

	//是否待审核认证;true是;false否;
	Boolean is_wait_authentication=false;

	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}

	public Boolean getIs_authentication() {
		return is_authentication;
	}

	public void setIs_authentication(Boolean is_authentication) {
		this.is_authentication = is_authentication;
	}

	/**
	 * Starts false, while is_authentication starts null, so unboxing getIs_authentication before
	 * its setter runs throws NullPointerException.
	 */
	public Boolean getIs_wait_authentication() {
		return is_wait_authentication;
	}

	public void setIs_wait_authentication(Boolean is_wait_authentication) {
		this.is_wait_authentication = is_wait_authentication;
	}
}

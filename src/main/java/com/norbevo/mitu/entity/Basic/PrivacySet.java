/*
 * Serializable group of five privacy flags with plain getters and setters.
 */
package com.norbevo.mitu.entity.Basic;

import java.io.Serializable;

public class PrivacySet implements Serializable {
	/**
	 * These are boxed Booleans that start null rather than false, so unboxing a getter result
	 * before its setter runs throws NullPointerException; compare with Boolean.TRUE to treat unset
	 * as false.
	 */
	Boolean hide_distancea;
	Boolean hide_city;
	Boolean hide_contact;
	Boolean hide_grade;
	Boolean hide_gift;

	public Boolean getHide_distancea() {
		return hide_distancea;
	}

	public void setHide_distancea(Boolean hide_distancea) {
		this.hide_distancea = hide_distancea;
	}

	public Boolean getHide_city() {
		return hide_city;
	}

	public void setHide_city(Boolean hide_city) {
		this.hide_city = hide_city;
	}

	public Boolean getHide_contact() {
		return hide_contact;
	}

	public void setHide_contact(Boolean hide_contact) {
		this.hide_contact = hide_contact;
	}

	public Boolean getHide_grade() {
		return hide_grade;
	}

	public void setHide_grade(Boolean hide_grade) {
		this.hide_grade = hide_grade;
	}

	public Boolean getHide_gift() {
		return hide_gift;
	}

	public void setHide_gift(Boolean hide_gift) {
		this.hide_gift = hide_gift;
	}
}

/*
 * Holds one visit's access time as a plain string, read and written through accessors.
 */
package com.norbevo.mitu.entity.Basic;

public class Visitor {

	//访问时间
	String update_time;

	public String getUpdate_time() {
		return update_time;
	}

	public void setUpdate_time(String update_time) {
		this.update_time = update_time;
	}
}

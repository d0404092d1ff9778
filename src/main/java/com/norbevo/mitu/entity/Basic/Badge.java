/*
 * Holds three unread counters as plain ints, each zero until set; DynamicFragment reads the
 * dynamic count for its header badge and zeroes it on tap.
 */
package com.norbevo.mitu.entity.Basic;

public class Badge {
	//陌生人访客数量
	int visitor;

	//心跳数量
	int heartbeat;

	//互动消息数量
	int dynamic;

	public int getVisitor() {
		return visitor;
	}

	public void setVisitor(int visitor) {
		this.visitor = visitor;
	}

	public int getHeartbeat() {
		return heartbeat;
	}

	public void setHeartbeat(int heartbeat) {
		this.heartbeat = heartbeat;
	}

	public int getDynamic() {
		return dynamic;
	}

	public void setDynamic(int dynamic) {
		this.dynamic = dynamic;
	}
}

/*
 * Two boxed Boolean flags for refusing voice and video calls; both stay null, not false, until
 * their setters run.
 */
package com.norbevo.mitu.entity.Basic;

public class UniversalSet {

	Boolean refuse_audio;

	Boolean refuse_video;

	public Boolean getRefuse_audio() {
		return refuse_audio;
	}

	public void setRefuse_audio(Boolean refuse_audio) {
		this.refuse_audio = refuse_audio;
	}

	public Boolean getRefuse_video() {
		return refuse_video;
	}

	public void setRefuse_video(Boolean refuse_video) {
		this.refuse_video = refuse_video;
	}
}

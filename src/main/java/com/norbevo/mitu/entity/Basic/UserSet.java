/*
 * Wraps one SetData of six boxed Boolean flags for answering calls and hiding profile details;
 * set_data is null until setSet_data runs, so getSet_data can return null.
 */
package com.norbevo.mitu.entity.Basic;

import java.io.Serializable;

public class UserSet implements Serializable {
	SetData set_data;

	public SetData getSet_data() {
		return set_data;
	}

	public void setSet_data(SetData set_data) {
		this.set_data = set_data;
	}

	/**
	 * Inner, non-static class: creating one outside UserSet needs an enclosing instance, as in
	 * userSet.new SetData(), and serialising it also writes that outer UserSet.
	 */
	public class SetData implements Serializable{
		/**
		 * Each flag stays null until set, so unboxing a getter result early throws
		 * NullPointerException.
		 */
		Boolean audio_answer;
		Boolean video_answer;
		Boolean hide_city;
		Boolean hide_distancea;
		Boolean hide_gift;
		Boolean hide_grade;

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

		public Boolean getVideo_answer() {
			return video_answer;
		}

		public void setVideo_answer(Boolean video_answer) {
			this.video_answer = video_answer;
		}

		public Boolean getAudio_answer() {
			return audio_answer;
		}

		public void setAudio_answer(Boolean audio_answer) {
			this.audio_answer = audio_answer;
		}
	}
}

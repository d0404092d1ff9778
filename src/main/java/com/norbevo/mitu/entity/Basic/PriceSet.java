/*
 * Holds three int charges, for messages, voice and video, each zero until its setter runs; getters
 * return the stored values unchanged, with no range check.
 */
package com.norbevo.mitu.entity.Basic;

public class PriceSet {
	//消息收费
	int chat_price;

	//语音收费
	int audio_price;

	//视频收费
	int video_price;

	public int getChat_price() {
		return chat_price;
	}

	public void setChat_price(int chat_price) {
		this.chat_price = chat_price;
	}

	public int getAudio_price() {
		return audio_price;
	}

	public void setAudio_price(int audio_price) {
		this.audio_price = audio_price;
	}

	public int getVideo_price() {
		return video_price;
	}

	public void setVideo_price(int video_price) {
		this.video_price = video_price;
	}
}

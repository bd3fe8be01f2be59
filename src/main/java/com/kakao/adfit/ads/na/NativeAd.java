/*
 * Carries one native ad's public fields (profile icon and name, title, body, main and video
 * images, call-to-action, VAST tag, landing URL) on top of the Ad base.
 */
package com.kakao.adfit.ads.na;

import com.kakao.adfit.common.json.Ad;

public class NativeAd extends Ad {
	
	public com.kakao.adfit.common.json.ImageNode profileIcon;
	public String title;
	public String profileName;
	public String body;
	public com.kakao.adfit.common.json.ImageNode mainImage;
	public String callToAction;
	public com.kakao.adfit.common.json.ImageNode videoImage;
	public String vastTag;
	public String landingUrl;

	/**
	 * Hands the response class to the Ad constructor and adds no setup of its own.
	 */
	public NativeAd(Class<?> respClass) {
		super(respClass);
	}
	
}

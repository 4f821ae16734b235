package com.velromex.zhuowen;

/** 推送信息 */
public class InfoData {
	private String id;
	private String title;
	private String memo;
	private String appPackage;
	private String countLink;

	public InfoData(String id, String title, String memo, String appPackage,
			String countLink) {
		this.id = id;
		this.title = title;
		this.memo = memo;
		this.appPackage = appPackage;
		this.countLink = countLink;
	}

	public String getId() {
		return id;
	}

	public String getTitle() {
		return title;
	}

	public String getMemo() {
		return memo;
	}

	public String getAppPackage() {
		return appPackage;
	}

	public String getCountLink() {
		return countLink;
	}
}

/*
 * Holds one dictionary row as four strings: id, English word, Arabic word and status, which the
 * tests read as "0" or "1" for bookmarked. cloneMe returns a new bean holding the same four
 * references.
 */
package com.kr.dictionary.beans;

public class ContentBean {
	private String id, en, ar, status;

	public ContentBean cloneMe() {
		ContentBean bean = new ContentBean();
		bean.setId(id);
		bean.setEn(en);
		bean.setAr(ar);
		bean.setStatus(status);
		return bean;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getEn() {
		return en;
	}

	public void setEn(String en) {
		this.en = en;
	}

	public String getAr() {
		return ar;
	}

	public void setAr(String ar) {
		this.ar = ar;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}
}

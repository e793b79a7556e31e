/*
 * Holds a server reply's numeric code, state text and optional list text, built by parse from JSON
 * with Code, State and optional List keys, and written back out as JSON by toString.
 */
package cn.norvodor.utils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Json返回对象
 */

public class HttpResponse {

	private String state;

	private String entities;

	private int code;

	public HttpResponse() {
	}

	public HttpResponse(int code, String state) {
		this.code = code;
		this.state = state;
	}

	public HttpResponse(int code, String state, String entities) {
		this.code = code;
		this.state = state;
		this.entities = entities;
	}

	public int getCode() {
		return code;
	}

	public void setCode(int code) {
		this.code = code;
	}

	public String getState() {
		return state;
	}

	public void setState(String state) {
		this.state = state;
	}

	public String getEntities() {
		return entities;
	}

	public void setEntities(String entities) {
		this.entities = entities;
	}

	public static HttpResponse parse(String data) throws JSONException {

		// A null input becomes an empty string, which the JSONObject constructor rejects with a
		// JSONException just like malformed text.
		String jsonData = data == null ? "" : data;

		HttpResponse response = new HttpResponse();

		JSONObject jsonObject = new JSONObject(jsonData);

		response.setCode(jsonObject.getInt("Code"));

		response.setState(jsonObject.getString("State"));

		// List is read only when the raw text contains the exact sequence ,"List": with no spaces,
		// so {"Code":1,"State":"ok","List":"a"} sets entities to a, while a space after the comma
		// leaves entities null.
		if (jsonData.contains(",\"List\":"))
			response.setEntities(jsonObject.getString("List"));

		return response;
	}

	@Override
	public String toString() {
		return "{\"code\":" + code + ",\"state\":" + JSONObject.quote(String.valueOf(state)) + ",\"entities\":" + JSONObject.quote(String.valueOf(entities)) + "}";
	}
}

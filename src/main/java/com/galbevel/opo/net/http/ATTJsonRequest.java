/*
 * Volley JSON request that POSTs a JSONObject body and maps the server's JSON reply onto the
 * caller's class. The body comes from JsonRequest, which receives the serialized requestData at
 * construction. getHeaders adds the stored token, renewing it by a blocking GET once its refresh
 * time has passed. parseNetworkResponse picks the delivery from the reply's status field, and on
 * status 303 it cancels queued requests tagged "volley" and posts a LogoutEvent.
 */
package com.galbevel.opo.net.http;

import android.util.Log;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.VolleyLog;
import com.android.volley.toolbox.HttpHeaderParser;
import com.android.volley.toolbox.JsonRequest;
import com.galbevel.opo.AppApplication;
import com.galbevel.opo.bean.event.LogoutEvent;
import com.galbevel.opo.bean.resp.BaseResp;
import com.galbevel.opo.bean.resp.UserResp;
import com.galbevel.opo.net.ServerUrl;
import com.galbevel.opo.utils.HttpClient;
import com.galbevel.opo.utils.StringUtils;
import com.google.gson.Gson;

import java.io.UnsupportedEncodingException;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

public class ATTJsonRequest<T> extends JsonRequest<T> {
	private final com.android.volley.Response.Listener<T> mListener;

	private static final String		PROTOCOL_CHARSET	= "utf-8";

	/**
	 * Only assigned by its initializer, so getBody always falls through to the JsonRequest body
	 * built from the constructor's requestData.
	 */
	private String					mRequestBody		= null;
	/**
	 * Target type for the reply; JSONObject is special-cased so the raw parsed object is delivered
	 * instead of going through Gson.
	 */
	private Class<T>				mClass;
	private boolean					isPretreatment		= true;
	private Map<String, String>		mParams				= null;

	private Gson					mGson				= new Gson();
	
	/**
	 * requestData must be non-null, because its toString is called in the super call.
	 */
	public ATTJsonRequest(String url, Class<T> clazz, JSONObject requestData, Response.Listener<T> listener,
			Response.ErrorListener errorListener) {
		super(Method.POST, url, requestData.toString(), listener, errorListener);
		this.mClass = clazz;
		this.mListener = listener;
		this.setRetryPolicy(new DefaultRetryPolicy(20000, 1, 1f)); // 此处设置超时时间20秒,重试1次
	}

	public void setPretreatment(boolean isP) {
		isPretreatment = isP;
	}

	@Override
	protected VolleyError parseNetworkError(VolleyError volleyError) {
		return super.parseNetworkError(volleyError);
	}

	@Override
	public void deliverError(VolleyError error) {
		super.deliverError(error);
		
	}
	
	@Override
	protected Response<T> parseNetworkResponse(NetworkResponse response) {

		String resp = "";
		try {

			resp = new String(response.data, "UTF-8");
			Log.i("ATTJsonRequest", getUrl());
			Log.i("ATTJsonRequest", " resp:" + resp);
			JSONObject json = new JSONObject(resp);
			// A missing status counts as 1, and statuses 1, 300 and 302 all deliver the parsed
			// reply as a success.
			if(json.optInt("status", 1)==1 ||json.optInt("status", 1)==300||json.optInt("status", 1)==302 ){
				if (mClass.getName().equals(JSONObject.class.getName())) {
					return (Response<T>) Response.success(new JSONObject(resp), HttpHeaderParser.parseCacheHeaders(response));
				} else {
					return Response.success(mGson.fromJson(resp, mClass), HttpHeaderParser.parseCacheHeaders(response));
				}
			}else if(json.optInt("status", 1)==302 ||json.optInt("status", 1)==303){
				// Cancels every request in the shared queue tagged "volley" before logout is
				// announced, and Volley does not deliver cancelled requests; this request then
				// fails with a ParseError.
				AppApplication.getInstance().getRequestQueue().cancelAll("volley");
				EventBus.getDefault().post(new LogoutEvent(json.optString("msg")));
				
				return (Response<T>) Response.error(new ParseError(response));
			}
			if (mClass.getName().equals(JSONObject.class.getName())) {
				return (Response<T>) Response.success(new JSONObject(resp), HttpHeaderParser.parseCacheHeaders(response));
			}
			// Any other status, for example 500 with msg "x", becomes a BaseResp.error that Gson
			// turns into JSON and reads back into mClass, so the caller gets a success delivery
			// carrying that status and message.
			return Response
					.success(mGson.fromJson(mGson.toJson(BaseResp.error(json.optInt("status"), json.optString("msg"))), mClass), HttpHeaderParser.parseCacheHeaders(response));
			

		} catch (Exception e) {

			// Invalid JSON or a Gson mapping failure ends up here as a ParseError for the error
			// listener.
			Log.i("ATTJsonRequest", e.getMessage());
			StackTraceElement[] elements = e.getStackTrace();
			String msg = "";
			for (StackTraceElement element : elements) {
				msg += "\n" + element.toString();
			}
			Log.i("ATTJsonRequest", msg);

			Map<String, String> dataMap = new HashMap<>();
			dataMap.put("url", getUrl());

			dataMap.put("body", mRequestBody);
			dataMap.put("result", resp);

			dataMap.put("error_message", e.getMessage());
			dataMap.put("error_line", msg);

			JSONObject dataObj = new JSONObject(dataMap);

			return (Response<T>) Response.error(new ParseError(response));
		}
	}

	@Override
	protected void deliverResponse(T response) {

		if (mListener != null) {
			mListener.onResponse(response);
		}
	}

	@Override
	public byte[] getBody() {
		try {
			// mRequestBody is null in this class, so the bytes come from JsonRequest's stored
			// body.
			return mRequestBody == null ? super.getBody() : mRequestBody.getBytes(PROTOCOL_CHARSET);
		} catch (UnsupportedEncodingException uee) {
			VolleyLog
					.wtf("Unsupported Encoding while trying to get the bytes of %s using %s", mRequestBody, PROTOCOL_CHARSET);
			return null;
		}
	}

	@Override
	protected Map<String, String> getParams() throws AuthFailureError {
		return mParams == null ? Collections.<String, String> emptyMap()
				: mParams;
	}

	/**
	 * Keeps the caller's own map, so later changes to it show up in getParams, and null values are
	 * kept.
	 */
	public void setParams(Map<String, String> params) {
		mParams = params;
	}

	/**
	 * Null values are stored here, not skipped.
	 */
	public void addParams(String key, String value) {
		if (mParams == null) {
			mParams = new HashMap<String, String>();
		}
		mParams.put(key, value);
	}

	public void addParams(Map<String, String> params) {
		if (mParams == null) {
			mParams = new HashMap<String, String>();
		}
		// putAll overwrites keys already present, and null values are copied as well.
		mParams.putAll(params);
	}

	@Override
	public synchronized Map<String, String> getHeaders() throws AuthFailureError {
		Map<String, String> headers = new HashMap<String, String>();
		if(StringUtils.isEmpty(AppApplication.getInstance().getToken())){

		}else{
			// Login, refresh and auth-check URLs send the current token as is, without the
			// refresh-time check.
			if(getUrl().equals(ServerUrl.REFRESH_LOGIN) ||getUrl().equals(ServerUrl.LOGIN)||getUrl().equals(ServerUrl.checkAuthUrl)){
				headers.put("token", AppApplication.getInstance().getToken());
			}else{
				// Past the stored refresh time, the token is renewed before sending; if the
				// refresh fails or returns a status other than 1, the old token is sent unchanged.
				if(System.currentTimeMillis()>=AppApplication.getInstance().getRefreshTime()){
					try {
						Gson gson = new Gson();
						String result= HttpClient.doGet(ServerUrl.REFRESH_LOGIN);
						UserResp data=gson.fromJson(result, UserResp.class);
						if(data.getStatus()==1){
							AppApplication.getInstance().setToken(data.getData().getSessionKey());
						}
					} catch (Exception e) {
						e.printStackTrace();
					}

					
				}
				headers.put("token", AppApplication.getInstance().getToken());
			}
		}
		

		return headers;
	}

}

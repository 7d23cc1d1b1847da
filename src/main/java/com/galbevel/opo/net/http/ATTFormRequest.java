/*
 * Volley request that sends either form parameters or a JSON body and turns the server's JSON
 * reply into an instance of the caller's class. The constructors fix the method, the timeout
 * policy and an optional JSON body, and setParams or addParams fill the form map that Volley
 * encodes when no JSON body is set. Before sending, getHeaders attaches the stored token, first
 * renewing it through a blocking GET once its refresh time has passed. parseNetworkResponse reads
 * the status field, delivers most replies through the listener, and on status 302 or 303 posts a
 * LogoutEvent and fails the request.
 */
package com.galbevel.opo.net.http;

import android.util.Log;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.VolleyLog;
import com.android.volley.toolbox.HttpHeaderParser;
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
import java.util.Set;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

public class ATTFormRequest<T> extends Request<T> {
	private final Response.Listener<T>		mListener;

	/**
	 * Used both to encode the JSON body and in the content type header, so the two stay in
	 * agreement.
	 */
	private static final String		PROTOCOL_CHARSET	= "utf-8";
	/**
	 * When non-null, this replaces the form parameters as the body and switches the content type
	 * to JSON; only the JSONObject constructor sets it.
	 */
	private String					mRequestBody		= null;
	/**
	 * Target type for the reply; JSONObject is special-cased so the raw parsed object is delivered
	 * instead of going through Gson.
	 */
	private Class<T>				mClass;
	private boolean					isPretreatment		= true;
	/**
	 * Stays null until setParams or addParams runs, and getParams then reports an empty map.
	 */
	private Map<String, String>		mParams				= null;

	private Gson					mGson				= new Gson();

	public ATTFormRequest(int method, String mUrl, Class<T> mClass0, Response.Listener<T> listener, Response.ErrorListener errorListener) {
		super(method, mUrl, errorListener);
		this.mClass = mClass0;
		this.mListener = listener;
		// 20 second timeout and one retry; a backoff multiplier of 1 keeps the retry at the same
		// 20 seconds.
		this.setRetryPolicy(new DefaultRetryPolicy(20000, 1, 1f));
	}

	public void setPretreatment(boolean isP) {
		isPretreatment = isP;
	}
	
	public ATTFormRequest(String url, Class<T> clazz, Response.Listener<T> listener, Response.ErrorListener errorListener) {
		this(Method.GET, url, clazz, listener, errorListener);
	}

	/**
	 * A null requestData leaves mRequestBody null, so this POST falls back to sending form
	 * parameters.
	 */
	public ATTFormRequest(String url, Class<T> clazz, JSONObject requestData, Response.Listener<T> listener, Response.ErrorListener errorListener) {
		this(Method.POST, url, clazz, listener, errorListener);
		if (null != requestData) {
			mRequestBody = requestData.toString();
		}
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

			resp = new String(response.data, "utf-8");
			Log.i("ATTFormRequest", getUrl());
			Log.i("ATTFormRequest", " resp:" + resp);
			JSONObject json = new JSONObject(resp);
			// A missing status counts as 1, so a reply like {"data":{}} is a success; status 300
			// is handled the same way.
			if(json.optInt("status", 1)==1 ||json.optInt("status", 1)==300 ){
				if (mClass.getName().equals(JSONObject.class.getName())) {
					return (Response<T>) Response.success(new JSONObject(resp), HttpHeaderParser.parseCacheHeaders(response));
				} else {
					return Response.success(mGson.fromJson(resp, mClass), HttpHeaderParser.parseCacheHeaders(response));
				}
			}else if(json.optInt("status", 1)==302 ||json.optInt("status", 1)==303){
				// Listeners of LogoutEvent get the server's msg, and this request then fails with
				// a ParseError, so the error listener runs instead of the success listener.
				EventBus.getDefault().post(new LogoutEvent(json.optString("msg")));
				
				return (Response<T>) Response.error(new ParseError(response));
			}

			if (mClass.getName().equals(JSONObject.class.getName())) {
				return (Response<T>) Response.success(new JSONObject(resp), HttpHeaderParser.parseCacheHeaders(response));
			}
			// Any other status, for example 500 with msg "x", is wrapped by BaseResp.error, turned
			// into JSON by Gson and read back into mClass, so the caller gets a normal success
			// delivery whose object carries that status and message.
			return Response
					.success(mGson.fromJson(mGson.toJson(BaseResp.error(json.optInt("status"), json.optString("msg"))), mClass), HttpHeaderParser.parseCacheHeaders(response));

		} catch (Exception e) {

			// Invalid JSON or a Gson mapping failure ends up here, and the request ends as a
			// ParseError for the error listener.
			Log.i("ATTFormRequest", e.getMessage());
			Log.i("err resp", resp);
			StackTraceElement[] elements = e.getStackTrace();
			String msg = "";
			for (StackTraceElement element : elements) {
				msg += "\n" + element.toString();
			}
			Log.i("ATTFormRequest", msg);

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
			// With a JSON body its UTF-8 bytes are sent; otherwise Volley's default encodes
			// getParams as a form body.
			return mRequestBody == null ? super.getBody() : mRequestBody.getBytes(PROTOCOL_CHARSET);
		} catch (AuthFailureError e) {
			e.printStackTrace();
		} catch (UnsupportedEncodingException uee) {
			VolleyLog
					.wtf("Unsupported Encoding while trying to get the bytes of %s using %s", mRequestBody, PROTOCOL_CHARSET);
			return null;
		}
		// Reached only after the parent throws AuthFailureError, and then no body is sent.
		return null;
	}

	@Override
	public String getBodyContentType() {
		// Must match getBody: the JSON content type is used only when the JSON body is what gets
		// sent.
		return mRequestBody == null ? super.getBodyContentType() : "application/json; charset=" + PROTOCOL_CHARSET;
	}

	@Override
	protected Map<String, String> getParams() throws AuthFailureError {
		return mParams == null ? Collections.<String, String> emptyMap()
				: mParams;
	}

	/**
	 * Replaces any earlier parameters with a new map and drops entries whose value is null, so the
	 * caller's map is neither held nor changed.
	 */
	public void setParams(Map<String, String> params) {
		mParams = new HashMap<String, String>();
		Set<String> keys = params.keySet();
		for (String key : keys) {
			if(params.get(key)==null){
				continue;
			}
			mParams.put(key, params.get(key));
		}
	}

	/**
	 * The map is created even when value is null, and null values are never stored.
	 */
	public void addParams(String key, String value) {
		if (mParams == null) {
			mParams = new HashMap<>();
		}
		if(value==null){
			return;
		}
		mParams.put(key, value);
	}

	/**
	 * Merges into the existing parameters, overwriting keys present in both and skipping null
	 * values.
	 */
	public void addParams(Map<String, String> params) {
		if (mParams == null) {
			mParams = new HashMap<>();
		}
		Set<String> keys = params.keySet();
		for (String key : keys) {
			if(params.get(key)==null){
				continue;
			}
			mParams.put(key, params.get(key));
		}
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
				// Once the stored refresh time has passed, the token is renewed before this
				// request goes out; a failed refresh or a status other than 1 leaves the old token
				// in place, and the request still carries it.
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

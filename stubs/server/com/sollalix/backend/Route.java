/*
 * Stand-in for the app's backend (stubs/server): one request of the app's API. It gets the JSON
 * body the app sent and the server's base URL, and gives the reply's "data" object.
 */
package com.sollalix.backend;

import com.alibaba.fastjson.JSONObject;

interface Route {
	JSONObject answer(JSONObject body, String base) throws ApiError;
}

/*
 * Stand-in for the app's backend (stubs/server): checks the "sig" that NetHelper.getSig puts on
 * every body: md5 over key=value of the other fields sorted by key, then the app's secret
 * placeholder. Nested objects are written by the app in HashMap order, which the server can't
 * know, so bodies holding an object are taken unchecked.
 */
package com.sollalix.backend;

import com.alibaba.fastjson.JSONObject;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

final class Signature {
	/** The secret held in NetHelper.getSig. */
	private static final String SECRET = "APP_SECRET_PLACEHOLDER";

	private Signature() {
	}

	static void check(JSONObject body) throws ApiError {
		check(body, SECRET);
	}

	/** The app wall (com.normeria) signs with its own secret, WallConfig.charset. */
	static void check(JSONObject body, String secret) throws ApiError {
		List<String> keys = new ArrayList<String>(body.keySet());
		keys.remove("sig");
		Collections.sort(keys);
		StringBuilder sb = new StringBuilder();
		for (String key : keys) {
			if (body.get(key) instanceof JSONObject) {
				return;
			}
			sb.append(key).append("=").append(body.get(key));
		}
		sb.append(secret);
		String sig = body.getString("sig");
		if (sig == null || !sig.equalsIgnoreCase(md5(sb.toString()))) {
			throw new ApiError(3, "bad sig");
		}
	}

	private static String md5(String text) {
		try {
			byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
			return String.format("%032x", new BigInteger(1, digest));
		} catch (NoSuchAlgorithmException e) {
			throw new IllegalStateException(e);
		}
	}
}

/*
 * Builds a request body by reflection, all of it once, inside the constructor. It first creates
 * base parameters with an API key and the current time and copies every declared field of that
 * base object into one map. It then flattens the request entity's non-null fields on top of them
 * and wraps the map in a fastjson JSONObject. Nested objects whose class is in a package not
 * starting with java become nested JSONObjects, and int arrays become JSONArrays.
 */
package com.sollalix.testonetest.model.http;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.sollalix.testonetest.util.LOG;

import java.lang.reflect.Field;
import java.util.HashMap;

public class MyHttpRequest {

	private HashMap<String, Object> requestDataMap = new HashMap<String, Object>();

	private JSONObject result;

	private Object requestEntity;// 详细请求内容
	private BaseHPP baseHPP;// 请求的基本参数

	private String url;// 当前请求的url

	public MyHttpRequest(Object requestEntity, String url) throws Exception {
		super();
		this.requestEntity = requestEntity;
		this.url = url;
		assembleRequestData();
		// result is built only after assembleRequestData has filled the map; a later
		// setRequestDataMap swaps the map field but does not change this object.
		this.result = new JSONObject(requestDataMap);
	}

	/**
	 * 组装请求数据
	 * 
	 * @throws Exception
	 */
	private void assembleRequestData() throws Exception {
		initBaseHttpParam();
		Field[] baseFields = baseHPP.getClass().getDeclaredFields();
		for (Field field : baseFields) {
			field.setAccessible(true);
			// Base fields are copied even when null, unlike entity fields, which are skipped when
			// null.
			requestDataMap.put(field.getName(), field.get(baseHPP));
		}

		if (requestEntity == null) {
			throw new Exception("requestEntity is null");
		}
		// putAll runs after the base fields, so an entity field with the same name as a BaseHPP
		// field replaces that value.
		requestDataMap.putAll(putParam2Map(requestEntity));
	}

	/**
	 * 设置固定参数
	 */
	private void initBaseHttpParam() {
		baseHPP = new BaseHPP();
		baseHPP.setApikey("YOUR_API_KEY");
		baseHPP.setTimestamp(System.currentTimeMillis());
	}

	/**
	 * 判断该元素是否为数组
	 * 
	 * @param field
	 * @return
	 */
	private boolean isArray(Field field) {
		// An int[] field's type prints as "class [I", so only int arrays match here.
		if (field.getGenericType().toString().contains("[I")) {
			return true;
		}
		return false;
	}

	/**
	 * 判断是否为自定义object
	 * 
	 * @param field
	 * @return
	 */
	private boolean isCustomObject(Field field) {
		String name = field.getGenericType().toString();
		// substring(6) drops "class ". "class java.lang.String" therefore stays plain, while
		// "class com.sollalix.testonetest.model.PositionInfo" counts as custom; primitives such as
		// "int" and interfaces never start with "class".
		if (name.startsWith("class") && !name.substring(6).startsWith("java")) {
			return true;
		}
		return false;
	}

	/**
	 * 将object转为json格式数据
	 * 
	 * @param object
	 * @return
	 * @throws Exception
	 */
	private JSONObject putObject2Map(Object object) throws Exception {
		HashMap<String, Object> objectMap = new HashMap<String, Object>();
		Field[] fields = object.getClass().getDeclaredFields();
		for (Field field : fields) {
			field.setAccessible(true);
			if (field.get(object) != null) {
				if (field.getName().equals("mInstance")) {
					continue;
				}
				if (isCustomObject(field)) {
					objectMap.put(field.getName(),
							putObject2Map(field.get(object)));
				} else {
					objectMap.put(field.getName(), field.get(object));
				}
			}
		}
		return new JSONObject(objectMap);
	}

	/**
	 * 将int数组转为json数组
	 * 
	 * @param integerArray
	 * @return
	 * @throws Exception
	 */
	private JSONArray putObjects2Map(int[] integerArray) throws Exception {
		JSONArray jsonArray = new JSONArray();
		for (Integer integer : integerArray) {
			jsonArray.add(integer);
		}
		return jsonArray;
	}

	/**
	 * 将javabean转换为json数据
	 * 
	 * @param object
	 * @return
	 * @throws Exception
	 */
	private HashMap<String, Object> putParam2Map(Object object)
			throws Exception {
		HashMap<String, Object> result = new HashMap<String, Object>();
		Field[] fields = object.getClass().getDeclaredFields();
		for (Field field : fields) {
			field.setAccessible(true);
			if (field.get(object) != null) {
				if (field.getName().equals("mInstance")) {
					continue;
				}
				if (isCustomObject(field)) {
					// An int[] also passes isCustomObject, since "[I" doesn't start with "java",
					// so the array test has to sit inside that branch.
					if (isArray(field)) {
						LOG.E("数组", "数组");
						int[] intarray = (int[]) field.get(object);
						result.put(field.getName(), putObjects2Map(intarray));
					} else {
						result.put(field.getName(),
								putObject2Map(field.get(object)));
					}

				} else {
					// Primitive values arrive boxed and are never null, so an int field is always
					// sent, even as 0.
					result.put(field.getName(), field.get(object));
				}
			}
		}
		return result;
	}

	public HashMap<String, Object> getRequestDataMap() {
		return requestDataMap;
	}

	public JSONObject getResult() {
		return result;
	}

	public String getUrl() {
		return url;
	}

	public void setRequestDataMap(HashMap<String, Object> requestDataMap) {
		this.requestDataMap = requestDataMap;
	}

	public void setUrl(String url) {
		this.url = url;
	}
}

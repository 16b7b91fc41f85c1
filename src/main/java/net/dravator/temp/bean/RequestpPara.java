/*
 * Pairs the parameter map that RequestAction posts with the class the reply is parsed into.
 * getPara returns the live map, so callers add parameters to it directly.
 */
package net.dravator.temp.bean;

import java.util.HashMap;

/**
 * 请求参数和返回数据的类型
 */
public class RequestpPara {
	private HashMap<String, Object> para = new HashMap<String, Object>();
	private Class<?> targetClass;

	public HashMap<String, Object> getPara() {
		return para;
	}

	public Class<?> getTargetClass() {
		return targetClass;
	}

	public void setTargetClass(Class<?> targetClass) {
		this.targetClass = targetClass;
	}
}

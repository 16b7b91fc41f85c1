// 替身：友盟 RequestType。
package com.umeng.socialize.bean;

public enum RequestType {
	SOCIAL
}

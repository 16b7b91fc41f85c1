// 替身：友盟 CallbackConfig。
package com.umeng.socialize.bean;

public class CallbackConfig {
	public interface ICallbackListener {
	}
}

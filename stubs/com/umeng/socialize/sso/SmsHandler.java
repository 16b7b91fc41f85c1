// 替身：友盟 SmsHandler。
package com.umeng.socialize.sso;

public class SmsHandler extends UMSsoHandler {
}

// 替身：友盟 SocializeEntity。
package com.umeng.socialize.bean;

public class SocializeEntity {
}

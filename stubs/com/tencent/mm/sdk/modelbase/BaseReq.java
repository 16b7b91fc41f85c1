// 替身：微信 BaseReq。
package com.tencent.mm.sdk.modelbase;

public class BaseReq {
}

// Stand-in for the Tencent IM SDK's V2TIMOfflinePushInfo: a sendMessage parameter (the app passes
// null); there is no push service here.
package com.tencent.imsdk.v2;

public class V2TIMOfflinePushInfo {
}

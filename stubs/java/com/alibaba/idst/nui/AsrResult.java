// Stand-in for the Alibaba NUI speech SDK's (com.alibaba.idst.nui) AsrResult, which the registry
// does not serve. Written from the app's callers, which read asrResult: the service's JSON reply
// text (empty when there is none).
package com.alibaba.idst.nui;

public class AsrResult {
    public String asrResult;

    public AsrResult(String asrResult) {
        this.asrResult = asrResult;
    }
}

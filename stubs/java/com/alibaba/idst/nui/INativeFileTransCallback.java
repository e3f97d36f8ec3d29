// Stand-in for the Alibaba NUI speech SDK's (com.alibaba.idst.nui) INativeFileTransCallback, which
// the registry does not serve. Written from the app's callers (the fragments that implement it):
// hears the events of a file transcription.
package com.alibaba.idst.nui;

public interface INativeFileTransCallback {
    /**
     * @param event    what happened
     * @param resultCode 0 or the error code
     * @param finish   1 when this is the task's last event
     * @param asrResult the service's reply
     * @param taskId   the task the event belongs to
     */
    void onFileTransEventCallback(Constants.NuiEvent event, int resultCode, int finish, AsrResult asrResult, String taskId);
}

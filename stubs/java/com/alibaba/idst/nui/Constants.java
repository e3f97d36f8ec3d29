// Stand-in for the Alibaba NUI speech SDK's (com.alibaba.idst.nui) Constants, which the registry
// does not serve. Written from the app's callers: the events a file transcription reports
// (NuiEvent) and the log level initialize takes (LogLevel), plus the result codes the stand-in
// NativeNui returns.
package com.alibaba.idst.nui;

public class Constants {

    /** Return codes of the NativeNui calls. */
    public static final class NuiResultCode {
        public static final int SUCCESS = 0;
        /** A call came before initialize. */
        public static final int NOT_INITIALIZED = 240002;

        private NuiResultCode() {
        }
    }

    public enum NuiEvent {
        EVENT_FILE_TRANS_CONNECTED,
        EVENT_FILE_TRANS_UPLOADED,
        EVENT_FILE_TRANS_RESULT,
        EVENT_ASR_ERROR
    }

    public enum LogLevel {
        LOG_LEVEL_VERBOSE
    }
}

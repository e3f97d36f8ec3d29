package app.article;

import com.google.gson.reflect.TypeToken;
import com.normeren.qswrite.mvvm.model.AudioToTextBean;

// Gson type token for parsing AudioToTextBean
class TranscribeTypeToken extends TypeToken<AudioToTextBean> {
    /**
     * A subclass keeps the AudioToTextBean generic argument available at runtime.
     */
    public TranscribeTypeToken() {}
}

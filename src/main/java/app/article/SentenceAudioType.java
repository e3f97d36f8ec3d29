package app.article;

import com.normeren.qswrite.mvvm.model.AudioToTextBean;

// Gson type token for parsing AudioToTextBean
class SentenceAudioType extends o5.a_2<AudioToTextBean> {
    /**
     * A subclass keeps the AudioToTextBean generic argument available at runtime.
     */
    public SentenceAudioType() {}
}

/*
 * Gson type token for AudioToTextBean, used by ResultTask case 0 to parse AsrResult JSON.
 */
package app.article;

import com.normeren.qswrite.mvvm.model.AudioToTextBean;

import com.google.gson.reflect.TypeToken;

class AudioToTextToken extends TypeToken<AudioToTextBean>
{

    public AudioToTextToken()
    {
    }
}

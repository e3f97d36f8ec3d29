/*
 * Gson type token that captures AudioToTextBean as the target type for JSON parsing.
 */
package app.article;

import com.normeren.qswrite.mvvm.model.AudioToTextBean;

import com.google.gson.reflect.TypeToken;

class AudioToTextListToken extends TypeToken<AudioToTextBean>
{

    public AudioToTextListToken()
    {
    }
}

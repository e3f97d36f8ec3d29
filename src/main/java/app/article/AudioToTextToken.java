package app.article;

import com.normeren.qswrite.mvvm.model.AudioToTextBean;

import json.GsonTypeToken;

/**
 * Carries AudioToTextBean as the Gson target type; ResultTask case 0 reads its type field.
 */
class AudioToTextToken extends GsonTypeToken<AudioToTextBean>
{

    public AudioToTextToken()
    {
    }
}

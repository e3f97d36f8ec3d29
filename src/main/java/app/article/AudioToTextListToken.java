package app.article;

import com.normeren.qswrite.mvvm.model.AudioToTextBean;

import json.GsonTypeToken;

/**
 * Its type argument is a single AudioToTextBean, not a list type.
 */
class AudioToTextListToken extends GsonTypeToken<AudioToTextBean>
{

    public AudioToTextListToken()
    {
    }
}
